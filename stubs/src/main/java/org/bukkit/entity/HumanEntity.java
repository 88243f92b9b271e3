// Stand-in for the Bukkit API: a player in the world, who sees menus.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface HumanEntity extends CommandSender {
    UUID getUniqueId();

    Server getServer();

    void openInventory(Inventory inventory);

    void closeInventory();
}
