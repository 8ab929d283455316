package org.bukkit;

// Stand-in of the server API's item kinds: the ones the plug-in names and a few to fill a kit with.
public enum Material {
    NAME_TAG, CHEST, DIAMOND_SWORD, IRON_PICKAXE, BREAD;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
