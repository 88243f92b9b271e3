// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    Plugin getPlugin(String name);

    void registerEvents(Listener listener, Plugin plugin);

    void enablePlugin(Plugin plugin);

    /** Calls onDisable, cancels the plug-in's tasks and drops its listeners. */
    void disablePlugin(Plugin plugin);
}
