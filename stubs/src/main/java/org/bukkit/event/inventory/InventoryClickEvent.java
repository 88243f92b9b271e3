// Stand-in for the Bukkit API: a player clicks a slot of the menu that is open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final HumanEntity who;
    private final Inventory inventory;
    private final int slot;
    private final boolean right;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot, boolean right) {
        this.who = who;
        this.inventory = inventory;
        this.slot = slot;
        this.right = right;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * In this stub it is always the menu, unlike Bukkit, where a click in the player's own
     * inventory gives that one.
     */
    public Inventory getClickedInventory() {
        return inventory;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public boolean isLeftClick() {
        return !right;
    }

    public boolean isRightClick() {
        return right;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
