/*
 * Handles clicks in the company plugin's chest menus. It cancels those clicks and turns chosen
 * items into rank promotions, hirings, rejections, dismissals, wage changes, resignations or
 * dissolving a company. Menus are recognised only by inventory title and by each item's display
 * name, so the static item builders and the handler's string checks must produce the same text.
 * The single handler branches on the MYSQL config flag: one path goes through the SELECT, INSERT
 * and UPDATE helpers, the other edits the file-backed configurations held in Main and saves each
 * one right after changing it. Both paths then run the same series of checks, most wrapped in
 * their own try/catch, so a missing item, meta or inventory skips only that check.
 */
package firma.webjap.de.servergoogle.events;

import firma.webjap.de.servergoogle.Config;
import firma.webjap.de.servergoogle.Configuration;
import firma.webjap.de.servergoogle.Main;
import firma.webjap.de.servergoogle.menue.BewerbungsMenue;
import firma.webjap.de.servergoogle.menue.FirmOwnerMenu;
import firma.webjap.de.servergoogle.menue.Mitarbeitermenue;
import firma.webjap.de.servergoogle.menue.Mitarbeiterverwltung;
import firma.webjap.de.servergoogle.menue.VerwaltungsMenue;
import firma.webjap.de.servergoogle.mysql.INSERT;
import firma.webjap.de.servergoogle.mysql.MYSQL;
import firma.webjap.de.servergoogle.mysql.SELECT;
import firma.webjap.de.servergoogle.mysql.UPDATE;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit listener whose one handler is nodropinventar; the three rank builders below also fill the
 * training menu that the handler opens.
 */
public class InventarNoDrop implements Listener{
	
