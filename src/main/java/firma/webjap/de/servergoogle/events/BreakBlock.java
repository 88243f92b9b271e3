/*
 * Pays players in a configured world for breaking certain blocks on behalf of their firm. Money
 * goes through Vault, and firm data comes either from MySQL or from two YAML stores. The one
 * listener method checks, in order, a per-player on/off flag in Main.firmaanaus, the world name
 * and the MYSQL switch, then looks up the player's firm, its kind (Bergmann, Holzfaeller or
 * Edelstein-haendler) and its owner. For a matching block it clears the block, picks a per-rank
 * price from Configuration.cfg, takes 19 percent tax and splits the rest between worker and owner
 * by the firm's Lohn percentage. It then messages the player, deposits both shares and adds them
 * to stored income totals; the MySQL and file branches repeat these steps for each kind with
 * different storage calls.
 */
package firma.webjap.de.servergoogle.events;

import firma.webjap.de.servergoogle.Config;
import firma.webjap.de.servergoogle.Configuration;
import firma.webjap.de.servergoogle.Main;
import firma.webjap.de.servergoogle.mysql.MYSQL;
import firma.webjap.de.servergoogle.mysql.SELECT;
import firma.webjap.de.servergoogle.mysql.UPDATE;

import java.io.IOException;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit listener with no per-instance state: every instance shares the static plugin field and
 * the static maps, configs and economy held by Main.
 */
public class BreakBlock implements Listener{
	private static Plugin plugin;
	
	/**
	 * Stores the given plugin in the static field, so a later construction replaces the value for
	 * all instances.
	 */
	public BreakBlock(Plugin plugin) {
		BreakBlock.plugin = plugin;
	}
	
