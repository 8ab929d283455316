/*
 * Plays the kit plug-in end to end: each test feeds lines to Server.handle as one player, then
 * checks chat messages, the open window, the player's inventory and the saved file. start deletes
 * that file, reloads Core.config and builds a new Server, whose constructor enables the plug-in,
 * so kits never carry over between tests.
 */
package me.dorrador.prisonkits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Loads the plug-in through the stand-in server, with no config file left from before, and plays it as a player.
public class PrisonKitsTest {

    /**
     * Never cleared, so it gathers messages from every test so far; log checks therefore use
     * contains.
     */
    private static final List<String> logged = new ArrayList<String>();
    private static final Logger log = Logger.getLogger(Core.class.getName());
    private Server server;
    private Player p;

    @BeforeClass
    public static void watchLog() {
        log.addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    @Before
    public void start() throws Exception {
        // Deleting and reloading before the Server below enables the plug-in gives it an empty
        // configuration.
        Files.deleteIfExists(Core.file.toPath());
        Core.config = YamlConfiguration.loadConfiguration(Core.file);
        server = new Server();
        p = server.player;
    }

    /**
     * A leading '/' makes the line p's command; give, perm and click are test actions that Server
     * handles itself.
     */
    private void run(String... lines) {
        for (String line : lines) {
            server.handle(p, line);
        }
    }

    private String last() {
        return p.messages.get(p.messages.size() - 1);
    }

    private FileConfiguration saved() {
        return YamlConfiguration.loadConfiguration(Core.file);
    }

    // An admin makes the kit Starter from a sword in slot 0 and 16 bread in slot 2, then empties the inventory.
    private void createStarter() {
        // The sword takes slot 0, the first empty one, and the bread goes straight to slot 2; the
        // permission must precede create.
        run("give DIAMOND_SWORD", "give BREAD 16 2", "perm prisonkits.admin", "/kit create Starter");
        // An empty array clears all 36 slots, so a kit given later lands in slots 0 and 1.
        p.getInventory().setContents(new ItemStack[0]);
    }

    /**
     * Slots vary because a preview keeps the saved layout, bread at 2, while a cleared inventory
     * receives it at 1.
     */
    private void assertStarterAt(Inventory inventory, int sword, int bread) {
        assertEquals(Material.DIAMOND_SWORD, inventory.getItem(sword).getType());
        assertEquals(Material.BREAD, inventory.getItem(bread).getType());
        assertEquals(16, inventory.getItem(bread).getAmount());
    }

    @Test
    public void enableWritesConfigAndRegistersKit() {
        // start deleted the file, so enabling the plug-in in the Server constructor must have
        // written it.
        assertTrue(Core.file.exists());
        assertTrue(logged.contains("[PrisonKits] Enabled!"));
        run("/kit help");
        assertFalse(p.messages.isEmpty());
    }

    @Test
    public void disableSavesConfig() throws Exception {
        // Deleting it again makes the check below prove that stop, through onDisable, writes it.
        Files.delete(Core.file.toPath());
        server.stop();
        assertTrue(Core.file.exists());
        assertTrue(logged.contains("[PrisonKits] Disabled!"));
    }

    @Test
    public void helpShowsCreateAndRemoveOnlyToAdmins() {
        run("/kit help");
        // Two lines without admin; with prisonkits.admin the second help adds four, 6 in all,
        // message 4 naming create and message 5 remove.
        assertEquals(2, p.messages.size());
        run("perm prisonkits.admin", "/kit help");
        assertEquals(6, p.messages.size());
        assertTrue(p.messages.get(4).contains("create") && last().contains("remove"));
    }

    @Test
    public void createStoresKitInFile() {
        createStarter();
        FileConfiguration saved = saved();
        assertEquals(List.of("Starter"), saved.getStringList("prisonkits.kitNames"));
        assertTrue(saved.getString("prisonkits.Starter.kitContents").length() > 0);
        assertEquals("chest", saved.getString("prisonkits.inventoryInfo.Starter.item"));
        assertEquals("Starter", saved.getString("prisonkits.inventoryInfo.Starter.name"));
        assertTrue(last().contains("You have created the kit"));
    }

    @Test
    public void removeDropsKitFromFile() {
        createStarter();
        run("/kit remove Starter");
        assertTrue(saved().getStringList("prisonkits.kitNames").isEmpty());
        assertNull(saved().getString("prisonkits.Starter.kitContents"));
        assertTrue(last().contains("You have removed the kit"));
    }

    @Test
    public void createAndRemoveRefusals() {
        run("/kit create Other");
        assertTrue(p.messages.isEmpty());
        createStarter();
        run("/kit create Starter");
        assertTrue(last().contains("You have already created the kit"));
        run("/kit remove Nope");
        assertTrue(last().contains("You have not created the kit"));
        p.permissions.remove("prisonkits.admin");
        run("/kit remove Starter");
        // Created, already created and not created make three; the non-admin remove adds none and
        // the kit stays saved.
        assertEquals(3, p.messages.size());
        assertEquals(List.of("Starter"), saved().getStringList("prisonkits.kitNames"));
    }

    @Test
    public void menuShowsKitsLockedOrUnlocked() {
        createStarter();
        run("/kit");
        Inventory menu = p.open;
        // The About name tag sits at 4 and kit icons start at 18, so Starter, the first kit, is at
        // 18.
        assertEquals(54, menu.getSize());
        assertTrue(menu.getTitle().endsWith("Kits > Viewing.."));
        assertEquals("§6§lKits §7About", menu.getItem(4).getItemMeta().getDisplayName());
        assertEquals(Material.CHEST, menu.getItem(18).getType());
        assertEquals("§a§lKit §7Starter", menu.getItem(18).getItemMeta().getDisplayName());
        assertTrue(menu.getItem(18).getItemMeta().getLore().contains("§c§lLOCKED"));
        run("perm prisonkits.kit.Starter", "/kit");
        assertTrue(p.open.getItem(18).getItemMeta().getLore().contains("§a§lUNLOCKED"));
        // Another player's newer menu leaves this one recognised, and no click takes an icon.
        server.handle(new Player(), "/kit");
        // Both clicks must be cancelled, else Server.handle would move the item into p's inventory
        // and slot 4 would lose its name tag.
        run("click 18 SHIFT_LEFT", "click 4 LEFT");
        assertEquals(Material.NAME_TAG, p.open.getItem(4).getType());
        assertNull(p.getInventory().getItem(0));
        // Past 36 kits the menu still opens, full.
        for (int i = 1; i < 37; i++) {
            run("/kit create K" + i);
        }
        run("/kit");
        assertEquals("§a§lKit §7K35", p.open.getItem(53).getItemMeta().getDisplayName());
    }

    @Test
    public void menuShowsHandEditsOfTheFile() throws Exception {
        // Written after the plug-in was enabled and without kitContents, yet shown; lower-case
        // bread gives Material.BREAD.
        Files.writeString(Core.file.toPath(), "prisonkits:\n  kitNames: [Food]\n  inventoryInfo:\n    Food: {item: bread, name: Food}\n");
        run("/kit");
        assertEquals(Material.BREAD, p.open.getItem(18).getType());
        assertEquals("§a§lKit §7Food", p.open.getItem(18).getItemMeta().getDisplayName());
    }

    @Test
    public void kitByNameGivesItems() {
        createStarter();
        run("perm prisonkits.kit.Starter", "/kit Starter");
        assertStarterAt(p.getInventory(), 0, 1);
    }

    @Test
    public void menuLeftClickGivesKitAndCloses() {
        createStarter();
        run("perm prisonkits.kit.Starter", "/kit", "click 18 LEFT");
        assertNull(p.open);
        assertStarterAt(p.getInventory(), 0, 1);
    }

    @Test
    public void kitRefusedWithoutPermissionOrWhenUnknown() {
        createStarter();
        run("/kit Starter");
        assertTrue(last().contains("You do not have permission for this kit."));
        run("/kit Nope");
        assertTrue(last().contains("That kit doesn't exist"));
        // The menu click is refused like /kit Starter, and nothing reaches the inventory.
        run("/kit", "click 18 LEFT");
        assertTrue(last().contains("You do not have permission for this kit."));
        assertNull(p.getInventory().getItem(0));
    }

    @Test
    public void rightClickOpensReadOnlyPreview() {
        createStarter();
        run("/kit", "click 18 RIGHT");
        Inventory preview = p.open;
        assertEquals("§0Preview > §0Starter", preview.getTitle());
        // p has no kit permission, yet the preview opens: 36 slots in the saved layout, bread
        // still at 2.
        assertEquals(36, preview.getSize());
        assertStarterAt(preview, 0, 2);
        assertNull(preview.getItem(1));
        // A second player's preview is newer; clicks in the first stay cancelled.
        Player other = new Player();
        server.handle(other, "/kit");
        server.handle(other, "click 18 RIGHT");
        run("click 0 LEFT");
        server.handle(other, "click 0 LEFT");
        // Had a click gone through, Server.handle would have moved the sword out of that preview.
        assertStarterAt(preview, 0, 2);
        assertStarterAt(other.open, 0, 2);
        assertNull(p.getInventory().getItem(0));
    }

    @Test
    public void consoleIsRefused() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // A bare kit goes to Server's console sender, which prints to System.out; finally restores
        // the stream even if run throws.
        System.setOut(new PrintStream(printed));
        try {
            run("kit");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("You cannot execute this command from console."));
    }

    @Test
    public void wrongUsageRefersToHelp() {
        run("/kit a b", "/kit a b c");
        // One message per line shows the executor returned true; false would make Server add a
        // '/kit' line, four in all.
        assertEquals(2, p.messages.size());
        assertTrue(p.messages.get(0).contains("Please refer to /kit help") && last().contains("Please refer to /kit help"));
    }
}
