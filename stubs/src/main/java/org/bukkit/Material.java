// Stand-in for the Bukkit API: the materials that Firma names.
package org.bukkit;

public enum Material {
    AIR, STONE, GLOWSTONE, SANDSTONE, RED_SANDSTONE, LOG,
    DIAMOND_ORE, EMERALD_ORE, GOLD_ORE, IRON_ORE, LAPIS_ORE, REDSTONE_ORE, COAL_ORE,
    STAINED_GLASS_PANE, STAINED_CLAY, SKULL_ITEM, FEATHER, BOOK, BARRIER, SIGN, GOLD_INGOT;

    /** Only the id 0, AIR, is known to the stand-in. */
    public static Material getMaterial(int id) {
        return id == 0 ? AIR : null;
    }
}
