// Stand-in for the Bukkit API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** The stand-in server's hook: called once, with what plugin.yml declares. */
    public final void init(String name, Iterable<String> commandNames) {
        this.name = name;
        for (String command : commandNames) {
            commands.put(command.toLowerCase(), new PluginCommand(command));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /** The command that plugin.yml declares under this name, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
