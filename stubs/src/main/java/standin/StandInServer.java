// Stand-in for the game server: loads the plug-in jars named on its command line through their
// plugin.yml, enables them, then takes one console line at a time from standard input (see the
// README) and prints what players and the console are sent.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarFile;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * One object stands in for the server, plug-in manager, services manager and scheduler. It records
 * each listener and task together with the plug-in that owns it, and disabling a plug-in drops
 * both. An economy is registered beforehand under a bare "Vault" plug-in. Console lines drive the
 * simulation: joins, balances and ticks are handled directly, and player actions become events or
 * go to the first enabled plug-in whose command has an executor. A tick counter moves only on
 * "tick", and that is when due tasks run.
 */
public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Plugin> enabled = new ArrayList<>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final StandInEconomy economy = new StandInEconomy();
    private final CommandSender console = message -> System.out.println("[console] " + ChatColor.stripColor(message));
    private long tick;
    private int taskIds;

    private static class Task {
        final Plugin plugin;
        final Runnable task;
        final long due;

        Task(Plugin plugin, Runnable task, long due) {
            this.plugin = plugin;
            this.task = task;
            this.due = due;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        JavaPlugin vault = new JavaPlugin() {
        };
        vault.init("Vault", Collections.<String>emptyList());
        server.plugins.put("Vault", vault);
        server.services.put(Economy.class, server.economy);
        for (String jar : args) {
            server.load(new File(jar));
        }
        for (JavaPlugin plugin : new ArrayList<>(server.plugins.values())) {
            server.enablePlugin(plugin);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.console(line.trim());
        }
        for (Plugin plugin : new ArrayList<>(server.enabled)) {
            server.disablePlugin(plugin);
        }
        System.exit(0);
    }

    @SuppressWarnings("unchecked")
    private void load(File jar) throws Exception {
        Map<String, Object> description;
        try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
            description = new Yaml().load(in);
        }
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        plugin.init((String) description.get("name"), commands == null ? Collections.<String>emptySet() : commands.keySet());
        plugins.put(plugin.getName(), plugin);
    }

    private void console(String line) {
        String[] words = line.split(" +");
        try {
            switch (words[0]) {
                case "":
                    return;
                case "join":
                    join(words[1]);
                    return;
                case "quit":
                    players.get(words[1]).online = false;
                    return;
                case "op":
                    players.get(words[1]).op = true;
                    return;
                case "give":
                    economy.depositPlayer(getOfflinePlayer(words[1]), Double.parseDouble(words[2]));
                    return;
                case "balance":
                    console.sendMessage(words[1] + " has " + economy.getBalance(getOfflinePlayer(words[1])));
                    return;
                case "tick":
                    tick(Long.parseLong(words[1]));
                    return;
                default:
                    act(players.get(words[0]), words);
            }
        } catch (RuntimeException ex) {
            report("cannot do \"" + line + "\"", ex);
        }
    }

    /** As a server logs a plug-in's fault: on the console, and the stack trace on standard error. */
    private void report(String what, Throwable ex) {
        console.sendMessage(what + ": " + ex);
        ex.printStackTrace();
    }

    private void join(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            player = new StandInPlayer(this, name, StandInPlayer.offlineId(name));
            player.world = getWorld("world");
            players.put(name, player);
        }
        player.online = true;
        call(new PlayerJoinEvent(player));
        player.seen = true;
    }

    private void act(StandInPlayer player, String[] words) {
        if (player == null || !player.online) {
            throw new IllegalArgumentException(words[0] + " is not online");
        }
        if (words[1].startsWith("/")) {
            String label = words[1].substring(1);
            for (Plugin plugin : enabled) {
                PluginCommand command = ((JavaPlugin) plugin).getCommand(label);
                if (command != null && command.getExecutor() != null) {
                    command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 2, words.length));
                    return;
                }
            }
            throw new IllegalArgumentException("unknown command " + label);
        }
        switch (words[1]) {
            case "break":
                call(new BlockBreakEvent(new Block(Material.valueOf(words[2])), player));
                break;
            case "fish":
                call(new PlayerFishEvent(player, PlayerFishEvent.State.CAUGHT_FISH));
                break;
            case "click":
                if (player.menu == null) {
                    throw new IllegalStateException(words[0] + " has no menu open");
                }
                boolean right = words.length > 3 && words[3].equals("right");
                call(new InventoryClickEvent(player, player.menu, Integer.parseInt(words[2]), right));
                break;
            case "world":
                player.world = getWorld(words[2]);
                break;
            default:
                throw new IllegalArgumentException("unknown action " + words[1]);
        }
    }

    /** Calls each listener method marked @EventHandler that takes this kind of event. */
    private void call(Object event) {
        // Unlike Bukkit, which orders handlers by EventPriority and skips ignoreCancelled handlers
        // for a cancelled event, this looks up handlers by reflection on every call and runs them
        // in registration order, applying neither rule.
        for (Listener listener : new ArrayList<>(listeners.keySet())) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException | IllegalAccessException ex) {
                        report("error in " + method, ex.getCause());
                    }
                }
            }
        }
    }

    private void tick(long count) {
        for (long i = 0; i < count; i++) {
            tick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due <= tick && tasks.remove(task)) {
                    try {
                        task.task.run();
                    } catch (RuntimeException ex) {
                        report("error in a task of " + task.plugin.getName(), ex);
                    }
                }
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    /** The player who joined under this name, or one never seen. */
    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        StandInPlayer player = players.get(name);
        return player != null ? player : new StandInPlayer(this, name, StandInPlayer.offlineId(name));
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        for (StandInPlayer player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return new StandInPlayer(this, null, id);
    }

    /** To every online player and the console. */
    @Override
    public void broadcastMessage(String message) {
        for (StandInPlayer player : players.values()) {
            if (player.online) {
                player.sendMessage(message);
            }
        }
        console.sendMessage(message);
    }

    public World getWorld(String name) {
        // Bukkit gives null for a world that is not loaded; here any name creates a world and
        // keeps it.
        return worlds.computeIfAbsent(name, World::new);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner argument is ignored here, whereas Bukkit keeps it as the inventory's holder.
        return new Inventory(size, title);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (!enabled.contains(plugin)) {
            enabled.add(plugin);
            try {
                plugin.onEnable();
            } catch (RuntimeException ex) {
                report("error enabling " + plugin.getName(), ex);
            }
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin)) {
            // Unlike Bukkit, which catches and logs a failure in onDisable, this lets the
            // exception escape. It would then end the shutdown loop in main before the remaining
            // plug-ins are disabled.
            plugin.onDisable();
            tasks.removeIf(task -> task.plugin == plugin);
            listeners.values().removeIf(owner -> owner == plugin);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        T provider = (T) services.get(service);
        return provider == null ? null : new RegisteredServiceProvider<>(provider);
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(plugin, task, tick + Math.max(delay, 1)));
        return ++taskIds;
    }
}
