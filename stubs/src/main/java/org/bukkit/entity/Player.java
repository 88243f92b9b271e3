// Stand-in for the Bukkit API: an online player.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;

public interface Player extends HumanEntity, OfflinePlayer {
    World getWorld();
}
