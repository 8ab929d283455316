package me.dorrador.prisonkits;

public class CoreUTIL {

    public static Core core;

    /**
     * This is a static method, not a constructor, so core is set only when it is called.
     */
    public static void CoreUTIL(Core c) {
        core = c;
    }

    /**
     * Called on every enable, so a deleted kitNames entry comes back. It saves straight away so
     * that Core.loadConfig finds the default in the file.
     */
    public static void insureConfig() {
        // Add default config values so that missing entries are written to the config.
        Core.config.addDefault("prisonkits.kitNames", null);

        // Aslo it's built into so it's able to allow the server owner to be able to delete this.
        // It'll re-create the stuff it needs to work accordingly.

        // Config defaults..
        Core.config.options().copyDefaults(true);

        try {
            Core.config.save(Core.file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
