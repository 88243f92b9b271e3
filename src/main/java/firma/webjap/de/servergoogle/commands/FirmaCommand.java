/*
 * Handles the /firma chat command for players: it picks a branch by argument count and first
 * argument, then shows help, toggles on-duty and advertising flags in maps on Main, lists
 * advertised companies, opens owner or member menus, records applications, or creates companies
 * for a fee. The branches that touch stored data read the MYSQL flag in Configuration.cfg. They
 * then use either the SELECT/INSERT database helpers or the YAML stores Main.pcfg, Main.firmacfg
 * and Main.bewerbungcfg, saving a YAML store to its file after writing it. Player texts come from
 * Config.cfg with & turned into § and %pr% into Main.prefix, and texts used in several places are
 * cached in static fields when the class loads.
 */
package firma.webjap.de.servergoogle.commands;

import firma.webjap.de.servergoogle.Config;
import firma.webjap.de.servergoogle.Configuration;
import firma.webjap.de.servergoogle.Main;
import firma.webjap.de.servergoogle.menue.FirmMemberMenu;
import firma.webjap.de.servergoogle.menue.FirmOwnerMenu;
import firma.webjap.de.servergoogle.mysql.INSERT;
import firma.webjap.de.servergoogle.mysql.MYSQL;
import firma.webjap.de.servergoogle.mysql.SELECT;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Only non-player senders and calls with more than three arguments reach the final return false;
 * every other path sends a reply or opens a menu and returns true.
 */
public class FirmaCommand implements CommandExecutor{
	/**
	 * These messages are resolved once, when the class is first initialised, so Config.cfg and
	 * Main.prefix must already be set then and each key must exist, because a null from getString
	 * would throw on the chained replaceAll. The order of the two replacements differs between
	 * fields. Here %pr% goes first, so a prefix such as &6Firma becomes §6Firma. Fields that
	 * convert & first keep the prefix's own & codes as typed.
	 */
	public static String wrongCommand = Config.cfg.getString("Firma.WrongCommand").replaceAll("%pr%",Main.prefix).replaceAll("&", "§");
	/**
	 * Werbungon, Werbungoff and Werbungerror are the replies of /firma werbung an|aus;
	 * Werbungerror is sent when the sender is not the stored owner of their company.
	 */
	public static String Werbungon = Config.cfg.getString("Firma.Werbung.on").replaceAll("&", "§").replaceAll("%pr%",Main.prefix);
	public static String Werbungoff = Config.cfg.getString("Firma.Werbung.off").replaceAll("&", "§").replaceAll("%pr%",Main.prefix);
	public static String Werbungerror = Config.cfg.getString("Firma.Werbung.error").replaceAll("&", "§").replaceAll("%pr%",Main.prefix);
	
	
	
	/**
	 * Replies to /firma bewerbung: accepted, an application of this player to that company is
	 * already on record, and no company with that name.
	 */
	public static String Bewerbungsucces = Config.cfg.getString("Firma.Bewerben.succes").replaceAll("%pr%",Main.prefix).replaceAll("&", "§");
	public static String Bewerbungfail = Config.cfg.getString("Firma.Bewerben.fail").replaceAll("&", "§").replaceAll("%pr%",Main.prefix);
	public static String Firmanotexist = Config.cfg.getString("Firma.FirmaNotExists").replaceAll("&", "§").replaceAll("%pr%",Main.prefix);
	
	/**
	 * Sent when a player who already belongs to a company tries to apply.
	 */
	public static String IsInFirma = Config.cfg.getString("Firma.IsInFirma").replaceAll("&", "§").replaceAll("%pr%",Main.prefix);
	
