/*
 * Builds the 54-slot owner menu, opens it for the given player, and keeps the built inventory in
 * the public static field inv. Every slot first gets a glass pane. Then a barrier in slot 53, the
 * owner's own head labelled as staff in slot 8, a sign in slot 0 and a book for the applicant list
 * in slot 45 replace panes.
 */
package firma.webjap.de.servergoogle.menue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class FirmOwnerMenu {

	/**
	 * Static and shared, so each openmenu call overwrites it and it holds only the most recently
	 * built owner menu.
	 */
	public static Inventory inv;
	
	public static void openmenu(Player p) 
	{
		 inv = p.getPlayer().getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&6&lFirma Verwalten"));
		
		for(int i = 0; i<54;i++)
		{
			ItemStack glas = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta glasmeta = glas.getItemMeta();
			glasmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4"));
			glas.setItemMeta(glasmeta);
			inv.setItem(i, glas);
		}
		
		ItemStack end = new ItemStack(Material.BARRIER);
		ItemMeta endmeta = end.getItemMeta();
		endmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lFirma Auflösen"));
		end.setItemMeta(endmeta);
		inv.setItem(53, end);
		
		//----------------------------
		
		ItemStack spieler = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta)spieler.getItemMeta();
		// Data value 3 gives the player-head form of SKULL_ITEM, and making the viewer its owner
		// shows the viewer's own skin on the staff button.
		meta.setOwner(p.getName());
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lMitarbeiter"));
		spieler.setItemMeta(meta);
		
		inv.setItem(8, spieler);
		
		//---------------------------------
		
		ItemStack Verwalten = new ItemStack(Material.SIGN);
		ItemMeta Verwaltenmeta = Verwalten.getItemMeta();
		Verwaltenmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&9&lVerwalten"));
		Verwalten.setItemMeta(Verwaltenmeta);
		
		inv.setItem(0, Verwalten);
		
		//---------------------------------
		
		ItemStack Bewerben = new ItemStack(Material.BOOK);
		ItemMeta Bewerbenmeta = Bewerben.getItemMeta();
		Bewerbenmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8&lBewerber Liste"));
		Bewerben.setItemMeta(Bewerbenmeta);
		
		inv.setItem(45, Bewerben);
		
		p.openInventory(inv);
	}
}
