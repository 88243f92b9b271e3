/*
 * Repeatedly charges the owner of each advertising company the configured price and broadcasts a
 * job advert, dropping companies whose owner cannot pay. The constructor must run first to store
 * the plugin used for scheduling. werbungstart schedules a one-shot synchronous task that
 * reschedules itself, looping every Firma.werbung.delaymin minutes. The MYSQL setting, checked on
 * each pass, decides whether owner and job type come from MySQL or the company config.
 */
package firma.webjap.de.servergoogle.timers;

import firma.webjap.de.servergoogle.Configuration;
import firma.webjap.de.servergoogle.Main;
import firma.webjap.de.servergoogle.mysql.SELECT;

import java.util.ArrayList;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class WerbungsTimer implements Listener {
	private static Plugin plugin;

	public WerbungsTimer(Plugin plugin) {
		WerbungsTimer.plugin = plugin;
	}

	public static void werbungstart() {
		// The delay is delaymin * 60 * 20 ticks at 20 ticks per second, so 5 minutes gives 6000
		// ticks.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

			@Override
			public void run() {
				// The loop iterates over a copy of the keys, so removing a company below leaves
				// the iteration intact.
				for (String firma : new ArrayList<>(Main.werbung.keySet())) {
					if (Configuration.cfg.getBoolean("MYSQL")) {
						String besitzer = SELECT.getFirmaOwner(firma);
						UUID uuid = UUID.fromString(besitzer);
						OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);

						if (Main.eco != null) {
							if (!Main.eco.hasAccount(player)) {
								Main.eco.createPlayerAccount(player);
							}

							double preis = Configuration.cfg.getDouble("Firma.werbung.price");
							if (Main.eco.getBalance(player) >= preis) {
								Main.eco.withdrawPlayer(player, preis);
								Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
										"&aDu suchst ein Job als &6&l" + SELECT.getFirmaArt(firma)
												+ " &adann Bewerbe dich bei der Firma &6&l" + firma));

							} else {
								// An owner who cannot afford the price loses the advert, so it is
								// neither charged nor broadcast again.
								Main.werbung.remove(firma);
							}

						} else {
							Bukkit.getConsoleSender().sendMessage(
									ChatColor.translateAlternateColorCodes('&', "&4Vault wurde nicht geladen"));
						}

					} else {
						String besitzer = Main.firmacfg.getString(firma + ".Besitzer");
						UUID uuid = UUID.fromString(besitzer);
						OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);

						if (Main.eco != null) {
							if (!Main.eco.hasAccount(player)) {
								Main.eco.createPlayerAccount(player);
							}

							double preis = Configuration.cfg.getDouble("Firma.werbung.price");
							if (Main.eco.getBalance(player) >= preis) {
								Main.eco.withdrawPlayer(player, preis);
								Bukkit.broadcastMessage(
										ChatColor.translateAlternateColorCodes('&', "&aDu suchst ein Job als &6&l"
												+ Main.firmacfg.getString(firma + ".Berufsart")
												+ " &adann Bewerbe dich bei der Firma &6&l" + firma));

							} else {
								Main.werbung.remove(firma);
							}

						} else {
							Bukkit.getConsoleSender().sendMessage(
									ChatColor.translateAlternateColorCodes('&', "&4Vault wurde nicht geladen"));
						}
					}

				}
				// Rescheduling after the loop keeps the cycle going; an exception thrown earlier
				// in run ends it.
				werbungstart();
			}

		}, Configuration.cfg.getInt("Firma.werbung.delaymin") * 60 * 20L);
	}
}