	/**
	 * Static, so each construction overwrites the value that every instance sees.
	 */
	private static Plugin plugin;
	/**
	 * Filler pane for unused menu slots. Its display name is only a colour code with no text, so
	 * hovering shows an empty label; each call builds a new stack, so every slot gets its own
	 * instance.
	 */
	public static ItemStack setGlass(){
		ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1);
		ItemMeta m = item.getItemMeta();
		m.setDisplayName("\u00a77");
		item.setItemMeta(m);
		return item;

	}
	/**
	 * Button for promoting an Azubi one step up. The translated display name is exactly what the
	 * handler compares against, and the lore reads the price from Configuration.cfg each time the
	 * menu is built. A missing price key reads as getInt's default of 0.
	 */
	public static ItemStack Festangestellter(){
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short)4);
		ItemMeta m = item.getItemMeta();
		m.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lFestangestellter"));

		List<String> lore = new LinkedList<String>();
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eKosten: "+Configuration.cfg.getInt("Firma.ausbildung.festangestellter.price")+"\u20ac"));
		
		m.setLore(lore);
		item.setItemMeta(m);
		return item;

	}
	/**
	 * Button for the top rank; the handler accepts it only when the target currently holds the
	 * Festangestellter rank.
	 */
	public static ItemStack Meister(){
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short)14);
		ItemMeta m = item.getItemMeta();
		m.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lMeister"));

		List<String> lore = new LinkedList<String>();
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eKosten: "+Configuration.cfg.getInt("Firma.ausbildung.meister.price")+"\u20ac"));
		
		m.setLore(lore);
		item.setItemMeta(m);
		return item;

	}
	/**
	 * Button for the first promotion, accepted only for a target ranked Arbeiter. The lore price
	 * and the amount later withdrawn both read Firma.ausbildung.azubi.price, so the shown and
	 * charged amounts match.
	 */
	public static ItemStack Azubi(){
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short)13);
		ItemMeta m = item.getItemMeta();
		m.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&lAzubi"));

		List<String> lore = new LinkedList<String>();
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eKosten: "+Configuration.cfg.getInt("Firma.ausbildung.azubi.price")+"\u20ac"));
		
		m.setLore(lore);
		item.setItemMeta(m);
		return item;

	}
	/**
	 * Stores the plugin in the static field; no other setup is done here, and registering the
	 * listener is left to the caller.
	 */
	public InventarNoDrop(Plugin plugin){
		this.plugin = plugin;
	}
	/**
	 * Prepares a value for a single-quoted SQL literal by doubling every backslash and then every
	 * single quote; for example O'Hare becomes O''Hare and one backslash becomes two. A null input
	 * returns null, which string concatenation writes as the text null.
	 */
	private static String sqlLiteral(String value){
		if(value == null) return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	/**
	 * Suppresses warnings for the deprecated Bukkit calls used throughout, such as looking up an
	 * OfflinePlayer by name.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void nodropinventar(InventoryClickEvent e){
		
		// Any exception not caught by an inner block ends the whole handler silently. The
		// promotion section has no try of its own, so an exception there also skips every later
		// check for that click.
		try{
			// Chooses the storage backend: true uses the MySQL helpers; false, including a missing
			// key, uses the configurations in Main.
			if(Configuration.cfg.getBoolean("MYSQL")==true){
				
				// Colour codes are stripped so the title can be looked up as a plain player name.
				String invname = e.getInventory().getName();
				invname = ChatColor.stripColor(invname);
	
				// The clicker's own company; later checks compare targets against it and use it to
				// count staff and to dissolve the company.
				String firmaname = SELECT.getPlayerFirmaName(e.getWhoClicked().getUniqueId().toString());
				
				/*MONEY */
				final Player p = ((Player)e.getWhoClicked());
				// The balance is captured as text before any withdrawal, so a notEnoughMoney
				// message shows what the clicker had at the moment of the click.
				final String money = String.valueOf(Main.eco.getBalance(p));
				
				// A negative slot means the click landed outside the window's slots; the menu is
				// closed but the handler keeps running the checks below.
				if(e.getSlot() < 0)e.getWhoClicked().closeInventory();
	
				// Any inventory whose stripped title is the name of a player who has joined before
				// is treated as that player's training menu. This is how the training menu built
				// below is recognised on the next click.
				if(Bukkit.getOfflinePlayer(invname).hasPlayedBefore()){
					
					// The target's current rank, read once and used to decide which promotion step
					// is allowed.
					String angestelltals = SELECT.getPlayerRank(Bukkit.getOfflinePlayer(invname).getUniqueId().toString());
					
				// Cancelled before any item check so nothing can be taken from a player-titled
				// menu, even when the clicked item matches no branch.
				e.setCancelled(true);
				// The training button builds a fresh menu instead of changing the current one.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&a&lAusbilden als ..."))){
					
					
					// Reuses the clicked inventory's title, which is the target's name, so the
					// next click in the new menu resolves to the same target.
					Inventory inv = e.getWhoClicked().getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', e.getInventory().getName()));
					// All 54 slots get a pane first, then slots 0 to 2 are overwritten with the
					// three rank buttons, so every other slot holds filler.
					for(int i = 0 ; i < 54; i++){
						inv.setItem(i, setGlass());
					}
					
					inv.setItem(0, Azubi());
					inv.setItem(1, Festangestellter());
					inv.setItem(2, Meister());
					
					e.getWhoClicked().openInventory(inv);
					
				}else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&2&lAzubi"))){
					
					// Promotion ladder: Arbeiter to Azubi here, Azubi to Festangestellter and
					// Festangestellter to Meister in the branches below, compared ignoring case. A
					// target at any other rank gets the Azubi error with %rang% set to that rank.
					if(angestelltals.equalsIgnoreCase("Arbeiter")){
						// The target needs a player row and must belong to the same company as the
						// clicker. If either check fails, the clicker is sent back to the employee
						// menu and nothing is charged.
						if(SELECT.HavePlayerAccount(Bukkit.getOfflinePlayer(invname).getUniqueId().toString())){
							if(SELECT.getPlayerFirmaName(Bukkit.getOfflinePlayer(invname).getUniqueId().toString()).equalsIgnoreCase(SELECT.getPlayerFirmaName(e.getWhoClicked().getUniqueId().toString()))){
							
				
								// If no economy is loaded, nothing happens at all, not even a
								// message.
								if (Main.eco != null){
				           	 
									// An account is created first so the balance check and
									// withdrawal act on an existing account.
									if (Main.eco.hasAccount(p) == false){
										Main.eco.createPlayerAccount(p);
									}
					           
									// Worked case: with a price of 500 and a balance of 500.0 the
									// check passes, 500 is withdrawn and the balance becomes 0;
									// with 499.99 the notEnoughMoney message is sent instead. The
									// money is withdrawn before the rank row is updated.
									if(Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.ausbildung.azubi.price")){
										Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.ausbildung.azubi.price"));
										// The rank row is matched by the UUID of the player named
										// in the menu title, not by name.
										UPDATE.update("UPDATE "+MYSQL.tableplayer+" SET rank='Azubi' WHERE uuid='"+Bukkit.getOfflinePlayer(invname).getUniqueId().toString()+"'");
				
										// Message text comes from Config.cfg; every & is turned
										// into the section sign so colour codes render, and %pr%
										// is replaced with Main.prefix.
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Azubi.succes").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					            
									}else{
	
					            	e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.notEnoughMoney").replaceAll("%yourmoney%", money).replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
									
					            	}
								}
							}else{
								Mitarbeitermenue.start(p);
							}
							
						}else{
							Mitarbeitermenue.start(p);
						}
						
					}else{
						e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Azubi.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%rang%", angestelltals));
					}
					
				}else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&c&lMeister"))){
					
					// Only a Festangestellter can become Meister; the account, company and payment
					// steps are the same as in the Azubi branch.
					if(angestelltals.equalsIgnoreCase("Festangestellter")){
						if(SELECT.HavePlayerAccount(Bukkit.getOfflinePlayer(invname).getUniqueId().toString())){
							if(SELECT.getPlayerFirmaName(Bukkit.getOfflinePlayer(invname).getUniqueId().toString()).equalsIgnoreCase(SELECT.getPlayerFirmaName(e.getWhoClicked().getUniqueId().toString()))){
				
								if (Main.eco != null){
				            	 
									if (Main.eco.hasAccount(p) == false){
										Main.eco.createPlayerAccount(p);
									}
					            
									// The Meister price is read from config separately for the
									// check and for the withdrawal.
									if(Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.ausbildung.meister.price")){
										Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.ausbildung.meister.price"));
										UPDATE.update("UPDATE "+MYSQL.tableplayer+" SET rank='Meister' WHERE uuid='"+Bukkit.getOfflinePlayer(invname).getUniqueId().toString()+"'");
	
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Meister.succes").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					              
									}else{
	
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.notEnoughMoney").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%yourmoney%", money));
									}
									
								}
							}else{
								Mitarbeitermenue.start(p);
							}
							
						}else{
							Mitarbeitermenue.start(p);
						}
					}else{
						e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Meister.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%rang%", angestelltals));
					}
					
				}else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&e&lFestangestellter"))){
					
					// This branch handles the Festangestellter button, so the rank the target must
					// already hold is Azubi, the one below it.
					if(angestelltals.equalsIgnoreCase("Azubi")){
						if(SELECT.HavePlayerAccount(Bukkit.getOfflinePlayer(invname).getUniqueId().toString())){
							if(SELECT.getPlayerFirmaName(Bukkit.getOfflinePlayer(invname).getUniqueId().toString()).equalsIgnoreCase(SELECT.getPlayerFirmaName(e.getWhoClicked().getUniqueId().toString()))){
				
								if (Main.eco != null){
				            	 
									if (Main.eco.hasAccount(p) == false){
										Main.eco.createPlayerAccount(p);
									}
					            
									if(Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.ausbildung.festangestellter.price")){
										Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.ausbildung.festangestellter.price"));
										UPDATE.update("UPDATE "+MYSQL.tableplayer+" SET rank='Festangestellter' WHERE uuid='"+Bukkit.getOfflinePlayer(invname).getUniqueId().toString()+"'");
					                
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Festangestellter.succes").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					                
									}else{
						            	
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.notEnoughMoney").replaceAll("%yourmoney%", money).replaceAll("%pr%", Main.prefix).replaceAll("&", "\u00a7"));
					                
									}
								}
							}else{
								Mitarbeitermenue.start(p);
							}
							
						}else{
							Mitarbeitermenue.start(p);
						}
					}else{
						e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Festangestellter.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%rang%", angestelltals));
					}
				}
				}
				// Owner main menu: each of the three named buttons opens its own submenu, and any
				// click reaching the end of the check is cancelled. Because the check has its own
				// try, a null current item ends only this check.
				try{
					
						if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&6&lFirma Verwalten"))){
							
							
							if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&8&lBewerber Liste"))){
					
								BewerbungsMenue.start(p);
					
							}
							if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&9&lVerwalten"))){
							
								VerwaltungsMenue.start(p);
							
							}
							if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&3&lMitarbeiter"))){
							
								Mitarbeitermenue.start(p);
							
							}
							
							e.setCancelled(true);
						}
					
					
					
				}catch(Exception ez){
				}
			
				
				// Every click in the Verwalten menu is cancelled here; its slot 53 close action is
				// handled together with the resignation check further down.
				try{
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&6&lVerwalten"))){
						
						e.setCancelled(true);
					}
				}catch(Exception ez){}
				
				
				// Applications list: items are named after applicants, left click hires, right
				// click rejects, and slot 53 returns to the owner menu.
				try{
					
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&2&lBewerbungs Verwaltung"))){
					
						
						
						e.setCancelled(true);
						
						if(e.getSlot() == 53) FirmOwnerMenu.openmenu(p);
						
						// Feather items are skipped by both the left-click and the right-click
						// actions, since both sit inside this check.
						if(e.getCurrentItem().getType() != Material.FEATHER){
						if(e.isLeftClick()==true){
							
							// The applicant's name comes from the clicked item's stripped display
							// name and is resolved to a UUID by name.
							String spielername = e.getCurrentItem().getItemMeta().getDisplayName();
							spielername = ChatColor.stripColor(spielername);
					
							// Only applicants without a player row can be hired; anyone who
							// already has one gets the InFirma message.
							if(!SELECT.HavePlayerAccount(Bukkit.getOfflinePlayer(spielername).getUniqueId().toString())){
							
								// Fills the shared static list SELECT.arrayspieler with the
								// company's employee UUIDs, and its size is used as the headcount.
								// For example, 44 employees pass the check and the hire brings the
								// company to 45; at 45 the Max message is sent.
								SELECT.alleMitarbeiterUuidAuslesen(firmaname);
								
								if(SELECT.arrayspieler.size() < 45){
									
									// Cleared before the insert so this company's UUIDs aren't
									// left in the shared list for its next use.
									SELECT.arrayspieler.clear();

									// The new row gets the rank Arbeiter and 0 income. The company
									// name, the only free-text value in the statement, goes
									// through sqlLiteral.
									INSERT.set("INSERT INTO "+MYSQL.tableplayer+" (id, uuid, firma, einnahmen, rank) VALUES ('0', '"+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString()+"', '"+sqlLiteral(firmaname)+"','0','Arbeiter')");
									
									// Deletes the applicant's application rows by UUID, which
									// removes their applications to every company, not only this
									// one.
									UPDATE.update("DELETE FROM "+MYSQL.tablebewerbung+" WHERE uuid='"+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString()+"'");
									
								}else{
									e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Arbeiter.Max").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
								}
							
								// The owner menu is reopened after any hire attempt on a player
								// without a row, whether the hire succeeded or hit the limit.
								FirmOwnerMenu.openmenu(p);
					
							}else{
						
								e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Bewerber.InFirma").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
						
							}
							}
						if(e.getSlot() == 53) FirmOwnerMenu.openmenu(p);
						
						// Right click rejects the application: the rows are deleted without first
						// checking that they exist, the deny message names the applicant, and the
						// refreshed list is opened.
						if(e.isRightClick()==true){
						
							String spielername = e.getCurrentItem().getItemMeta().getDisplayName();
							spielername = ChatColor.stripColor(spielername);
							
							UPDATE.update("DELETE FROM "+MYSQL.tablebewerbung+" WHERE uuid='"+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString()+"'");
									
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Bewerbung.deny").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%bewerber%", spielername));
							
				
							BewerbungsMenue.start(p);
							
						}
						}
					}
					
					}catch(Exception ez){}
				
				
				
				
				// Employee list: left click on a staff item opens the management menu for that
				// employee, and right click prints their total earnings. Glass filler is ignored
				// by both actions; feathers are ignored only by left click.
				try{
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&2&lMitarbeiter"))){
					
						e.setCancelled(true);
						
						if(e.getSlot() == 53) FirmOwnerMenu.openmenu(p);
						
						
						if(e.getCurrentItem().getType() != Material.STAINED_GLASS_PANE){
							if(e.getCurrentItem().getType() != Material.FEATHER){
							if(e.isLeftClick()==true){
							
					
							String spielername = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
				
							// Stops a player from managing someone from another company; that case
							// reuses the kick error message.
							if(SELECT.getPlayerFirmaName(Bukkit.getOfflinePlayer(spielername).getUniqueId().toString()).equalsIgnoreCase(firmaname)){
				
								/*SPIELER VERWALTEN*/
								
								
								Mitarbeiterverwltung.start(p,spielername);
								
							}else{
									e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Arbeiter.kick.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
							}
						}
							}
						
						if(e.isRightClick()==true){
							
							String spielername = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							
							// Income is cast to float and printed with Java's float formatting, so
							// 1234.5 prints as 1234.5 and 0 prints as 0.0.
							final float einnahmevommitarbeiter = (float) SELECT.getPlayerEinnahmen(Bukkit.getOfflinePlayer(spielername).getUniqueId().toString());

							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6###################################"));
							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aMitarbeiter: "+spielername));
							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aGesammt Verdienst: "+ einnahmevommitarbeiter));
							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6###################################"));
							
							
							}
							
						}
					}
					
					
					}catch(Exception ez){}
				 
				
				try{
					// Dismissal button: the clicked inventory's title is read as the employee's
					// name, so the menu holding this button must carry that name as its title.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&4&lMitarbeiter K\u00fcndigen"))) {
					String mitarbeitername = e.getClickedInventory().getName();
					mitarbeitername = ChatColor.stripColor(mitarbeitername);
					
					// Only an employee of the clicker's own company is deleted; setCancelled is
					// reached only in that case.
					if(SELECT.getPlayerFirmaName(Bukkit.getOfflinePlayer(mitarbeitername).getUniqueId().toString()).equalsIgnoreCase(firmaname)){
					
						UPDATE.update("DELETE FROM "+MYSQL.tableplayer+" WHERE uuid='"+Bukkit.getOfflinePlayer(mitarbeitername).getUniqueId().toString()+"'");
	
						e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Arbeiter.kick.succes").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
									
						e.setCancelled(true);
			
						FirmOwnerMenu.openmenu(p);
					}else{
					e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Arbeiter.kick.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					}
							
				}
				}catch(Exception ez){}

				
				
				try{
					// Wage menu: slots 0 to 4 set lohn from 10 to 50 and slots 9 to 13 set it from
					// 60 to 100, rising by 10 per slot, while slot 17 only goes back. Each update
					// is keyed by owner UUID, so only a company row owned by the clicker changes.
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&8&lVerwaltung"))){
					
						e.setCancelled(true);
						
						if(e.getSlot() == 0){
							
							// Slot 0 sets 10; each message key names the percentage set, for
							// example Firma.Lohn.10%.
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='10' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.10%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						// Back button with no database change.
						if(e.getSlot() == 17){
						
							FirmOwnerMenu.openmenu(p);
						}
						if(e.getSlot() == 1){
							
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='20' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.20%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 2){
							
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='30' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.30%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 3){
							
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='40' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.40%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 4){
							
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='50' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.50%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 9){
							
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='60' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.60%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 10){
							
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='70' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.70%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 11){
							
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='80' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.80%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 12){
							
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='90' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.90%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 13){
							
							UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET lohn='100' WHERE besitzeruuid='"+e.getWhoClicked().getUniqueId().toString()+"'");
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.100%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
					}
				}catch(Exception ez){}
				
				try{
					// Resignation: a clicker with a player row deletes their own row, gets the
					// kündigen message and the menu closes; a clicker without one gets the Alte
					// message.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&4&lArbeit K\u00fcndigen"))) {
						
						
						if(SELECT.HavePlayerAccount(e.getWhoClicked().getUniqueId().toString())){
						
							UPDATE.update("DELETE FROM "+MYSQL.tableplayer+" WHERE uuid='"+p.getUniqueId().toString()+"'");
							
							p.sendMessage(Config.cfg.getString("Firma.Vertrag.k\u00fcndigen").replaceAll("%pr%", Main.prefix).replaceAll("&", "\u00a7"));
						
							p.closeInventory();
				
						}else{
						p.sendMessage(Config.cfg.getString("Firma.Vertrag.Firma.Alte").replaceAll("%pr%", Main.prefix).replaceAll("&", "\u00a7"));
						}
					}
					
					// In the Verwalten menu, slot 53 closes the window. This check runs on every
					// click after the resignation check, in the same try.
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&6&lVerwalten"))){
						
						if(e.getSlot() == 53){
							e.getWhoClicked().closeInventory();
						}
					}	
				}catch(Exception ez){}
				
				try{
					// Dissolution: loads the employee and application UUID lists first, then
					// deletes the applications, every employee row and finally the company row,
					// removes the name from Main.werbung and closes the menu. The lists are loaded
					// before any delete so the lookups by company name still find the company.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&4&lFirma Aufl\u00f6sen"))) {
						
						
						// Fills SELECT.arrayspieler with the employee UUIDs that the delete loop
						// below reads.
						SELECT.alleMitarbeiterUuidAuslesen(SELECT.getPlayerFirmaName(e.getWhoClicked().getUniqueId().toString()));
						
						// Cleared first so only the UUIDs loaded by the next call are in the list.
						SELECT.arraybewerbung.clear();
						SELECT.AllBewerbungFromFirma(SELECT.getPlayerFirmaName(p.getUniqueId().toString()));
						
						// The size checks only guard the loops; an empty list would skip its loop
						// anyway.
						if(SELECT.arraybewerbung.size() != 0){
							for(String key : SELECT.arraybewerbung){
								UPDATE.update("DELETE FROM "+MYSQL.tablebewerbung+" WHERE uuid='"+key+"'");
							}
						
						}
						
						
						
						if(SELECT.arrayspieler.size() != 0){
						
							for(String key : SELECT.arrayspieler){
										
								UPDATE.update("DELETE FROM "+MYSQL.tableplayer+" WHERE uuid='"+key+"'");
															
							}
						}
						
									
							// Deletes by owner UUID, so only a company row owned by the clicker is
							// removed.
							UPDATE.update("DELETE FROM "+MYSQL.tablefirma+" WHERE besitzeruuid='"+p.getUniqueId().toString()+"'");
							// The company name read at the top of the handler is what is removed
							// from Main.werbung.
							Main.werbung.remove(firmaname);
							
							p.sendMessage(Config.cfg.getString("Firma.Delete").replaceAll("%pr%", Main.prefix).replaceAll("&", "\u00a7"));
						
							p.closeInventory();
				
					}
				}catch(Exception ez){}
				
				}else{
					
					// File path: same menus and steps as above, but membership and ranks come from
					// Main.pcfg (player UUID to Firma and Einnahme) and Main.firmacfg (company
					// name to Mitarbeiter ranks and Lohn), and each change is saved to its file
					// right away.
					String invname = e.getInventory().getName();
					invname = ChatColor.stripColor(invname);
		
					final String firmaname = Main.pcfg.getString(e.getWhoClicked().getUniqueId().toString()+".Firma");
					// The target's rank is the value at <firma>.Mitarbeiter.<uuid> under the
					// clicker's company, so a target outside that company has no entry and reads
					// as null.
					final String angestelltals = Main.firmacfg.getString(firmaname+".Mitarbeiter."+Bukkit.getOfflinePlayer(invname).getUniqueId().toString());
					
					/*MONEY */
					final Player p = ((Player)e.getWhoClicked());
					final String money = String.valueOf(Main.eco.getBalance(p));
					
					
					if(e.getSlot() < 0)e.getWhoClicked().closeInventory();
		
					// Same training-menu recognition as the MySQL path; no separate company check
					// is made because the rank lookup is already scoped to the clicker's company.
					if(Bukkit.getOfflinePlayer(invname).hasPlayedBefore()){
	
					e.setCancelled(true);
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&a&lAusbilden als ..."))){
						
						
						Inventory inv = e.getWhoClicked().getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', e.getInventory().getName()));
						for(int i = 0 ; i < 54; i++){
							inv.setItem(i, setGlass());
						}
						
						inv.setItem(0, Azubi());
						inv.setItem(1, Festangestellter());
						inv.setItem(2, Meister());
						
						e.getWhoClicked().openInventory(inv);
						
					}else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&2&lAzubi"))){
							
							// The rank exists only in firmacfg, so a promotion rewrites that entry
							// and saves the file.
							if(angestelltals.equalsIgnoreCase("Arbeiter")){
								
								OfflinePlayer mitarbeiter = Bukkit.getOfflinePlayer(invname);
				
								if (Main.eco != null){
				            	 
									if (Main.eco.hasAccount(p) == false){
										Main.eco.createPlayerAccount(p);
									}
					            
									if(Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.ausbildung.azubi.price")){
										Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.ausbildung.azubi.price"));
										Main.firmacfg.set(firmaname+".Mitarbeiter."+mitarbeiter.getUniqueId().toString(), "Azubi");
					            	  
										// A save failure is only printed to the console; the
										// in-memory rank change and the withdrawal remain.
										try {
											Main.firmacfg.save(Main.firmafile);
										} catch (IOException e1) {
											e1.printStackTrace();
										}
					                
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Azubi.succes").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					                
									}else{
						            	  
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.notEnoughMoney").replaceAll("%yourmoney%", money).replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
										
					            	  }
								}
							}else{
								e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Azubi.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%rang%", angestelltals));
							}
						
						}else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&c&lMeister"))){
							
							// Festangestellter to Meister, charged from the meister price key.
							if(angestelltals.equalsIgnoreCase("Festangestellter")){
								
								OfflinePlayer mitarbeiter = Bukkit.getOfflinePlayer(invname);
				
								if (Main.eco != null){
				            	 
									if (Main.eco.hasAccount(p) == false){
										Main.eco.createPlayerAccount(p);
									}
					            
									if(Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.ausbildung.meister.price")){
										Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.ausbildung.meister.price"));
										Main.firmacfg.set(firmaname+".Mitarbeiter."+mitarbeiter.getUniqueId().toString(), "Meister");
					            	  
										try {
											Main.firmacfg.save(Main.firmafile);
										} catch (IOException e1) {
											e1.printStackTrace();
										}
					                
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Meister.succes").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					                
									}else{
						            	  
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.notEnoughMoney").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%yourmoney%", money));
							
					            	}
								}
							}else{
								e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Meister.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%rang%", angestelltals));
							}
							
						}else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&e&lFestangestellter"))){
							
							// Azubi to Festangestellter, charged from the festangestellter price
							// key.
							if(angestelltals.equalsIgnoreCase("Azubi")){
								
								OfflinePlayer mitarbeiter = Bukkit.getOfflinePlayer(invname);
				
								if (Main.eco != null){
				            	 
									if (Main.eco.hasAccount(p) == false){
										Main.eco.createPlayerAccount(p);
									}
					            
									if(Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.ausbildung.festangestellter.price")){
										Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.ausbildung.festangestellter.price"));
										Main.firmacfg.set(firmaname+".Mitarbeiter."+mitarbeiter.getUniqueId().toString(), "Festangestellter");
					            	  
										try {
											Main.firmacfg.save(Main.firmafile);
										} catch (IOException e1) {
											e1.printStackTrace();
										}
					                
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Festangestellter.succes").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					                
									}else{
						            	  
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.notEnoughMoney").replaceAll("%yourmoney%", money).replaceAll("%pr%", Main.prefix).replaceAll("&", "\u00a7"));
					                
									}
								}
							}else{
								e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Ausbilden.Festangestellter.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%rang%", angestelltals));
							}
							
						}
					}
				// Owner main menu routing, the same as on the MySQL path.
				try{
					
						if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&6&lFirma Verwalten"))){
							
							
							if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&8&lBewerber Liste"))){
					
								BewerbungsMenue.start(p);
					
							}
							if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&9&lVerwalten"))){
							
								VerwaltungsMenue.start(p);
							
							}
							if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&3&lMitarbeiter"))){
							
								Mitarbeitermenue.start(p);
							
							}
							
							e.setCancelled(true);
						}
					
					
					
				}catch(Exception ez){}
					
				// Clicks in the Verwalten menu are cancelled, as on the MySQL path.
				try{
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&6&lVerwalten"))){
						
						e.setCancelled(true);
					}
				}catch(Exception ez){}
				
				try{		
					
					// Applications list for the file path: the same controls as the MySQL version,
					// backed by bewerbungcfg.
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&2&lBewerbungs Verwaltung"))){
						
						e.setCancelled(true);
						
						if(e.getSlot() == 53) FirmOwnerMenu.openmenu(p);
						
						if(e.getCurrentItem().getType() != Material.FEATHER){
						if(e.isLeftClick()==true){
					
							String spielername = e.getCurrentItem().getItemMeta().getDisplayName();
							spielername = ChatColor.stripColor(spielername);
							
							// An applicant who already has a pcfg entry belongs to some company
							// and can't be hired.
							if(!Main.pcfg.contains(Bukkit.getOfflinePlayer(spielername).getUniqueId().toString())){
							
								
								// Headcount is the number of keys under <firma>.Mitarbeiter; for
								// example 3 keys allow the hire, while 45 or more send the Max
								// message. With no such section the company has no staff, and the
								// hire goes ahead without counting.
								if(Main.firmacfg.contains(firmaname+".Mitarbeiter")){
									int mitarbeiteranzahl = 0;
									for (String key : Main.firmacfg.getConfigurationSection(firmaname+".Mitarbeiter").getKeys(false))
									{
										mitarbeiteranzahl++;
									}
									if(mitarbeiteranzahl < 45){
									// A hire writes three files in order: the player entry in
									// pcfg, then the Arbeiter rank in firmacfg, then the removal
									// of the application from bewerbungcfg.
									Main.pcfg.set(Bukkit.getOfflinePlayer(spielername).getUniqueId().toString() + ".Firma", firmaname);
									Main.pcfg.set(Bukkit.getOfflinePlayer(spielername).getUniqueId().toString() + ".Einnahme", 0);
					
									Main.pcfg.save(Main.pfile);
					
									Main.firmacfg.set(firmaname+".Mitarbeiter."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString(), "Arbeiter");
									Main.firmacfg.save(Main.firmafile);
					
									Main.bewerbungcfg.set(firmaname+"."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString(), null);		
									Main.bewerbungcfg.save(Main.bewerbungenfile);
					
									// getConfigurationSection with an empty path returns the root,
									// so this walks every company's applications, removes the new
									// hire from each and saves after each removal.
									for (String key : Main.bewerbungcfg.getConfigurationSection("").getKeys(false)){
										if(Main.bewerbungcfg.contains(key+"."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString())){
											Main.bewerbungcfg.set(key+"."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString(), null);		
											Main.bewerbungcfg.save(Main.bewerbungenfile);
										}
									}
									mitarbeiteranzahl = 0;
									}else{
										e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Arbeiter.Max").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
										mitarbeiteranzahl = 0;
									}
								}else{
							
									Main.pcfg.set(Bukkit.getOfflinePlayer(spielername).getUniqueId().toString() + ".Firma", firmaname);
									Main.pcfg.set(Bukkit.getOfflinePlayer(spielername).getUniqueId().toString() + ".Einnahme", 0);
					
									Main.pcfg.save(Main.pfile);
					
									Main.firmacfg.set(firmaname+".Mitarbeiter."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString(), "Arbeiter");
									Main.firmacfg.save(Main.firmafile);
					
									Main.bewerbungcfg.set(firmaname+"."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString(), null);		
									Main.bewerbungcfg.save(Main.bewerbungenfile);
					
									for (String key : Main.bewerbungcfg.getConfigurationSection("").getKeys(false)){
										if(Main.bewerbungcfg.contains(key+"."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString())){
											Main.bewerbungcfg.set(key+"."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString(), null);		
											Main.bewerbungcfg.save(Main.bewerbungenfile);
										}
								
									}
								}		
							
								FirmOwnerMenu.openmenu(p);
					
							}else{
						
								e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Bewerber.InFirma").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
						
							}}
						
					
						if(e.getSlot() == 53) FirmOwnerMenu.openmenu(p);
					// Right click rejects only if this applicant has an application to the
					// clicker's company; otherwise nothing happens.
					if(e.isRightClick()==true){
					
						String spielername = e.getCurrentItem().getItemMeta().getDisplayName();
						spielername = ChatColor.stripColor(spielername);
					
						if(Main.bewerbungcfg.contains(firmaname+"."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString())){
				
							Main.bewerbungcfg.set(firmaname+"."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString(), null);
							
							Main.bewerbungcfg.save(Main.bewerbungenfile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Bewerbung.deny").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix).replaceAll("%bewerber%", spielername));
							
				
							BewerbungsMenue.start(p);
						}
						
					}
						}
					}
					
					}catch(Exception ez){}
				
				
				
				
				try{
					// Employee list for the file path, with the same glass and feather handling as
					// the MySQL version.
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&2&lMitarbeiter"))){
					
						e.setCancelled(true);
						
						if(e.getSlot() == 53) FirmOwnerMenu.openmenu(p);
						
						
						if(e.getCurrentItem().getType() != Material.STAINED_GLASS_PANE){
						if(e.getCurrentItem().getType() != Material.FEATHER){	
							if(e.isLeftClick()==true){
							
					
							String spielername = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
				
							// Membership means <firma>.Mitarbeiter.<uuid> exists under the
							// clicker's company.
							if(Main.firmacfg.contains(firmaname+".Mitarbeiter."+Bukkit.getOfflinePlayer(spielername).getUniqueId().toString())){
				
								/*SPIELER VERWALTEN*/
								Mitarbeiterverwltung.start(p,spielername);
								
							}else{
									e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Arbeiter.kick.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
							}
						}
						}
						
						
						
						if(e.isRightClick()==true){
							
							String spielername = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							
							// Earnings come from <uuid>.Einnahme in pcfg; getDouble gives 0 when
							// the key is missing, which prints as 0.0.
							final float einnahmevommitarbeiter = (float) Main.pcfg.getDouble(Bukkit.getOfflinePlayer(spielername).getUniqueId().toString()+".Einnahme");

							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6###################################"));
							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aMitarbeiter: "+spielername));
							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aGesammt Verdienst: "+ einnahmevommitarbeiter));
							e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6###################################"));
							
							
							}
					
						}
					}
					
					
					}catch(Exception ez){}
				 
				
				try{
					// Dismissal for the file path; the employee name again comes from the clicked
					// inventory's title.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&4&lMitarbeiter K\u00fcndigen"))) {
					String mitarbeitername = e.getClickedInventory().getName();
					mitarbeitername = ChatColor.stripColor(mitarbeitername);
					
					if(Main.firmacfg.contains(firmaname+".Mitarbeiter."+Bukkit.getOfflinePlayer(mitarbeitername).getUniqueId().toString())){
					
						// Removes the rank entry and then clears the player's pcfg data; setting
						// the whole <uuid> section to null also removes any keys besides Firma and
						// Einnahme.
						Main.firmacfg.set(firmaname+".Mitarbeiter."+Bukkit.getOfflinePlayer(mitarbeitername).getUniqueId().toString(), null);
						
						Main.firmacfg.save(Main.firmafile);
						
						Main.pcfg.set(Bukkit.getOfflinePlayer(mitarbeitername).getUniqueId().toString() +".Firma", null);
					
						Main.pcfg.set(Bukkit.getOfflinePlayer(mitarbeitername).getUniqueId().toString() +".Einnahme", null);
					
						Main.pcfg.set(Bukkit.getOfflinePlayer(mitarbeitername).getUniqueId().toString(), null);
					
						Main.pcfg.save(Main.pfile);
					
						e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Arbeiter.kick.succes").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
									
						e.setCancelled(true);
			
						FirmOwnerMenu.openmenu(p);
					}else{
					e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Arbeiter.kick.error").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					}
							
				}
				}catch(Exception ez){}

				
				
				try{
					// Stores Lohn as an integer under <firma>.Lohn, with the same
					// slot-to-percentage mapping as the MySQL path.
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&8&lVerwaltung"))){
					
						e.setCancelled(true);
						
						if(e.getSlot() == 0){
							
							Main.firmacfg.set(firmaname+".Lohn", 10);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.10%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 17){
						
							FirmOwnerMenu.openmenu(p);
						}
						if(e.getSlot() == 1){
							
							Main.firmacfg.set(firmaname+".Lohn", 20);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.20%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 2){
							
							Main.firmacfg.set(firmaname+".Lohn", 30);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.30%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 3){
							
							Main.firmacfg.set(firmaname+".Lohn", 40);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.40%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 4){
							
							Main.firmacfg.set(firmaname+".Lohn", 50);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.50%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 9){
							
							Main.firmacfg.set(firmaname+".Lohn", 60);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.60%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 10){
							
							Main.firmacfg.set(firmaname+".Lohn", 70);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.70%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 11){
							
							Main.firmacfg.set(firmaname+".Lohn", 80);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.80%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 12){
							
							Main.firmacfg.set(firmaname+".Lohn", 90);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.90%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
						if(e.getSlot() == 13){
							
							Main.firmacfg.set(firmaname+".Lohn", 100);
						
							Main.firmacfg.save(Main.firmafile);
							
							e.getWhoClicked().sendMessage(Config.cfg.getString("Firma.Lohn.100%").replaceAll("&", "\u00a7").replaceAll("%pr%", Main.prefix));
					
							FirmOwnerMenu.openmenu(p);
						
						}
					}
				}catch(Exception ez){}
				
				try{
					// Resignation for the file path: a pcfg entry under the clicker's UUID is what
					// marks them as employed.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&4&lArbeit K\u00fcndigen"))) {
						
						
						if(Main.pcfg.contains(p.getUniqueId().toString())){
						
						
							Main.pcfg.set(p.getUniqueId().toString(), null);
							Main.pcfg.save(Main.pfile);
						
							// After the clicker's rank entry is removed, the remaining keys are
							// counted. If they were the only employee the count is 0 and the empty
							// Mitarbeiter section is removed too, so the hiring check's contains
							// test then sees no section.
							Main.firmacfg.set(firmaname+".Mitarbeiter."+e.getWhoClicked().getUniqueId().toString(), null);
							int zahl = 0;
							for (String key : Main.firmacfg.getConfigurationSection(firmaname+".Mitarbeiter").getKeys(false))
							{
								zahl++;
							}
							if(zahl == 0){
							Main.firmacfg.set(firmaname+".Mitarbeiter", null);
							}
							Main.firmacfg.save(Main.firmafile);
						
							p.sendMessage(Config.cfg.getString("Firma.Vertrag.k\u00fcndigen").replaceAll("%pr%", Main.prefix).replaceAll("&", "\u00a7"));
						
							p.closeInventory();
				
						}else{
						p.sendMessage(Config.cfg.getString("Firma.Vertrag.Firma.Alte").replaceAll("%pr%", Main.prefix).replaceAll("&", "\u00a7"));
						}
					}
					
					if(e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&6&lVerwalten"))){
						
						if(e.getSlot() == 53){
							e.getWhoClicked().closeInventory();
						}
					}	
				}catch(Exception ez){}
				
				try{
					// Dissolution for the file path. Each employee's pcfg entry is removed using
					// the UUID keys under Mitarbeiter before the whole company section is deleted;
					// doing it the other way round would lose that key list.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',"&4&lFirma Aufl\u00f6sen"))) {
						
						
						
						if(Main.firmacfg.contains(firmaname+".Mitarbeiter")){
							for (String key : Main.firmacfg.getConfigurationSection(firmaname+".Mitarbeiter").getKeys(false)) {
								Main.pcfg.set(key, null);
							}
						}
						Main.firmacfg.set(firmaname, null);
						Main.werbung.remove(firmaname);
						Main.firmacfg.save(Main.firmafile);
						
						// All pending applications to this company are removed as one section.
						Main.bewerbungcfg.set(firmaname, null);
						Main.bewerbungcfg.save(Main.bewerbungenfile);
					
						// The owner's own pcfg entry is removed as well, and the file is saved
						// once after the employee entries and this one are cleared.
						Main.pcfg.set(p.getUniqueId().toString(), null);
						Main.pcfg.save(Main.pfile);
						
						p.sendMessage(Config.cfg.getString("Firma.Delete").replaceAll("%pr%", Main.prefix).replaceAll("&", "\u00a7"));
						
						p.closeInventory();
				
					}
				}catch(Exception ez){}
				}
			}catch(Exception ez){}
	}
}
