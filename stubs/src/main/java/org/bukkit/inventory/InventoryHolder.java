// Stand-in for the Bukkit API: who owns an inventory (Firma's menus have none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
