/*
 * Opens an 18-slot wage menu: ten gold ingots labelled with wages from 10% to 100% for staff, a
 * feather in slot 17, and glass panes in every other slot. Each percentage differs only in its
 * label text and colour.
 */
package firma.webjap.de.servergoogle.menue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VerwaltungsMenue {

	public static void start(Player p) 
	{
		// Eighteen slots make two rows of nine. The ingots take slots 0 to 4 and 9 to 13, so 10%
		// to 50% sit directly above 60% to 100%, and slots 5 to 8 and 14 to 16 keep their panes.
		Inventory inv = p.getPlayer().getServer().createInventory(null, 18, ChatColor.translateAlternateColorCodes('&', "&8&lVerwaltung"));
		
		for(int i = 0; i< 18;i++)
		{
			ItemStack glas = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta glasmeta = glas.getItemMeta();
			glasmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4"));
			glas.setItemMeta(glasmeta);
			
			inv.setItem(i, glas);
		}
		
		// The same stack and meta are relabelled for each percentage, so every setItem must follow
		// its own setDisplayName and setItemMeta pair to show the new label.
		ItemStack lohn = new ItemStack(Material.GOLD_INGOT);
		ItemMeta lohnmeta = lohn.getItemMeta();
		// The leading & code sets the label colour; between entries only that code and the number
		// change.
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&410% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(0, lohn);
		
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c20% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(1, lohn);
		
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&630% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(2, lohn);
		
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&240% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(3, lohn);
		
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a50% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(4, lohn);
		
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&160% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(9, lohn);
		
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&970% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(10, lohn);
		
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&380% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(11, lohn);
		
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b90% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(12, lohn);
		
		lohnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&5100% Lohn für Mitarbeiter"));
		lohn.setItemMeta(lohnmeta);
		
		inv.setItem(13, lohn);
		
		// The feather goes in slot 17, the last slot of the second row, which keeps it apart from
		// the ingots.
		ItemStack back = new ItemStack(Material.FEATHER);
		ItemMeta backmeta = back.getItemMeta();
		backmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&cZurück"));
		back.setItemMeta(backmeta);
		
		inv.setItem(17, back);
		
		p.openInventory(inv);
	}
}
