// Stand-in for the Bukkit API: a player fishes; the stand-in only knows the catch.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerFishEvent {
    public enum State {
        CAUGHT_FISH
    }

    private final Player player;
    private final State state;
    private boolean cancelled;

    public PlayerFishEvent(Player player, State state) {
        this.player = player;
        this.state = state;
    }

    public Player getPlayer() {
        return player;
    }

    public State getState() {
        return state;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
