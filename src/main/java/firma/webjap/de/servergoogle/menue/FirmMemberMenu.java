/*
 * Opens a 54-slot member menu for the given player, with glass panes in every slot and three
 * labelled buttons: a book in slot 0, a barrier in slot 45 and a feather in slot 53. Nothing is
 * read from or written to any config; the menu is only built and shown.
 */
package firma.webjap.de.servergoogle.menue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FirmMemberMenu {

	public static void openmenu(Player p) 
	{
		Inventory inv = p.getPlayer().getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&6&lVerwalten"));
		
		// Panes go into all 54 slots first, so the three buttons placed afterwards replace the
		// panes in their slots.
		for(int i = 0; i<54;i++)
		{
			ItemStack glas = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta glasmeta = glas.getItemMeta();
			glasmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4"));
			glas.setItemMeta(glasmeta);
			inv.setItem(i, glas);
		}
		
		ItemStack mail = new ItemStack(Material.BOOK);
		ItemMeta mailmeta = mail.getItemMeta();
		mailmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lBrief"));
		mail.setItemMeta(mailmeta);
		inv.setItem(0, mail);
		
		ItemStack back = new ItemStack(Material.FEATHER);
		ItemMeta backmeta = back.getItemMeta();
		backmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&cSchließen"));
		back.setItemMeta(backmeta);
		inv.setItem(53, back);

		ItemStack job = new ItemStack(Material.BARRIER);
		ItemMeta jobmeta = job.getItemMeta();
		jobmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lArbeit Kündigen"));
		job.setItemMeta(jobmeta);
		inv.setItem(45, job);
		
		p.openInventory(inv);
	}
}
