// Stand-in for the Bukkit API: whoever can be sent a message.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    /** The console has every permission. */
    default boolean hasPermission(String name) {
        return true;
    }
}