	/**
	 * Runs for every block break on the server. Nothing here cancels the event; payment works by
	 * replacing the block with air and depositing money. Only non-owners of a firm of a known kind
	 * who break a listed block type in the firm world get anything.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		// Every exception below is caught by the empty catch at the end, including null-pointer
		// ones from missing config keys or a malformed owner UUID. The handler then stops silently
		// at the first failure and keeps any side effects already done, such as a cleared block or
		// a deposit.
		try {
			// A player with no entry yet gets true, so the feature starts switched on; the flag is
			// keyed by the Player object.
			if(Main.firmaanaus.get(e.getPlayer()) == null){
				Main.firmaanaus.put(e.getPlayer(), true);
			}
			// Comparing with == true unboxes the Boolean; an entry that is false skips the whole
			// handler.
			if(Main.firmaanaus.get(e.getPlayer()) == true){
				
				// getString returns null when Firma_World is missing, and equalsIgnoreCase on it
				// then throws into the outer catch, so nothing is paid. The world name is compared
				// without case.
				if(Configuration.cfg.getString("Firma_World").equalsIgnoreCase(e.getPlayer().getWorld().getName())){
				    // The MYSQL switch chooses the storage: true reads firm data through SELECT
				    // and writes income with UPDATE, false uses Main.pcfg and Main.firmacfg and
				    // saves them to their files.
				    if(Configuration.cfg.getBoolean("MYSQL") == true){
						// The player's UUID string keys the lookup, and the firm name then drives
						// every later lookup for kind, owner, wage percentage and income.
						String firmaname = SELECT.getPlayerFirmaName(e.getPlayer().getUniqueId().toString());
						String art = SELECT.getFirmaArt(firmaname);
						// The firm owner is excluded: only players whose UUID differs from the
						// owner's, compared without case, earn from breaks. art is not
						// null-checked, so a firm with no kind throws at the first comparison
						// below.
						if(!SELECT.getFirmaOwner(firmaname).equalsIgnoreCase(e.getPlayer().getUniqueId().toString())) {
							// The three kind checks are separate ifs, not else-if; at most one
							// matches because each compares the same art to a different value.
							if(art.equalsIgnoreCase("Bergmann")){
								// Only these four materials pay a Bergmann; any other block leaves
								// the event untouched and earns nothing.
								if(e.getBlock().getType() == Material.STONE||e.getBlock().getType() == Material.GLOWSTONE||e.getBlock().getType() == Material.SANDSTONE||e.getBlock().getType() == Material.RED_SANDSTONE){
									// The block is cleared before the Vault check, so it
									// disappears even when the economy is missing and nothing is
									// paid.
									e.getBlock().setType(Material.AIR);
							  	    
									if(Main.eco != null){
					    	    		// An account is created first so the deposit below has a
					    	    		// target.
					    	    		if (!Main.eco.hasAccount(e.getPlayer())) {
					    					Main.eco.createPlayerAccount(e.getPlayer());
					    				}
					    	    			// Starts at 0, so a rank outside the four names gives
					    	    			// zero shares, but the messages, deposits and database
					    	    			// writes still run.
					    	    			double blockpreis = 0;
					    	    			// Each branch calls getPlayerRank again, one query per
					    	    			// comparison and up to four per break. The rank
					    	    			// Arbeiter reads the price key ending in Mitarbeiter.
					    	    			if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Arbeiter")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Bergmann.Mitarbeiter");
					    	    	   			}else if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Azubi")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Bergmann.Azubi");
					    	    	   			}else if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Festangestellter")){
					    	    	   			blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Bergmann.Festangestellter");
					    	    	   			}else if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Meister")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Bergmann.Meister");
					    	    	    		}
					    	    			// Tax is fixed at 19 percent of the price and is
					    	    			// deposited to nobody; it only lowers the amount to
					    	    			// split.
					    	    			int steuer = 19;
					    	    			// The firm's Lohn is the worker's share in whole
					    	    			// percent, and the owner gets the remainder. A Lohn
					    	    			// above 100 makes prozentfirma negative and so the
					    	    			// owner's share negative, and a Lohn below 0 does the
					    	    			// same to the worker's share.
					    	    			int prozentarbeiter = SELECT.getFirmaLohn(firmaname);
					    	    			int prozentfirma = 100;
					    	    			prozentfirma = prozentfirma - prozentarbeiter;
					    	    			// Worked example: a price of 10 gives tax 10/100*19 =
					    	    			// 1.9 and a net of 8.1. With Lohn 60 the worker gets
					    	    			// 8.1/100*60 = 4.86 and the firm 8.1/100*40 = 3.24,
					    	    			// both up to floating-point rounding.
					    	    			double steuersumme = blockpreis/100*steuer;
					    	    			// From here on blockpreis holds the net amount after
					    	    			// tax.
					    	    			blockpreis = blockpreis - steuersumme;
					    	    			double summearbeiter = blockpreis/100*prozentarbeiter;
					    	    			// blockpreis is cast to float before dividing, so this
					    	    			// share carries float precision while the worker's
					    	    			// share stays double.
					    	    			double summefirma = (float)blockpreis/100*prozentfirma;
					    	    			// The chat text shows the sums as floats. The
					    	    			// deposits and stored totals use the double values.
					    	    			// replaceAll treats its replacement as a regex
					    	    			// replacement, so a '$' or '\' in Main.prefix is read
					    	    			// as a group reference or an escape. Placeholders are
					    	    			// filled before '&' becomes '§'. A missing template
					    	    			// yields null, and the handler then stops before any
					    	    			// deposit.
					    	    			String LohnToSelf = Config.cfg.getString("Firma.Lohn.toSelf.Bergmann").replaceAll("%summearbeiter%", String.valueOf((float) summearbeiter)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentarbeiter%", String.valueOf(prozentarbeiter));
					    	    			// Same fill steps for the firm message. Only the sum
					    	    			// placeholder is replaced before the colour step; %pr%
					    	    			// and the percentage come after it, so an '&' inside
					    	    			// Main.prefix is not turned into a colour code.
					    	    			String LohntoFirma = Config.cfg.getString("Firma.Lohn.toFirma.Bergmann").replaceAll("%summefirma%", String.valueOf((float) summefirma)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentfirma%", String.valueOf(prozentfirma));

					    	    			// The player sees both lines, with an empty line
					    	    			// between them, before any money moves.
					    	    			e.getPlayer().sendMessage(LohnToSelf);
					    	    			e.getPlayer().sendMessage("");
					    	    			e.getPlayer().sendMessage(LohntoFirma);

					    	    			// The worker is paid before the owner lookup and the
					    	    			// income writes, so if a later step throws, this
					    	    			// deposit has already happened.
					    	    			Main.eco.depositPlayer(e.getPlayer(), summearbeiter);
					    	    			String owner = SELECT.getFirmaOwner(firmaname);
					    	    			// UUID.fromString throws on a malformed owner value;
					    	    			// the owner's share and both income totals are then
					    	    			// skipped.
					    	    			UUID ownerp = UUID.fromString(owner);
					    	    			// Bukkit.getOfflinePlayer lets the owner be paid while
					    	    			// not online.
					    	    			Main.eco.depositPlayer(Bukkit.getOfflinePlayer(ownerp), summefirma);
					    	    			// Running totals are read, increased in Java and
					    	    			// written back as literal numbers, rather than
					    	    			// incremented inside SQL.
					    	    			double firmaeinnahmen = SELECT.getFirmaEinnahmen(firmaname);
					    	    			double arbeitereinnahmen = SELECT.getPlayerEinnahmen(e.getPlayer().getUniqueId().toString());
									  	    firmaeinnahmen+=summefirma;
									  	    arbeitereinnahmen+=summearbeiter;
									  	    // The firm name is looked up again for the WHERE
									  	    // clause. Backslashes are doubled first and single
									  	    // quotes after, so each becomes two characters in the
									  	    // SQL text. Income is written as Java's double text
									  	    // inside quotes.
									  	    UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET einnahmen='"+firmaeinnahmen+"' WHERE firma='"+SELECT.getPlayerFirmaName(e.getPlayer().getUniqueId().toString()).replace("\\", "\\\\").replace("'", "''")+"'");
					    	    			// The player row is keyed by the UUID string, which
					    	    			// holds only hex digits and dashes.
					    	    			UPDATE.update("UPDATE "+MYSQL.tableplayer+" SET einnahmen='"+arbeitereinnahmen+"' WHERE uuid='"+e.getPlayer().getUniqueId().toString()+"'");
					    	    	    }else{
					    	    			// With no economy hooked, only a red console line
					    	    			// appears; the block has already been removed.
					    	    			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cVault wurde nicht geladen"));
					    	    	    }
								}
							}
						
							// Holzfaeller pays only for Material.LOG; no other block type matches
							// this check.
							if(art.equalsIgnoreCase("Holzfaeller")){
								if(e.getBlock().getType() == Material.LOG){
									e.getBlock().setType(Material.AIR);
							  	    
									if(Main.eco != null){
					    	    		if (!Main.eco.hasAccount(e.getPlayer())) {
					    					Main.eco.createPlayerAccount(e.getPlayer());
					    				}
					    	    			double blockpreis = 0;
					    	    			if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Arbeiter")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Holzfaeller.Mitarbeiter");
					    	    	   			}else if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Azubi")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Holzfaeller.Azubi");
					    	    	   			}else if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Festangestellter")){
					    	    	   			blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Holzfaeller.Festangestellter");
					    	    	   			}else if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Meister")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Holzfaeller.Meister");
					    	    	    		}
					    	    			// Sends the raw price before tax to the player as a
					    	    			// plain number; only this kind in the MySQL branch
					    	    			// does so.
					    	    			e.getPlayer().sendMessage(blockpreis+"");
					    	    			int steuer = 19;
					    	    			int prozentarbeiter = SELECT.getFirmaLohn(firmaname);
					    	    			int prozentfirma = 100;
					    	    			prozentfirma = prozentfirma - prozentarbeiter;
					    	    			double steuersumme = blockpreis/100*steuer;
					    	    			blockpreis = blockpreis - steuersumme;
					    	    			double summearbeiter = blockpreis/100*prozentarbeiter;
					    	    			// No float cast here, unlike the Bergmann branches, so
					    	    			// both shares stay full double.
					    	    			double summefirma = blockpreis/100*prozentfirma;
	    
					    	    			String LohnToSelf = Config.cfg.getString("Firma.Lohn.toSelf.Holzfaeller").replaceAll("%summearbeiter%", String.valueOf((float) summearbeiter)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentarbeiter%", String.valueOf(prozentarbeiter));
					    	    			String LohntoFirma = Config.cfg.getString("Firma.Lohn.toFirma.Holzfaeller").replaceAll("%summefirma%", String.valueOf((float) summefirma)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentfirma%", String.valueOf(prozentfirma));

					    	    			e.getPlayer().sendMessage(LohnToSelf);
					    	    			e.getPlayer().sendMessage("");
					    	    			e.getPlayer().sendMessage(LohntoFirma);

					    	    			Main.eco.depositPlayer(e.getPlayer(), summearbeiter);
					    	    			String owner = SELECT.getFirmaOwner(firmaname);
					    	    			UUID ownerp = UUID.fromString(owner);
					    	    			Main.eco.depositPlayer(Bukkit.getOfflinePlayer(ownerp), summefirma);
					    	    			double firmaeinnahmen = SELECT.getFirmaEinnahmen(firmaname);
					    	    			double arbeitereinnahmen = SELECT.getPlayerEinnahmen(e.getPlayer().getUniqueId().toString());
									  	    firmaeinnahmen+=summefirma;
									  	    arbeitereinnahmen+=summearbeiter;
									  	    UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET einnahmen='"+firmaeinnahmen+"' WHERE firma='"+SELECT.getPlayerFirmaName(e.getPlayer().getUniqueId().toString()).replace("\\", "\\\\").replace("'", "''")+"'");
					    	    			UPDATE.update("UPDATE "+MYSQL.tableplayer+" SET einnahmen='"+arbeitereinnahmen+"' WHERE uuid='"+e.getPlayer().getUniqueId().toString()+"'");
					    	    	    }else{
					    	    			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cVault wurde nicht geladen"));
					    	    	    }
								}
							}
						
							// The kind is compared as Edelstein-haendler without case, while the
							// price and message keys below are spelled Edelstein-Haendler.
							if(art.equalsIgnoreCase("Edelstein-haendler")){
								// Only these seven ore materials pay in this kind.
								if(e.getBlock().getType() == Material.DIAMOND_ORE||e.getBlock().getType() == Material.EMERALD_ORE||e.getBlock().getType() == Material.GOLD_ORE||e.getBlock().getType() == Material.IRON_ORE||e.getBlock().getType() == Material.LAPIS_ORE||e.getBlock().getType() == Material.REDSTONE_ORE||e.getBlock().getType() == Material.COAL_ORE){
									e.getBlock().setType(Material.AIR);
							  	    
									if(Main.eco != null){
					    	    		if (!Main.eco.hasAccount(e.getPlayer())) {
					    					Main.eco.createPlayerAccount(e.getPlayer());
					    				}
					    	    			double blockpreis = 0;
					    	    			if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Arbeiter")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Edelstein-Haendler.Mitarbeiter");
					    	    	   			}else if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Azubi")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Edelstein-Haendler.Azubi");
					    	    	   			}else if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Festangestellter")){
					    	    	   			blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Edelstein-Haendler.Festangestellter");
					    	    	   			}else if(SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Meister")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Edelstein-Haendler.Meister");
					    	    	    		}
					    	    			int steuer = 19;
					    	    			int prozentarbeiter = SELECT.getFirmaLohn(firmaname);
					    	    			int prozentfirma = 100;
					    	    			prozentfirma = prozentfirma - prozentarbeiter;
					    	    			double steuersumme = blockpreis/100*steuer;
					    	    			blockpreis = blockpreis - steuersumme;
					    	    			double summearbeiter = blockpreis/100*prozentarbeiter;
					    	    			double summefirma = blockpreis/100*prozentfirma;
	    
					    	    			String LohnToSelf = Config.cfg.getString("Firma.Lohn.toSelf.Edelstein-Haendler").replaceAll("%summearbeiter%", String.valueOf((float) summearbeiter)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentarbeiter%", String.valueOf(prozentarbeiter));
					    	    			String LohntoFirma = Config.cfg.getString("Firma.Lohn.toFirma.Edelstein-Haendler").replaceAll("%summefirma%", String.valueOf((float) summefirma)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentfirma%", String.valueOf(prozentfirma));

					    	    			e.getPlayer().sendMessage(LohnToSelf);
					    	    			e.getPlayer().sendMessage("");
					    	    			e.getPlayer().sendMessage(LohntoFirma);

					    	    			Main.eco.depositPlayer(e.getPlayer(), summearbeiter);
					    	    			String owner = SELECT.getFirmaOwner(firmaname);
					    	    			UUID ownerp = UUID.fromString(owner);
					    	    			Main.eco.depositPlayer(Bukkit.getOfflinePlayer(ownerp), summefirma);
					    	    			double firmaeinnahmen = SELECT.getFirmaEinnahmen(firmaname);
					    	    			double arbeitereinnahmen = SELECT.getPlayerEinnahmen(e.getPlayer().getUniqueId().toString());
									  	    firmaeinnahmen+=summefirma;
									  	    arbeitereinnahmen+=summearbeiter;
									  	    UPDATE.update("UPDATE "+MYSQL.tablefirma+" SET einnahmen='"+firmaeinnahmen+"' WHERE firma='"+SELECT.getPlayerFirmaName(e.getPlayer().getUniqueId().toString()).replace("\\", "\\\\").replace("'", "''")+"'");
					    	    			UPDATE.update("UPDATE "+MYSQL.tableplayer+" SET einnahmen='"+arbeitereinnahmen+"' WHERE uuid='"+e.getPlayer().getUniqueId().toString()+"'");
					    	    	    }else{
					    	    			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cVault wurde nicht geladen"));
					    	    	    }
								}
							}
						}
				    }else{
				    	// The file branch mirrors the MySQL one: the player entry <uuid>.Firma
				    	// gives the firm name, and the firm section holds Berufsart, Besitzer,
				    	// Lohn, Einnahme and one rank per employee UUID under Mitarbeiter.
				    	String firmaname = Main.pcfg.getString(e.getPlayer().getUniqueId().toString()+".Firma");
						String art = Main.firmacfg.getString(firmaname+".Berufsart");
						// Owner exclusion as above, read from the Besitzer key; a missing key
						// makes getString return null and the comparison throws into the outer
						// catch.
						if(!Main.firmacfg.getString(firmaname+".Besitzer").equalsIgnoreCase(e.getPlayer().getUniqueId().toString())) {
							if(art.equalsIgnoreCase("Bergmann")){
								if(e.getBlock().getType() == Material.STONE||e.getBlock().getType() == Material.GLOWSTONE||e.getBlock().getType() == Material.SANDSTONE||e.getBlock().getType() == Material.RED_SANDSTONE){
									e.getBlock().setType(Material.AIR);
							  	    
									if(Main.eco != null){
					    	    		if (!Main.eco.hasAccount(e.getPlayer())) {
					    					Main.eco.createPlayerAccount(e.getPlayer());
					    				}
					    	    			// Unlike the other kinds, the start value here is 2.
					    	    			// In file storage a Bergmann whose rank matches none
					    	    			// of the four names is therefore priced at 2, leaving
					    	    			// 1.62 to split after tax.
					    	    			double blockpreis = 2;
					    	    			// The rank comes from the firm section under
					    	    			// Mitarbeiter.<uuid>; a player missing there makes
					    	    			// getString return null, and the first comparison
					    	    			// throws.
					    	    			if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Arbeiter")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Bergmann.Mitarbeiter");
					    	    	   			}else if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Azubi")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Bergmann.Azubi");
					    	    	   			}else if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Festangestellter")){
					    	    	   			blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Bergmann.Festangestellter");
					    	    	   			}else if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Meister")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Bergmann.Meister");
					    	    	    		}
					    	    			int steuer = 19;
					    	    			// getInt returns 0 for a missing Lohn, which gives the
					    	    			// whole net price to the owner.
					    	    			int prozentarbeiter = Main.firmacfg.getInt(firmaname+".Lohn");
					    	    			int prozentfirma = 100;
					    	    			prozentfirma = prozentfirma - prozentarbeiter;
					    	    			double steuersumme = blockpreis/100*steuer;
					    	    			blockpreis = blockpreis - steuersumme;
					    	    			double summearbeiter = blockpreis/100*prozentarbeiter;
					    	    			double summefirma = (float)blockpreis/100*prozentfirma;
	    
					    	    			// Messages come from Config.cfg, a separate object
					    	    			// from the Configuration.cfg that holds prices and
					    	    			// switches.
					    	    			String LohnToSelf = Config.cfg.getString("Firma.Lohn.toSelf.Bergmann").replaceAll("%summearbeiter%", String.valueOf((float) summearbeiter)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentarbeiter%", String.valueOf(prozentarbeiter));
					    	    			String LohntoFirma = Config.cfg.getString("Firma.Lohn.toFirma.Bergmann").replaceAll("%summefirma%", String.valueOf((float) summefirma)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentfirma%", String.valueOf(prozentfirma));

					    	    			e.getPlayer().sendMessage(LohnToSelf);
					    	    			e.getPlayer().sendMessage("");
					    	    			e.getPlayer().sendMessage(LohntoFirma);

					    	    			Main.eco.depositPlayer(e.getPlayer(), summearbeiter);
					    	    			// The owner's UUID string comes from Besitzer, the
					    	    			// same key used in the exclusion check.
					    	    			String owner = Main.firmacfg.getString(firmaname+".Besitzer");
					    	    			UUID ownerp = UUID.fromString(owner);
					    	    			Main.eco.depositPlayer(Bukkit.getOfflinePlayer(ownerp), summefirma);
					    	    			// getDouble yields 0 for a missing Einnahme, so the
					    	    			// first payment starts that total from zero.
					    	    			double firmaeinnahmen = Main.firmacfg.getDouble(firmaname+".Einnahme");
					    	    			double arbeitereinnahmen = Main.pcfg.getDouble(e.getPlayer().getUniqueId().toString()+".Einnahme");
									  	    firmaeinnahmen+=summefirma;
									  	    arbeitereinnahmen+=summearbeiter;
									  	  // set changes only the in-memory config; the save calls
									  	  // below write both files to disk on every paying break.
									  	  Main.firmacfg.set(firmaname+".Einnahme", firmaeinnahmen);
									  	  Main.pcfg.set(e.getPlayer().getUniqueId().toString()+".Einnahme", arbeitereinnahmen);
									  	  // firmacfg is saved first. If that save fails, the
									  	  // IOException skips the player file save, and only the
									  	  // stack trace is printed while the in-memory values stay
									  	  // updated.
									  	  try {
											Main.firmacfg.save(Main.firmafile);
											Main.pcfg.save(Main.pfile);
										} catch (IOException e1) {
											e1.printStackTrace();
										}
					    	    	    }else{
					    	    			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cVault wurde nicht geladen"));
					    	    	    }
								}
							}
						
							// Holzfaeller in file storage follows the same steps, starting from a
							// price of 0 and sending no price message.
							if(art.equalsIgnoreCase("Holzfaeller")){
								if(e.getBlock().getType() == Material.LOG){
									e.getBlock().setType(Material.AIR);
							  	    
									if(Main.eco != null){
					    	    		if (!Main.eco.hasAccount(e.getPlayer())) {
					    					Main.eco.createPlayerAccount(e.getPlayer());
					    				}
					    	    			double blockpreis = 0;
					    	    			if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Arbeiter")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Holzfaeller.Mitarbeiter");
					    	    	   			}else if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Azubi")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Holzfaeller.Azubi");
					    	    	   			}else if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Festangestellter")){
					    	    	   			blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Holzfaeller.Festangestellter");
					    	    	   			}else if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Meister")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Holzfaeller.Meister");
					    	    	    		}
					    	    			int steuer = 19;
					    	    			int prozentarbeiter = Main.firmacfg.getInt(firmaname+".Lohn");
					    	    			int prozentfirma = 100;
					    	    			prozentfirma = prozentfirma - prozentarbeiter;
					    	    			double steuersumme = blockpreis/100*steuer;
					    	    			blockpreis = blockpreis - steuersumme;
					    	    			double summearbeiter = blockpreis/100*prozentarbeiter;
					    	    			double summefirma = blockpreis/100*prozentfirma;
	    
					    	    			String LohnToSelf = Config.cfg.getString("Firma.Lohn.toSelf.Holzfaeller").replaceAll("%summearbeiter%", String.valueOf((float) summearbeiter)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentarbeiter%", String.valueOf(prozentarbeiter));
					    	    			String LohntoFirma = Config.cfg.getString("Firma.Lohn.toFirma.Holzfaeller").replaceAll("%summefirma%", String.valueOf((float) summefirma)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentfirma%", String.valueOf(prozentfirma));

					    	    			e.getPlayer().sendMessage(LohnToSelf);
					    	    			e.getPlayer().sendMessage("");
					    	    			e.getPlayer().sendMessage(LohntoFirma);

					    	    			Main.eco.depositPlayer(e.getPlayer(), summearbeiter);
					    	    			String owner = Main.firmacfg.getString(firmaname+".Besitzer");
					    	    			UUID ownerp = UUID.fromString(owner);
					    	    			Main.eco.depositPlayer(Bukkit.getOfflinePlayer(ownerp), summefirma);
					    	    			double firmaeinnahmen = Main.firmacfg.getDouble(firmaname+".Einnahme");
					    	    			double arbeitereinnahmen = Main.pcfg.getDouble(e.getPlayer().getUniqueId().toString()+".Einnahme");
									  	    firmaeinnahmen+=summefirma;
									  	    arbeitereinnahmen+=summearbeiter;
									  	  Main.firmacfg.set(firmaname+".Einnahme", firmaeinnahmen);
									  	  Main.pcfg.set(e.getPlayer().getUniqueId().toString()+".Einnahme", arbeitereinnahmen);
									  	  // Same save order and failure handling as in the
									  	  // Bergmann branch.
									  	  try {
											Main.firmacfg.save(Main.firmafile);
											Main.pcfg.save(Main.pfile);
										} catch (IOException e1) {
											e1.printStackTrace();
										}
					    	    	    }else{
					    	    			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cVault wurde nicht geladen"));
					    	    	    }
								}
							}
						
							// Edelstein-haendler in file storage matches the same seven ores as
							// the MySQL branch.
							if(art.equalsIgnoreCase("Edelstein-haendler")){
								if(e.getBlock().getType() == Material.DIAMOND_ORE||e.getBlock().getType() == Material.EMERALD_ORE||e.getBlock().getType() == Material.GOLD_ORE||e.getBlock().getType() == Material.IRON_ORE||e.getBlock().getType() == Material.LAPIS_ORE||e.getBlock().getType() == Material.REDSTONE_ORE||e.getBlock().getType() == Material.COAL_ORE){
									e.getBlock().setType(Material.AIR);
							  	    
									if(Main.eco != null){
					    	    		if (!Main.eco.hasAccount(e.getPlayer())) {
					    					Main.eco.createPlayerAccount(e.getPlayer());
					    				}
					    	    			double blockpreis = 0;
					    	    			if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Arbeiter")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Edelstein-Haendler.Mitarbeiter");
					    	    	   			}else if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Azubi")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Edelstein-Haendler.Azubi");
					    	    	   			}else if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Festangestellter")){
					    	    	   			blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Edelstein-Haendler.Festangestellter");
					    	    	   			}else if(Main.firmacfg.getString(firmaname+".Mitarbeiter."+e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Meister")){
					    	    				blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Edelstein-Haendler.Meister");
					    	    	    		}
					    	    			int steuer = 19;
					    	    			int prozentarbeiter = Main.firmacfg.getInt(firmaname+".Lohn");
					    	    			int prozentfirma = 100;
					    	    			prozentfirma = prozentfirma - prozentarbeiter;
					    	    			double steuersumme = blockpreis/100*steuer;
					    	    			blockpreis = blockpreis - steuersumme;
					    	    			double summearbeiter = blockpreis/100*prozentarbeiter;
					    	    			double summefirma = blockpreis/100*prozentfirma;
	    
					    	    			String LohnToSelf = Config.cfg.getString("Firma.Lohn.toSelf.Edelstein-Haendler").replaceAll("%summearbeiter%", String.valueOf((float) summearbeiter)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentarbeiter%", String.valueOf(prozentarbeiter));
					    	    			String LohntoFirma = Config.cfg.getString("Firma.Lohn.toFirma.Edelstein-Haendler").replaceAll("%summefirma%", String.valueOf((float) summefirma)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentfirma%", String.valueOf(prozentfirma));

					    	    			e.getPlayer().sendMessage(LohnToSelf);
					    	    			e.getPlayer().sendMessage("");
					    	    			e.getPlayer().sendMessage(LohntoFirma);

					    	    			Main.eco.depositPlayer(e.getPlayer(), summearbeiter);
					    	    			String owner = Main.firmacfg.getString(firmaname+".Besitzer");
					    	    			UUID ownerp = UUID.fromString(owner);
					    	    			Main.eco.depositPlayer(Bukkit.getOfflinePlayer(ownerp), summefirma);
					    	    			double firmaeinnahmen = Main.firmacfg.getDouble(firmaname+".Einnahme");
					    	    			double arbeitereinnahmen = Main.pcfg.getDouble(e.getPlayer().getUniqueId().toString()+".Einnahme");
									  	    firmaeinnahmen+=summefirma;
									  	    arbeitereinnahmen+=summearbeiter;
									  	  // Totals are updated and saved exactly as for the other
									  	  // two kinds.
									  	  Main.firmacfg.set(firmaname+".Einnahme", firmaeinnahmen);
									  	  Main.pcfg.set(e.getPlayer().getUniqueId().toString()+".Einnahme", arbeitereinnahmen);
									  	  try {
											Main.firmacfg.save(Main.firmafile);
											Main.pcfg.save(Main.pfile);
										} catch (IOException e1) {
											e1.printStackTrace();
										}
					    	    	    }else{
					    	    			// Printed once for each qualifying break while the
					    	    			// economy is absent.
					    	    			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cVault wurde nicht geladen"));
					    	    	    }
								}
							}
						}
				    }
			    }
			}
		}catch(Exception ex){
		}
	}
}
