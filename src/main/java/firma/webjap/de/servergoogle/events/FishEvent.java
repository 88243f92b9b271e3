/*
 * Pays firm employees when they catch a fish in the configured firm world. The per-player flag in
 * Main.firmaanaus defaults to true. The base reward comes from the player's rank; 19 percent tax
 * is taken off, and the rest is split between the worker (the firm's Lohn percent) and the firm
 * owner through Main.eco. The income totals are then stored in MySQL tables or YAML files,
 * depending on the MYSQL setting. Owners earn nothing from their own catches, and the event is
 * cancelled only after a payout.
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
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.plugin.Plugin;

public class FishEvent implements Listener {
	
	/**
	 * Static, so every instance shares it and the most recently constructed listener's plugin
	 * replaces any earlier one.
	 */
	private static Plugin plugin;

	public FishEvent (Plugin plugin) {
		FishEvent.plugin = plugin;
	}

	@EventHandler
	public void fishing(PlayerFishEvent e) {
		// Any exception in the body is swallowed by the empty catch below. An exception can come
		// from a missing config key, an unknown firm, a malformed owner UUID or a lookup error. A
		// failure partway through can leave the worker paid without the owner deposit or the
		// updated totals.
		try {
			Player p = e.getPlayer();
			// A player with no entry (for example one added before onJoin ran) is treated as
			// enabled. This also guarantees the unboxing on the next check never meets null.
			if(Main.firmaanaus.get(e.getPlayer()) == null) {
				Main.firmaanaus.put(e.getPlayer(), true);
			}
			if(Main.firmaanaus.get(p) == true) {
			
				
				Bukkit.getConsoleSender().sendMessage("§4test" + 1);
				if(e.getState().equals(PlayerFishEvent.State.CAUGHT_FISH)) {
					Bukkit.getConsoleSender().sendMessage("§4test" + 1);
					// If "Firma_World" is unset, getString returns null, and the resulting
					// exception ends handling silently through the outer catch.
					if (Configuration.cfg.getString("Firma_World").equalsIgnoreCase(e.getPlayer().getWorld().getName())) {
						Bukkit.getConsoleSender().sendMessage("§4test" + 2);
						
						if(Configuration.cfg.getBoolean("MYSQL") == true) {
							Bukkit.getConsoleSender().sendMessage("§4test" + 3);
							String firmaname = SELECT.getPlayerFirmaName(e.getPlayer().getUniqueId().toString());
							String art = SELECT.getFirmaArt(firmaname);
							// A player without a firm yields a null name or kind here. The
							// resulting exception means no payout.
							if(art.equalsIgnoreCase("Fischer")){
								Bukkit.getConsoleSender().sendMessage("§4test" + 4);
								
								// Only non-owner members are paid, so the owner never rewards
								// themselves twice.
								if(!SELECT.getFirmaOwner(firmaname).equalsIgnoreCase(e.getPlayer().getUniqueId().toString())) {
									Bukkit.getConsoleSender().sendMessage("§4test" + 5);
									if (Main.eco != null) {
										Bukkit.getConsoleSender().sendMessage("§4test" + 6);
										
										if (!Main.eco.hasAccount(e.getPlayer())) {
											Main.eco.createPlayerAccount(e.getPlayer());
										}

										Bukkit.getConsoleSender().sendMessage("§4test" + 7);
										
										// Ranks other than the four below leave the price at 0.0.
										// Zero sums are still messaged and deposited, and the
										// event is still cancelled.
										double blockpreis = 0.0;

										// The rank is fetched again for each comparison, so this
										// chain can make up to four database lookups.
										if (SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Arbeiter")) {
											blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Fischer.Mitarbeiter");

										} else if (SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Azubi")) {
											blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Fischer.Azubi");
										} else if (SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Festangestellter")) {
											blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Fischer.Festangestellter");
										} else if (SELECT.getPlayerRank(e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Meister")) {
											blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Fischer.Meister");
										}
										
										int steuer = 19;
										int prozentarbeiter = SELECT.getFirmaLohn(firmaname);
										
										// The firm gets whatever the worker's percentage leaves.
										// With Lohn 100, the owner receives nothing.
										int prozentfirma = 100;
										prozentfirma -= prozentarbeiter;
										
										// steuer takes 19 percent off first. Example: 10.0
										// gives tax 1.9 and net 8.1; with Lohn 30 the worker gets
										// 2.43 and the firm 5.67.
										double steuersumme = (blockpreis / 100) * steuer;
										blockpreis -= steuersumme;
										
										// Both shares are taken from the taxed amount, so together
										// they equal the net price.
										double summearbeiter = (blockpreis / 100) * prozentarbeiter;
										
										double summefirma = (blockpreis / 100) * prozentfirma;
										
										// The chat text shows the sums as floats; deposits use
										// the double sums.
										// Colour codes are converted before the prefix is
										// inserted, so an & inside the prefix stays literal.
										String LohnToSelf = Config.cfg.getString("Firma.Lohn.toSelf.Fischer").replaceAll("%summearbeiter%", String.valueOf((float) summearbeiter)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentarbeiter%", String.valueOf(prozentarbeiter));
										
										String LohntoFirma = Config.cfg.getString("Firma.Lohn.toFirma.Fischer").replaceAll("%summefirma%", String.valueOf((float) summefirma)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentfirma%", String.valueOf(prozentfirma));
										
										e.getPlayer().sendMessage(LohnToSelf);
										e.getPlayer().sendMessage("");
										e.getPlayer().sendMessage(LohntoFirma);
										
										// The worker is paid before the owner's UUID is parsed. If
										// UUID.fromString throws on a malformed owner value, the
										// worker keeps the payment.
										Main.eco.depositPlayer(e.getPlayer(), summearbeiter);
										
										String owner = SELECT.getFirmaOwner(firmaname);
										UUID ownerp = UUID.fromString(owner);
										// The owner is paid as an offline player, so the deposit
										// does not require the owner to be online.
										Main.eco.depositPlayer(Bukkit.getOfflinePlayer(ownerp), summefirma);
										
										//Einnahmendingens
										double firmaeinnahmen = SELECT.getFirmaEinnahmen(firmaname);
										double arbeitereinnahmen = SELECT.getPlayerEinnahmen(e.getPlayer().getUniqueId().toString());
										
										firmaeinnahmen = firmaeinnahmen + summefirma;
										arbeitereinnahmen = arbeitereinnahmen + summearbeiter;
								
										// The firm name is looked up again, and its backslashes
										// and single quotes are doubled so it fits inside the
										// quoted SQL literal.
										UPDATE.update("UPDATE " + MYSQL.tablefirma + " SET einnahmen=" + "'" + firmaeinnahmen + "'" + " WHERE firma=" + "'" +  SELECT.getPlayerFirmaName(p.getUniqueId().toString()).replace("\\", "\\\\").replace("'", "''") + "'");
										UPDATE.update("UPDATE " + MYSQL.tableplayer + " SET einnahmen=" + "'" + arbeitereinnahmen + "'" + " WHERE uuid=" + "'" +  p.getUniqueId().toString() + "'");
										// Cancelling happens only on this success path. Failed
										// lookups leave the fishing event untouched.
										e.setCancelled(true);
									} else {
										Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cVault wurde nicht geladen"));
									
									}
								}
							}
						}else {
							
							// In file mode, the player file maps "<uuid>.Firma" to a firm name.
							// The firm file keeps Berufsart, Besitzer, Mitarbeiter.<uuid>, Lohn
							// and Einnahme under that name.
							String firmaname = Main.pcfg.getString(e.getPlayer().getUniqueId().toString() + ".Firma");
							String art = Main.firmacfg.getString(firmaname + ".Berufsart");
						if(art.equalsIgnoreCase("Fischer")) {
						
						if(!Main.firmacfg.getString(firmaname + ".Besitzer").equalsIgnoreCase(e.getPlayer().getUniqueId().toString())) {
						
							if (Main.eco != null) {
								if (!Main.eco.hasAccount(e.getPlayer())) {
									Main.eco.createPlayerAccount(e.getPlayer());
								}
								
								double blockpreis = 0.0;

								// The rank is read from the firm's Mitarbeiter section. A member
								// missing there makes getString return null and aborts through the
								// outer catch.
								if (Main.firmacfg.getString(firmaname + ".Mitarbeiter." + e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Arbeiter")) {
									blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Fischer.Mitarbeiter");

								} else if (Main.firmacfg.getString(firmaname + ".Mitarbeiter." + e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Azubi")) {
									blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Fischer.Azubi");
								} else if (Main.firmacfg.getString(firmaname + ".Mitarbeiter." + e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Festangestellter")) {
									blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Fischer.Festangestellter");
								} else if (Main.firmacfg.getString(firmaname + ".Mitarbeiter." + e.getPlayer().getUniqueId().toString()).equalsIgnoreCase("Meister")) {
									blockpreis = Configuration.cfg.getDouble("Firma.Verdienen.Fischer.Meister");
								}
								
								int steuer = 19;
								// Bukkit's getInt returns 0 for a missing Lohn. Then the worker
								// gets nothing and the firm gets the full net amount.
								int prozentarbeiter = Main.firmacfg.getInt(firmaname + ".Lohn");
								
								int prozentfirma = 100;
								prozentfirma -= prozentarbeiter;
								
								// Same tax and split arithmetic as the MySQL branch, so both
								// storage modes pay identical sums.
								double steuersumme = (blockpreis / 100) * steuer;
								blockpreis -= steuersumme;
								
								double summearbeiter = (blockpreis / 100) * prozentarbeiter;
								
								double summefirma = (blockpreis / 100) * prozentfirma;
								
								String LohnToSelf = Config.cfg.getString("Firma.Lohn.toSelf.Fischer").replaceAll("%summearbeiter%", String.valueOf((float) summearbeiter)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentarbeiter%", String.valueOf(prozentarbeiter));
								String LohntoFirma = Config.cfg.getString("Firma.Lohn.toFirma.Fischer").replaceAll("%summefirma%", String.valueOf((float) summefirma)).replaceAll("&", "§").replaceAll("%pr%", Main.prefix).replaceAll("%prozentfirma%", String.valueOf(prozentfirma));
								
								e.getPlayer().sendMessage(LohnToSelf);
								e.getPlayer().sendMessage("");
								e.getPlayer().sendMessage(LohntoFirma);
								
								Main.eco.depositPlayer(e.getPlayer(), summearbeiter);
								
								String owner = Main.firmacfg.getString(firmaname + ".Besitzer");
								UUID ownerp = UUID.fromString(owner);
								Main.eco.depositPlayer(Bukkit.getOfflinePlayer(ownerp), summefirma);
								
								//Einnahmendingens
								double firmaeinnahmen = Main.firmacfg.getDouble(firmaname + ".Einnahme");
								double arbeitereinnahmen = Main.pcfg.getDouble(e.getPlayer().getUniqueId().toString() + ".Einnahme");
								firmaeinnahmen = firmaeinnahmen + summefirma;
								arbeitereinnahmen = arbeitereinnahmen + summearbeiter;
								// The totals are updated in memory before saving, so a failed save
								// still leaves the new values in the loaded configs.
								Main.firmacfg.set(firmaname + ".Einnahme", firmaeinnahmen);
								Main.pcfg.set(e.getPlayer().getUniqueId().toString() + ".Einnahme", arbeitereinnahmen);
								// Both files are written on every paid catch. An IOException is
								// only printed, and the event is still cancelled afterwards.
								try {
									Main.firmacfg.save(Main.firmafile);
									
									Main.pcfg.save(Main.pfile);
								} catch (IOException e1) {
									e1.printStackTrace();
								}
								
								e.setCancelled(true);
							} else {
								Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cVault wurde nicht geladen"));
							}
					      }
						}
					}
				  }
				}
			}
		} catch (Exception e1) {
		}	    
	}        
}
