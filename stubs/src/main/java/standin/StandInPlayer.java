// Stand-in for a player of the game server: what the player is sent goes to standard output.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final UUID id;
    boolean seen;
    boolean online;
    boolean op;
    World world;
    Inventory menu;

    StandInPlayer(StandInServer server, String name, UUID id) {
        this.server = server;
        this.name = name;
        this.id = id;
    }

    /** The UUID that a server in offline mode gives the name. */
    static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPlayedBefore() {
        return seen;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public World getWorld() {
        return world;
    }

    /** An op has every permission, the others none: the plug-in's one permission, firma.reload, is for ops. */
    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    /** Prints the title and each slot that holds anything but a glass pane. */
    @Override
    public void openInventory(Inventory inventory) {
        menu = inventory;
        List<String> slots = new ArrayList<>();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() != Material.STAINED_GLASS_PANE) {
                String label = item.getItemMeta().getDisplayName();
                slots.add(slot + " " + item.getType() + (label == null ? "" : " \"" + ChatColor.stripColor(label) + "\""));
            }
        }
        sendMessage("opens \"" + inventory.getName() + "\": " + String.join(", ", slots));
    }

    @Override
    public void closeInventory() {
        if (menu != null) {
            menu = null;
            sendMessage("closes the menu");
        }
    }
}
