/*
 * Builds and opens a 54-slot staff list for the player's firm, one player head per employee, each
 * with a lore line for left and right click. The MYSQL config flag picks the source. On the
 * database path, the shared static SELECT.arrayspieler is cleared and refilled with employee UUID
 * strings, and the viewer's own UUID is left out. On the file path, UUID keys are read under
 * firm.Mitarbeiter in Main.firmacfg, with the firm name taken from Main.pcfg. Both paths draw the
 * same pane frame with a feather in slot 53.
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
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Mitarbeitermenue {

	public static void start(Player p) 
	{
		if(Configuration.cfg.getBoolean("MYSQL") == true)
		{
			Inventory inv = p.getPlayer().getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&2&lMitarbeiter"));
			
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
			
			String firmaname = SELECT.getPlayerFirmaName(p.getUniqueId().toString());
			int spielercount = 0;
			
			// The list is static and shared, so it is emptied before the fill call; otherwise
			// entries from an earlier lookup would appear again here.
			SELECT.arrayspieler.clear();
			// This call returns nothing; employee UUIDs arrive only through SELECT.arrayspieler.
			SELECT.alleMitarbeiterUuidAuslesen(SELECT.getPlayerFirmaName(p.getUniqueId().toString()));
			
			if(SELECT.arrayspieler.size() != 0)
			{
				for(String key : SELECT.arrayspieler)
				{
					// The match ignores case, so the viewer is skipped whatever letter case the
					// stored UUID has. A skipped entry does not advance spielercount, which leaves
					// no gap: the list [A, viewer, B] puts A in slot 0 and B in slot 1.
					if (!(key.equalsIgnoreCase(p.getUniqueId().toString())))
					{
						// UUID.fromString throws IllegalArgumentException on an entry not in UUID
						// form.
						OfflinePlayer mitarbeiter = Bukkit.getOfflinePlayer(UUID.fromString(key));
						ItemStack spieler = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						SkullMeta meta = (SkullMeta)spieler.getItemMeta();
						meta.setOwner(mitarbeiter.getName());
						meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&l" + mitarbeiter.getName()));
						List<String> lore = new LinkedList<String>();
						lore.add(ChatColor.translateAlternateColorCodes('&', "&2Linksklick Auswählen &6|| &8Rechstklick infos"));
						meta.setLore(lore);
						spieler.setItemMeta(meta);
						
						inv.setItem(spielercount, spieler);
						spielercount++;
					}
				}
			}
			
			p.openInventory(inv);
		}else
		{
			Inventory inv = p.getPlayer().getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&2&lMitarbeiter"));
			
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
			
			String firmaname = Main.pcfg.getString(p.getUniqueId().toString() + ".Firma");
			int spielercount = 0;
			
			Set<String> pfad = null;
			
			// When the firm has no Mitarbeiter section, the menu opens with only panes and the
			// feather; pfad then stays null, but it is read only inside this block.
			if(Main.firmacfg.contains(Main.pcfg.getString(p.getUniqueId().toString() + ".Firma") + ".Mitarbeiter"))
			{
				pfad = Main.firmacfg.getConfigurationSection(Main.pcfg.getString(p.getUniqueId().toString() + ".Firma") + ".Mitarbeiter").getKeys(false);
				
				// Every key under the section becomes a head here, in the order getKeys returns
				// them; this loop has no check against the viewer's UUID.
				for(String key : pfad)
				{
					OfflinePlayer mitarbeiter = Bukkit.getOfflinePlayer(UUID.fromString(key));
					ItemStack spieler = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					SkullMeta meta = (SkullMeta)spieler.getItemMeta();
					meta.setOwner(mitarbeiter.getName());
					meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&l" + mitarbeiter.getName()));
					List<String> lore = new LinkedList<String>();
					lore.add(ChatColor.translateAlternateColorCodes('&', "&2Linksklick Auswählen &6|| &8Rechstklick infos"));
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
