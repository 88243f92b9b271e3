/*
 * Builds and opens a 54-slot application-management inventory for the given player, showing each
 * applicant of the player's firm as a player head. The boolean MYSQL config entry chooses where
 * the data comes from. When it is set, the firm name and the applicant UUID strings come from
 * SELECT, which fills the shared static list SELECT.arraybewerbung; this method clears that list
 * after reading it. Otherwise the firm name is read from Main.pcfg and the applicants from the
 * entries under that firm in Main.bewerbungcfg. Both branches lay the same frame of glass panes
 * with a feather in the last slot, then place heads from slot 0 upward.
 */
package firma.webjap.de.servergoogle.menue;

import firma.webjap.de.servergoogle.Configuration;
import firma.webjap.de.servergoogle.Main;
import firma.webjap.de.servergoogle.mysql.SELECT;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class BewerbungsMenue {

	public static void start(Player p) 
	{
		// getBoolean returns false for an absent key, so a config without a MYSQL entry takes the
		// file-based branch.
		if(Configuration.cfg.getBoolean("MYSQL") == true)
		{
			Inventory inv = p.getPlayer().getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&2&lBewerbungs Verwaltung"));
			
			// Every slot gets a pane first, so each item placed later replaces filler; the name
			// "&4" is only a colour code, which leaves the pane with no visible text.
			for(int i = 0; i<54;i++)
			{
				ItemStack glas = new ItemStack(Material.STAINED_GLASS_PANE);
				ItemMeta glasmeta = glas.getItemMeta();
				glasmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4"));
				glas.setItemMeta(glasmeta);
				inv.setItem(i, glas);
			}
			ItemStack back = new ItemStack(Material.FEATHER, 1, (short) 0);
			ItemMeta backmeta =back.getItemMeta();
			backmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&cZurück"));
			back.setItemMeta(backmeta);
			inv.setItem(53, back);
			
			/*
			 * Item einfügen.
			 */
			
			int spielercount = 0;
			
			String firmaname = SELECT.getPlayerFirmaName(p.getUniqueId().toString());
			
			if(SELECT.ExistBewerbungByFirma(firmaname) == true)
			{
				// This call returns nothing; its results land in the static SELECT.arraybewerbung,
				// so it must run before the loop reads that list.
				SELECT.AllBewerbungFromFirma(firmaname);
				
				// Each entry is parsed with UUID.fromString, which throws IllegalArgumentException
				// on a string not in UUID form.
				for(String key : SELECT.arraybewerbung)
				{
					ItemStack spieler = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					SkullMeta meta = (SkullMeta)spieler.getItemMeta();
					meta.setOwner(Bukkit.getOfflinePlayer(UUID.fromString(key)).getName());
					meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&l" + Bukkit.getOfflinePlayer(UUID.fromString(key)).getName()));
					List<String> lore = new LinkedList<String>();
					lore.add(ChatColor.translateAlternateColorCodes('&', "&aLinksklick annehmen &6|| &cRechstklick ablehnen"));
					meta.setLore(lore);
					spieler.setItemMeta(meta);
					
					// spielercount places heads in list order, for example three applicants fill
					// slots 0, 1 and 2.
					inv.setItem(spielercount, spieler);
					spielercount++;
				}
				
				// Clearing keeps these entries from carrying over into the next call that fills
				// the shared list.
				SELECT.arraybewerbung.clear();
			}
			
			p.openInventory(inv);
		}
		else
		{
			Inventory inv = p.getPlayer().getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&2&lBewerbungs Verwaltung"));
			
			for(int i = 0; i<54;i++)
			{
				ItemStack glas = new ItemStack(Material.STAINED_GLASS_PANE);
				ItemMeta glasmeta = glas.getItemMeta();
				glasmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4"));
				glas.setItemMeta(glasmeta);
				inv.setItem(i, glas);
			}
			ItemStack back = new ItemStack(Material.FEATHER, 1, (short) 0);
			ItemMeta backmeta =back.getItemMeta();
			backmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&cZurück"));
			back.setItemMeta(backmeta);
			inv.setItem(53, back);
			
			/*
			 * Item einfügen.
			 */
			
			int spielercount = 0;
			
			String firmaname = Main.pcfg.getString(p.getUniqueId() + ".Firma");
			
			// Without a section for the firm, the menu opens with only panes and the feather.
			if(Main.bewerbungcfg.contains(firmaname))
			{
				Set<String> pfad = Main.bewerbungcfg.getConfigurationSection(firmaname).getKeys(false);
				
				for(String key : pfad)
				{
					ItemStack spieler = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					SkullMeta meta = (SkullMeta)spieler.getItemMeta();
					// In this branch the value stored under firm.key is used as the head owner and
					// display name, not the key itself.
					meta.setOwner(Main.bewerbungcfg.getString(firmaname + "." + key));
					meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&l" + Main.bewerbungcfg.getString(firmaname + "." + key)));
					List<String> lore = new LinkedList<String>();
					lore.add(ChatColor.translateAlternateColorCodes('&', "&aLinksklick annehmen &6|| &cRechstklick ablehnen"));
					meta.setLore(lore);
					spieler.setItemMeta(meta);
					
					inv.setItem(spielercount, spieler);
					spielercount++;
				}
			}
			
			p.openInventory(inv);
		}
	}
}
