// Stand-in for the Bukkit API: the item types the plug-in uses.
package org.bukkit;

public enum Material {
	WOOD_DOOR, REDSTONE_COMPARATOR, SKULL_ITEM, NAME_TAG, BLAZE_POWDER, BARRIER, COMPASS, FEATHER, MAGMA_CREAM, GOLDEN_APPLE, SNOW_BALL, JUKEBOX, WOOL
}