	/**
	 * The per-kind create.fail texts are only sent in YAML mode, when saving the player or company
	 * file throws. The NotEnoughMoney texts are sent in both modes when the balance is below
	 * Firma.price.
	 */
	public static String firmafailtocreatebergmann = Config.cfg.getString("Firma.Bergmann.create.fail").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
	public static String firmafailnotenughmoneybergmann = Config.cfg.getString("Firma.Bergmann.NotEnoughMoney").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
	/**
	 * firmanameexist answers a create request for a name that is already taken; firmacreatefail
	 * answers one from a player who already has a company.
	 */
	public static String firmanameexist = Config.cfg.getString("Firma.Name.exist").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
	public static String firmacreatefail = Config.cfg.getString("Firma.create.fail").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
	//Create Fails
	public static String	firmafailtocreateholzfaeller	=	Config.cfg.getString("Firma.Holzfaeller.create.fail").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
	/**
	 * Same pair of texts as for Bergmann, used by the Holzfaeller branches of erstellen.
	 */
	public static String	firmafailnotenughmoneyholzfaeller	=	Config.cfg.getString("Firma.Holzfaeller.NotEnoughMoney").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);

	
	public static String	firmafailtocreatefischer	=	Config.cfg.getString("Firma.Fischer.create.fail").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
	public static String	firmafailnotenughmoneyfischer	=	Config.cfg.getString("Firma.Fischer.NotEnoughMoney").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
	
	/**
	 * The config keys use Edelstein-Haendler with a capital H, while the kind typed and stored is
	 * Edelstein-haendler.
	 */
	public static String	firmafailtocreateedelsteinhaendler	=	Config.cfg.getString("Firma.Edelstein-Haendler.create.fail").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
	public static String	firmafailnotenughmoneyedelsteinhaendler	=	Config.cfg.getString("Firma.Edelstein-Haendler.NotEnoughMoney").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
	
	/**
	 * Sent only after a permitted reload has disabled and re-enabled the plugin.
	 */
	public static String reloadmsg = Config.cfg.getString("Reload").replaceAll("&","§").replaceAll("%pr%", Main.prefix);
	
	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escapeSql(String value) {
		// Backslashes are doubled before quotes, so input such as \' becomes \\'' and the
		// backslash cannot pair with the quote that follows. Bob's\x becomes Bob''s\\x.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Dispatch is by argument count first (0, 1, 2 or 3), then by the first argument compared
	 * ignoring case. Every path inside a count block returns, so control never falls from one
	 * block into the next.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and command-block senders skip all branches and get false.
        if (sender instanceof Player) {
        	Player p = (Player) sender;
            // With no arguments the same help page as /firma hilfe is printed. Its prices are
            // fixed text and are not read from Firma.price.
            if (args.length == 0) {
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6###################################"));
            	p.sendMessage("");
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma &3Befehlsliste"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma hilfe &3Befehlsliste"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma arten &3Alle Arbeits Arten sehen"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma erstellen <Firmenname> <Art> &3Firma erstellen &aPreis: 10.000€"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma verwaltung &3Lohn und firma bearbeiten"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma werbung <an/aus> &3Werbung für die Firma anschalten oder Ausschalten &aPreis alle 30Min: 20€"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma bewerbung <Firmenname> &3Firma Bewerben"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma suchen &3Firma liste die suchen"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma an/aus &3Damit du dein dienst anfangen kannst oder beenden kannst"));
            	p.sendMessage("");
            	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6###################################"));
            	return true;
        	}if (args.length == 1) {
        		// an and aus only set the player's entry in Main.firmaanaus, keyed by the Player
        		// object, to true or false; nothing else in this class reads that map.
        		if (args[0].equalsIgnoreCase("an")) {
        			Main.firmaanaus.put(p, true);
        			// Looked up on each use instead of being cached in a static field like the
        			// shared messages.
        			String firmaannachricht = Config.cfg.getString("Firma.An").replaceAll("%pr%" , Main.prefix).replaceAll("&", "§");
        			p.sendMessage(firmaannachricht);
        			return true;
        			
        		}else if (args[0].equalsIgnoreCase("aus")) {
        			Main.firmaanaus.put(p, false);
        			String firmaannachricht = Config.cfg.getString("Firma.Aus").replaceAll("%pr%" , Main.prefix).replaceAll("&", "§");
        			p.sendMessage(firmaannachricht);
        			return true;
        			
        		}else if (args[0].equalsIgnoreCase("hilfe")) {
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6###################################"));
        			p.sendMessage("");
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma &3Befehlsliste"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma hilfe &3Befehlsliste"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma arten &3Alle Arbeits Arten sehen"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma erstellen <Firmenname> <Art> &3Firma erstellen &aPreis: 10.000€"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma verwaltung &3Lohn und firma bearbeiten"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma werbung <an/aus> &3Werbung für die Firma anschalten oder Ausschalten &aPreis alle 30Min: 20€"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma bewerbung <Firmenname> &3Firma Bewerben"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma suchen &3Firma liste die suchen"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-----------------------------------"));
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&b/firma an/aus &3Damit du dein dienst anfangen kannst oder beenden kannst"));
        			p.sendMessage("");
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6###################################"));
        			return true;
        			
        		}else if (args[0].equalsIgnoreCase("suchen")) {
        			// suchen lists every key in Main.werbung, that is every company whose owner
        			// switched advertising on with werbung an. Only the source of the kind differs
        			// between the two modes.
        			if (Configuration.cfg.getBoolean("MYSQL")) {
        				// An empty map means no company is advertising, so only Firma.Search.No is
        				// sent.
        				if (Main.werbung.size() == 0) {
        					String jobsuchen = Config.cfg.getString("Firma.Search.No").replaceAll("%pr%", Main.prefix).replaceAll("&", "§");
        					p.sendMessage(jobsuchen);
        					return true;
        				}
        				
        				// One message is sent per advertised company.
        				for (String firma : Main.werbung.keySet()) {
        					// %firma% uses replace, which inserts the name literally, and runs
        					// before & becomes §, so & codes in a company name are coloured too.
        					// %berufsart% goes through replaceAll, where $ and \ in the
        					// replacement text follow regex replacement rules.
        					String jobsuchen = Config.cfg.getString("Firma.Jobsuchen").replaceAll("%pr%", Main.prefix).replace("%firma%", firma).replaceAll("&", "§").replaceAll("%berufsart%", SELECT.getFirmaArt(firma));
        					p.sendMessage(jobsuchen);
        				}
        				return true;
        			
        			} else {
        				// Same listing, with the kind read from firmacfg under
        				// <company>.Berufsart, which holds the kind as it was typed at creation.
        				if (Main.werbung.size() == 0) {
        					String jobsuchen = Config.cfg.getString("Firma.Search.No").replaceAll("%pr%", Main.prefix).replaceAll("&", "§");
        					p.sendMessage(jobsuchen);
        					return true;
        				}
        				
        				for (String firma : Main.werbung.keySet()) {
        					String jobsuchen = Config.cfg.getString("Firma.Jobsuchen").replaceAll("%pr%", Main.prefix).replace("%firma%", firma).replaceAll("&", "§").replaceAll("%berufsart%", Main.firmacfg.getString(firma+".Berufsart"));
        					p.sendMessage(jobsuchen);
        				}
        				return true;
        			}
        		}else if (args[0].equalsIgnoreCase("verwaltung")) {
        			// verwaltung needs a company for the player, and whether the stored owner UUID
        			// matches the player's own decides which menu opens.
        			if (Configuration.cfg.getBoolean("MYSQL")) {
        				if (SELECT.HavePlayerAccount(p.getUniqueId().toString())) {
        					// The player's company name is looked up by UUID text, and the owner
        					// UUID is then looked up by that name.
        					String firmaname = SELECT.getPlayerFirmaName(p.getUniqueId().toString());
        					
        					String firmowner = SELECT.getFirmaOwner(firmaname);
        					
        					// Owner and member are told apart only by this case-insensitive UUID
        					// comparison; anyone else in the company gets the member menu.
        					if (firmowner.equalsIgnoreCase(p.getUniqueId().toString())) {
        						FirmOwnerMenu.openmenu(p);
        						return true;
        					} else {
        						FirmMemberMenu.openmenu(p);
        						return true;
        					}
        					
        				}else {
        					String keinJob = Config.cfg.getString("Firma.KeinJob").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
        					p.sendMessage(keinJob);
        					return true;
        				}
        			} else {
        				// In YAML mode a top-level key equal to the player's UUID in pcfg marks
        				// company membership.
        				if (Main.pcfg.contains(p.getUniqueId().toString())) {
        					
        					// Concatenating the UUID gives its standard text form, so this path
        					// matches the key checked above.
        					String firmaname = Main.pcfg.getString(p.getUniqueId()+".Firma");
        					
        					// The company entry in firmacfg keeps the owner's UUID text under
        					// Besitzer.
        					String firmowner = Main.firmacfg.getString(firmaname+".Besitzer");
        					
        					if (firmowner.equalsIgnoreCase(p.getUniqueId().toString())) {
        						FirmOwnerMenu.openmenu(p);
        						return true;
        					} else {
        						FirmMemberMenu.openmenu(p);
        						return true;
        					}
        					
        					
        				}else {
        					String keinJob = Config.cfg.getString("Firma.KeinJob").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
        					p.sendMessage(keinJob);
        					return true;
        				}
        			}
    			} else if (args[0].equalsIgnoreCase("arten")) {
        			// The list of kinds is configured text and is not built from the four kinds
        			// that erstellen accepts.
        			String jobarten = Config.cfg.getString("Firma.Arten").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
        			p.sendMessage(jobarten);
        			return true;
        			
    			}else if (args[0].equalsIgnoreCase("info")) {
    				// info fills Firma.JobInfo with the player's company name, wage and kind; a
    				// player without a company gets Firma.KeinJob.
    				if (Configuration.cfg.getBoolean("MYSQL")) {
    					if (SELECT.HavePlayerAccount(p.getUniqueId().toString())) {
    						
    						String jobname = SELECT.getPlayerFirmaName(p.getUniqueId().toString());
    						// The wage is stored as an int and turned into text for %joblohn%, so
    						// 50 becomes "50".
    						String lohn = Integer.toString(SELECT.getFirmaLohn(jobname));
    						
    						// & is converted before %jobname% and %pr% are inserted, so & codes in
    						// the company name or in the prefix stay as typed in this message.
    						String jobinfos = Config.cfg.getString("Firma.JobInfo").replaceAll("%joblohn%", lohn).replaceAll("&", "§").replace("%jobname%", jobname).replaceAll("%pr%", Main.prefix).replaceAll("%jobart%", SELECT.getFirmaArt(jobname));
    						p.sendMessage(jobinfos);
    						return true;
    					}else {
    						String jobinfos = Config.cfg.getString("Firma.KeinJob").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
    						p.sendMessage(jobinfos);
    						return true;
    					}
    						
					} else {
						// YAML counterpart of the lookup above, reading company name, wage and
						// kind from pcfg and firmacfg.
						if (Main.pcfg.contains(p.getUniqueId().toString())) {
    						
    						String jobname = Main.pcfg.getString(p.getUniqueId() +".Firma");
    						// A company without a Lohn entry reads as 0, the default of getInt.
    						String lohn = Integer.toString(Main.firmacfg.getInt(jobname+".Lohn"));
    						
    						String jobinfos = Config.cfg.getString("Firma.JobInfo").replaceAll("%joblohn%", lohn).replaceAll("&", "§").replace("%jobname%", jobname).replaceAll("%pr%", Main.prefix).replaceAll("%jobart%", Main.firmacfg.getString(jobname+".Berufsart"));
    						p.sendMessage(jobinfos);
    						return true;
    					}else {
    						String jobinfos = Config.cfg.getString("Firma.KeinJob").replaceAll("&", "§").replaceAll("%pr%", Main.prefix);
    						p.sendMessage(jobinfos);
    						return true;
    					}
						
					}
    				
    			}
        		else if (args[0].equalsIgnoreCase("reload")) {
        			// Without firma.reload the reply is the same as for an unknown subcommand.
        			if (!p.hasPermission("firma.reload")) {
        				p.sendMessage(wrongCommand);
        				return true;
        			}
        			// Disable then enable runs the plugin's shutdown and startup one after the
        			// other within this call; the reply is sent only after enabling returns.
        			Bukkit.getPluginManager().disablePlugin(Main.instance);
        			
        			Bukkit.getPluginManager().enablePlugin(Main.instance);
        			
        			p.sendMessage(reloadmsg);
        			return true;
        		}else {
        			p.sendMessage(wrongCommand);
        			return true;
    			}
    				
        	}
        	// Two arguments cover bewerbung <company> and werbung an|aus; any other first word
        	// gets wrongCommand.
        	if (args.length == 2) {
        		if (!(args[0].equalsIgnoreCase("werbung"))) {
        			if (args[0].equalsIgnoreCase("bewerbung")) {
        				// In MYSQL mode the checks run in this order: sender has no company,
        				// company exists, sender has not yet applied there, and at most 44
        				// applications are already stored.
        				if (Configuration.cfg.getBoolean("MYSQL")) {
        					if (!SELECT.HavePlayerAccount(p.getUniqueId().toString())) {
        						if (SELECT.ExistFirmaName(args[1])) {
        							if (!SELECT.ExistBewerbungByFirmaFromUuid(args[1],p.getUniqueId().toString())) {
        								int i = 0;
        								
        								// The count is taken from the shared static list
        								// SELECT.arraybewerbung after this call. The list is
        								// cleared on both outcomes below, so entries from this
        								// request do not enter the next count.
        								SELECT.AllBewerbungFromFirma(args[1]);
        								
        								// The loop only counts entries; ss is not used.
        								for (String ss : SELECT.arraybewerbung) {
        									i++;
        								}	
        								// One more application is accepted while at most 44 exist.
        								// With 44 on record the 45th is stored; with 45 the
        								// request is refused with Firma.Bewerben.error.
        								if (i <= 44) {
        									// The id column is given '0'. The player's UUID is
        									// inserted as it is, while the company name, which
        									// comes straight from chat input, goes through
        									// escapeSql.
        									INSERT.set("INSERT INTO "+MYSQL.tablebewerbung+" (id, uuid, firma_name) VALUES ('0', '"+p.getUniqueId().toString()+"', '"+escapeSql(args[1])+"')");
        									
        									p.sendMessage(Bewerbungsucces);
        									SELECT.arraybewerbung.clear();
        									return true;
        								} else {
        									SELECT.arraybewerbung.clear();
        									p.sendMessage(Config.cfg.getString("Firma.Bewerben.error").replaceAll("&", "§").replaceAll("%pr%", Main.prefix));
        									return true;
        								}
        								
        								
        							}else {
        								p.sendMessage(Bewerbungfail);
        								return true;
        							}
        							
        						}else {
        							p.sendMessage(Firmanotexist);
        							return true;
        						}
        						
        					}else {
        						p.sendMessage(IsInFirma);
        						return true;
        					}
        					
        				} else {
        					// YAML mode keeps applications in bewerbungcfg as company name, then
        					// applicant UUID, then applicant name, and saves to
        					// Main.bewerbungenfile after each change.
        					if (!Main.pcfg.contains(p.getUniqueId().toString())) {
        						// The company must exist as a top-level key in firmacfg.
        						if (Main.firmacfg.contains(args[1])) {
        							// The dotted path company.uuid tells whether this player has
        							// already applied to that company.
        							if (!Main.bewerbungcfg.contains(args[1]+"."+p.getUniqueId())) {
        								int i = 0;
        								
        								// A company without a section yet has no applicants, so
        								// the first application is written and saved at once
        								// without counting.
        								if (Main.bewerbungcfg.contains(args[1])) {
        									// getKeys(false) returns only the direct children, one
        									// per applicant UUID, so i ends as the number of
        									// applicants.
        									for (String ss : Main.bewerbungcfg.getConfigurationSection(args[1]).getKeys(false)) {
        										i++;
        									}	
        								} else {
        									Main.bewerbungcfg.set(args[1]+"."+p.getUniqueId().toString(), p.getName());
        									// If saving throws, the stack trace is printed and the
        									// entry stays in memory; the player is still sent the
        									// success text.
        									try {
        										Main.bewerbungcfg.save(Main.bewerbungenfile);
        									} catch (IOException e) {
        										e.printStackTrace();
        									}
        									
        									p.sendMessage(Bewerbungsucces);
        									return true;
        								}
        								
        								// Same limit as the database path: up to 44 existing
        								// applicants lets one more in.
        								if (i <= 44) {
        									// The applicant's current name is stored as the value,
        									// under the UUID key.
        									Main.bewerbungcfg.set(args[1]+"."+p.getUniqueId().toString(), p.getName());
        									try {
        										Main.bewerbungcfg.save(Main.bewerbungenfile);
        									} catch (IOException e) {
        										e.printStackTrace();
        									}
        									
        									p.sendMessage(Bewerbungsucces);
        									return true;
        								} else {
        									p.sendMessage(Config.cfg.getString("Firma.Bewerben.error").replaceAll("&", "§").replaceAll("%pr%", Main.prefix));
        									return true;
        								}
        								
        							}else {
        								p.sendMessage(Bewerbungfail);
        								return true;
        							}
        							
        						}else {
        							p.sendMessage(Firmanotexist);
        							return true;
        						}
        						
        					}else {
        						p.sendMessage(IsInFirma);
        						return true;
        					}
        					
        				}
        				
            			
            		} else {
            			p.sendMessage(wrongCommand);
            			return true;
            		}
        		} else  {
        			// Only the stored owner of the sender's company may switch advertising.
        			// Main.werbung holds one entry per advertised company, this class only ever
        			// stores "an" as the value, and suchen lists its keys.
        			if (Configuration.cfg.getBoolean("MYSQL")) {
        				String firmaname = SELECT.getPlayerFirmaName(p.getUniqueId().toString());
        				String firmowner = SELECT.getFirmaOwner(firmaname);
        				// If the owner lookup returns null, equalsIgnoreCase is false and
        				// Werbungerror is sent.
        				if (p.getUniqueId().toString().equalsIgnoreCase(firmowner)) {
        					if (args[1].equalsIgnoreCase("an")) {
        						// Putting the same company again keeps a single entry, so repeated
        						// an has no further effect.
        						Main.werbung.put(firmaname, "an");
        						p.sendMessage(Werbungon);
        					} else if (args[1].equalsIgnoreCase("aus")) {
        						// aus for a company that is not advertising sends no message but
        						// still returns true.
        						if (Main.werbung.containsKey(firmaname)) {
        							Main.werbung.remove(firmaname);
        							p.sendMessage(Werbungoff);
        						}
        						
        					} else {
        						p.sendMessage(wrongCommand);
        						return true;
        					}
        					return true;
        				} else {
        					p.sendMessage(Werbungerror);
        					return true;
        				}
        				
            		} else {
            			// Same owner check, with the company name taken from pcfg and the owner
            			// from firmacfg.
            			String firmaname = Main.pcfg.getString(p.getUniqueId()+".Firma");
            			String firmowner = Main.firmacfg.getString(firmaname+".Besitzer");
            			if (p.getUniqueId().toString().equalsIgnoreCase(firmowner)) {
            				if (args[1].equalsIgnoreCase("an")) {
            					Main.werbung.put(firmaname, "an");
            					p.sendMessage(Werbungon);
            				} else if (args[1].equalsIgnoreCase("aus")) {
            					// The company name is read from pcfg again here and is the same
            					// value as firmaname.
            					if (Main.werbung.containsKey(Main.pcfg.getString(p.getUniqueId()+".Firma"))) {
            						Main.werbung.remove(firmaname);
            						p.sendMessage(Werbungoff);
            					}
            					
            				} else {
            					p.sendMessage(wrongCommand);
            					return true;
            				}
            				return true;
            			} else {
            				p.sendMessage(Werbungerror);
            				return true;
            			}
            			
            		}
        			
        		}
        	}else if (args.length == 3) {
        		// erstellen <name> <kind> accepts Bergmann, Holzfaeller, Fischer or
        		// Edelstein-haendler, matched ignoring case. Any other kind gets wrongCommand only
        		// after the company and name checks have passed.
        		if (args[0].equalsIgnoreCase("erstellen")) {
    				if (Configuration.cfg.getBoolean("MYSQL")) {
    					// A player who already has a player row cannot found another company.
    					if (SELECT.HavePlayerAccount(p.getUniqueId().toString())) {
    						p.sendMessage(firmacreatefail);
    						return true;
    					} else {
    						// Names are checked against existing companies before any kind or
    						// money is looked at.
    						if (SELECT.ExistFirmaName(args[1])) {
    							p.sendMessage(firmanameexist);
    							return true;
    						}else {
    							if (args[2].equalsIgnoreCase("Bergmann")) {
    								// Without an economy provider only the console is told; the
    								// player gets no reply and nothing is charged or written.
    								if (Main.eco == null) {Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Vault konnte nicht geladen werden")); return true;}
    								// A missing economy account is created first, so the balance
    								// check reads an account that exists.
    								if (!Main.eco.hasAccount(p)) {
    									Main.eco.createPlayerAccount(p);
    								}
    								
    								// Firma.price is read from Configuration.cfg as an int, and a
    								// balance equal to it is enough. With a price of 10000 and a
    								// balance of 10000 the founder is left with 0.
    								if (Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.price")) {
    									// Money is withdrawn before either row is written.
    									Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.price"));
    									// The founder's player row gets rank Arbeiter and
    									// einnahmen 0. Ownership is recorded only by besitzeruuid
    									// in the company row below, which verwaltung and werbung
    									// compare against.
    									INSERT.set("INSERT INTO "+MYSQL.tableplayer+" (id, uuid, firma, einnahmen, rank) VALUES ('0', '"+p.getUniqueId().toString()+"', '"+escapeSql(args[1])+"','0','Arbeiter')");
    									// The kind is stored in this branch's fixed spelling, not
    									// as typed, and every new company starts with einnahmen 0
    									// and lohn 50.
    									INSERT.set("INSERT INTO "+MYSQL.tablefirma+" (id, firma, firma_art, besitzeruuid, einnahmen, lohn) VALUES ('0', '"+escapeSql(args[1])+"', 'Bergmann','"+p.getUniqueId().toString()+"', '0', '50')");
    									
    									
    									// & is converted before %firma% is inserted, so colour
    									// codes typed in the company name are not converted in
    									// this message.
    									String firmasuccestocreatebergmann = Config.cfg.getString("Firma.Bergmann.create.succes").replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replace("%firma%", args[1]);
    									p.sendMessage(firmasuccestocreatebergmann);
    									return true;
    								}else {
    									p.sendMessage(firmafailnotenughmoneybergmann);
    									return true;
    								}
    								
    							}else if (args[2].equalsIgnoreCase("Holzfaeller")) {
    								// Same steps as the Bergmann branch; only the stored kind and
    								// the message keys differ.
    								if (Main.eco == null) {Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Vault konnte nicht geladen werden")); return true;}
    								if (!Main.eco.hasAccount(p)) {
    									Main.eco.createPlayerAccount(p);
    								}
    								
    								if (Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.price")) {
    									Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.price"));
    									INSERT.set("INSERT INTO "+MYSQL.tableplayer+" (id, uuid, firma, einnahmen, rank) VALUES ('0', '"+p.getUniqueId().toString()+"', '"+escapeSql(args[1])+"','0','Arbeiter')");
    									INSERT.set("INSERT INTO "+MYSQL.tablefirma+" (id, firma, firma_art, besitzeruuid, einnahmen, lohn) VALUES ('0', '"+escapeSql(args[1])+"', 'Holzfaeller','"+p.getUniqueId().toString()+"', '0', '50')");
    									
    									
    									String firmasuccestocreateholzfaeller = Config.cfg.getString("Firma.Holzfaeller.create.succes").replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replace("%firma%", args[1]);
    									p.sendMessage(firmasuccestocreateholzfaeller);
    									return true;
    								}else {
    									p.sendMessage(firmafailnotenughmoneyholzfaeller);
    									return true;
    								}
    								
    							}else if (args[2].equalsIgnoreCase("Fischer")) {
    								// Same steps as the Bergmann branch, storing Fischer.
    								if (Main.eco == null) {Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Vault konnte nicht geladen werden")); return true;}
    								if (!Main.eco.hasAccount(p)) {
    									Main.eco.createPlayerAccount(p);
    								}
    								
    								if (Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.price")) {
    									Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.price"));
    									INSERT.set("INSERT INTO "+MYSQL.tableplayer+" (id, uuid, firma, einnahmen, rank) VALUES ('0', '"+p.getUniqueId().toString()+"', '"+escapeSql(args[1])+"','0','Arbeiter')");
    									INSERT.set("INSERT INTO "+MYSQL.tablefirma+" (id, firma, firma_art, besitzeruuid, einnahmen, lohn) VALUES ('0', '"+escapeSql(args[1])+"', 'Fischer','"+p.getUniqueId().toString()+"', '0', '50')");
    									
    									
    									String firmasuccestocreatefischer = Config.cfg.getString("Firma.Fischer.create.succes").replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replace("%firma%", args[1]);
    									p.sendMessage(firmasuccestocreatefischer);
    									return true;
    								}else {
    									p.sendMessage(firmafailnotenughmoneyfischer);
    									return true;
    								}
    								
    							}else if (args[2].equalsIgnoreCase("Edelstein-haendler")) {
    								// Same steps again; the stored kind is Edelstein-haendler with
    								// a lower-case h, while its messages sit under
    								// Firma.Edelstein-Haendler.
    								if (Main.eco == null) {Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Vault konnte nicht geladen werden")); return true;}
    								if (!Main.eco.hasAccount(p)) {
    									Main.eco.createPlayerAccount(p);
    								}
    								
    								if (Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.price")) {
    									Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.price"));
    									INSERT.set("INSERT INTO "+MYSQL.tableplayer+" (id, uuid, firma, einnahmen, rank) VALUES ('0', '"+p.getUniqueId().toString()+"', '"+escapeSql(args[1])+"','0','Arbeiter')");
    									INSERT.set("INSERT INTO "+MYSQL.tablefirma+" (id, firma, firma_art, besitzeruuid, einnahmen, lohn) VALUES ('0', '"+escapeSql(args[1])+"', 'Edelstein-haendler','"+p.getUniqueId().toString()+"', '0', '50')");
    									
    									
    									String firmasuccestocreateedelsteinhaendler = Config.cfg.getString("Firma.Edelstein-Haendler.create.succes").replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replace("%firma%", args[1]);
    									p.sendMessage(firmasuccestocreateedelsteinhaendler);
    									return true;
    								}else {
    									p.sendMessage(firmafailnotenughmoneyedelsteinhaendler);
    									return true;
    								}
    								
    							}
    							else {
    								p.sendMessage(wrongCommand);
    								return true;
    							}
    						}
    						
    						
    					}
        			} else {
        				// YAML mode: a UUID key in pcfg means the player already has a company,
        				// and a top-level key in firmacfg equal to the requested name means the
        				// name is taken.
        				if (!Main.pcfg.contains(p.getUniqueId().toString())) {
        					if (!Main.firmacfg.contains(args[1])) {
        						
        						if (args[2].equalsIgnoreCase("Bergmann")) {
        							
        							if (Main.eco == null) {Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Vault konnte nicht geladen werden")); return true;}
        							if (!Main.eco.hasAccount(p)) {
        								Main.eco.createPlayerAccount(p);
        							}
        							// Bergmann tests the balance with >= while the other kinds
        							// return early on <; for any balance both forms take the same
        							// branch.
        							if (Main.eco.getBalance(p) >= Configuration.cfg.getInt("Firma.price")) {
        								Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.price"));
        								// Player entry: company name and income 0. Company entry:
        								// owner UUID, kind, income 0 and wage 50, the same
        								// defaults as the database rows.
        								Main.pcfg.set(p.getUniqueId()+".Firma", args[1]);
        								Main.pcfg.set(p.getUniqueId()+".Einnahme", 0);
        								
        								Main.firmacfg.set(args[1]+".Besitzer", p.getUniqueId().toString());
        								// args[2] is stored as typed, so its case follows the
        								// player's input, e.g. bergmann, unlike the fixed spelling
        								// used in MYSQL mode.
        								Main.firmacfg.set(args[1]+".Berufsart", args[2]);
        								Main.firmacfg.set(args[1]+".Einnahme", 0);
        								Main.firmacfg.set(args[1]+".Lohn", 50);
        								
        								// Both files are saved in one try block, so if saving the
        								// player file throws, the company file is not saved in
        								// this call.
        								try {
        									Main.pcfg.save(Main.pfile);
        									Main.firmacfg.save(Main.firmafile);
        								} catch (IOException e) {
        									// After a save error the failure text is sent and
        									// execution continues, so the success text below is
        									// also sent and the money stays withdrawn.
        									p.sendMessage(firmafailtocreatebergmann);
        								}
        								
        								String firmasuccestocreatebergmann = Config.cfg.getString("Firma.Bergmann.create.succes").replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replace("%firma%", args[1]);
        								p.sendMessage(firmasuccestocreatebergmann);
        								return true;
        							}else {
        								p.sendMessage(firmafailnotenughmoneybergmann);
        								return true;
        							}
        							
        						} else {
        							// Holzfaeller, Fischer and Edelstein-haendler repeat the
        							// Bergmann steps with an early return when money is short.
        							if (args[2].equalsIgnoreCase("Holzfaeller")) {
        								
        								if (Main.eco == null) {Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Vault konnte nicht geladen werden")); return true;}
        								if (!Main.eco.hasAccount(p)) {
        									Main.eco.createPlayerAccount(p);
        								}
        								if (Main.eco.getBalance(p) < Configuration.cfg.getInt("Firma.price")) {
        									p.sendMessage(firmafailnotenughmoneyholzfaeller);
        									return true;
        								}
        								// From here on the steps match the Bergmann branch:
        								// withdraw, fill both YAML entries, then save.
        								Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.price"));
        								Main.pcfg.set(p.getUniqueId()+".Firma", args[1]);
        								Main.pcfg.set(p.getUniqueId()+".Einnahme", 0);
        								Main.firmacfg.set(args[1]+".Besitzer", p.getUniqueId().toString());
        								Main.firmacfg.set(args[1]+".Berufsart", args[2]);
        								Main.firmacfg.set(args[1]+".Einnahme", 0);
        								Main.firmacfg.set(args[1]+".Lohn", 50);
        								try {
        									Main.pcfg.save(Main.pfile);
        									Main.firmacfg.save(Main.firmafile);
        								} catch (IOException e) {
        									p.sendMessage(firmafailtocreateholzfaeller);
        								}
        								
        								// As in the other kinds, this is sent even if the save
        								// above failed.
        								String firmasuccestocreateholzfaeller = Config.cfg.getString("Firma.Holzfaeller.create.succes").replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replace("%firma%", args[1]);
        								p.sendMessage(firmasuccestocreateholzfaeller);
        								return true;
        								
        							}else if (args[2].equalsIgnoreCase("Fischer")) {
        								
        								if (Main.eco == null) {Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Vault konnte nicht geladen werden")); return true;}
        								if (!Main.eco.hasAccount(p)) {
        									Main.eco.createPlayerAccount(p);
        								}
        								if (Main.eco.getBalance(p) < Configuration.cfg.getInt("Firma.price")) {
        									p.sendMessage(firmafailnotenughmoneyfischer);
        									return true;
        								}
        								Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.price"));
        								Main.pcfg.set(p.getUniqueId()+".Firma", args[1]);
        								Main.pcfg.set(p.getUniqueId()+".Einnahme", 0);
        								Main.firmacfg.set(args[1]+".Besitzer", p.getUniqueId().toString());
        								Main.firmacfg.set(args[1]+".Berufsart", args[2]);
        								Main.firmacfg.set(args[1]+".Einnahme", 0);
        								Main.firmacfg.set(args[1]+".Lohn", 50);
        								try {
        									Main.pcfg.save(Main.pfile);
        									Main.firmacfg.save(Main.firmafile);
        								} catch (IOException e) {
        									p.sendMessage(firmafailtocreatefischer);
        								}
        								
        								String firmasuccestocreatefischer = Config.cfg.getString("Firma.Fischer.create.succes").replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replace("%firma%", args[1]);
        								p.sendMessage(firmasuccestocreatefischer);
        								return true;
        								
        							}else if (args[2].equalsIgnoreCase("Edelstein-haendler")) {
        								
        								if (Main.eco == null) {Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Vault konnte nicht geladen werden")); return true;}
        								if (!Main.eco.hasAccount(p)) {
        									Main.eco.createPlayerAccount(p);
        								}
        								if (Main.eco.getBalance(p) < Configuration.cfg.getInt("Firma.price")) {
        									p.sendMessage(firmafailnotenughmoneyedelsteinhaendler);
        									return true;
        								}
        								// Same withdrawal and entries as the other kinds, with
        								// args[2] kept as the player typed it.
        								Main.eco.withdrawPlayer(p, Configuration.cfg.getInt("Firma.price"));
        								Main.pcfg.set(p.getUniqueId()+".Firma", args[1]);
        								Main.pcfg.set(p.getUniqueId()+".Einnahme", 0);
        								Main.firmacfg.set(args[1]+".Besitzer", p.getUniqueId().toString());
        								Main.firmacfg.set(args[1]+".Berufsart", args[2]);
        								Main.firmacfg.set(args[1]+".Einnahme", 0);
        								Main.firmacfg.set(args[1]+".Lohn", 50);
        								try {
        									Main.pcfg.save(Main.pfile);
        									Main.firmacfg.save(Main.firmafile);
        								} catch (IOException e) {
        									p.sendMessage(firmafailtocreateedelsteinhaendler);
        								}
        								
        								String firmasuccestocreateedelsteinhaendler = Config.cfg.getString("Firma.Edelstein-Haendler.create.succes").replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replace("%firma%", args[1]);
        								p.sendMessage(firmasuccestocreateedelsteinhaendler);
        								return true;
        								
        							}else {
        								p.sendMessage(wrongCommand);
        								return true;	
        							}
        						}
        						
        					} else {
        						p.sendMessage(firmanameexist);
        						return true;
        					}
        					
        				} else {
        					p.sendMessage(firmacreatefail);
        					return true;
        				}
        			}
        		    		
        		}else {
        			// Three arguments with any first word other than erstellen.
        			p.sendMessage(wrongCommand);
        			return true;
        	}
        }
        
        }
            
    // Reached only for non-player senders and for four or more arguments; returning false makes
    // Bukkit show the command's usage text.
    return false;
}
}
