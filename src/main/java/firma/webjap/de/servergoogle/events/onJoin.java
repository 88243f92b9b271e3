/*
 * Sets each joining player's Main.firmaanaus flag to true, which FishEvent checks before any
 * payout.
 */
package firma.webjap.de.servergoogle.events;

import firma.webjap.de.servergoogle.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoin implements Listener{

	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Main.firmaanaus.put(e.getPlayer(), true);
	}
}
