// Stand-in for the Bukkit API: skull kinds, in the order that makes PLAYER the damage value 3.
package org.bukkit;

public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER
}
