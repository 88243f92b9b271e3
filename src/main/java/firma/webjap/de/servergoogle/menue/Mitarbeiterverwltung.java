/*
 * Opens a 54-slot management menu whose title is the passed name auswahlspieler in gold bold.
 * Glass panes fill every slot, then stained clay with data value 5 goes in slot 0 and a barrier in
 * slot 53.
 */
package firma.webjap.de.servergoogle.menue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Mitarbeiterverwltung {
	
	public static void start(Player p, String auswahlspieler) 
	{
		// The title is built directly from the parameter, so any & colour codes inside the passed
		// name are translated as well.
		Inventory inv = p.getPlayer().getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&6&l" + auswahlspieler));
		
		for(int i = 0; i<54;i++)
		{
			ItemStack glas = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta glasmeta = glas .getItemMeta();
			glasmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4"));
			glas.setItemMeta(glasmeta);
			
			inv.setItem(i, glas);
		}
		
		
		//---------------------------------
		
		ItemStack clay = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta claymeta = clay.getItemMeta();
		// This name is already written with section-sign codes, so it is set without
		// translateAlternateColorCodes.
		claymeta.setDisplayName("§a§lAusbilden als ...");
		clay.setItemMeta(claymeta);
		
		inv.setItem(0, clay);
		
		//---------------------------------
		
		ItemStack end = new ItemStack(Material.BARRIER);
		ItemMeta endmeta = end.getItemMeta();
		endmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lMitarbeiter Kündigen"));
		end.setItemMeta(endmeta);
		
		inv.setItem(53, end);
		
		
		//---------------------------------
		
		p.openInventory(inv);
	}
}
