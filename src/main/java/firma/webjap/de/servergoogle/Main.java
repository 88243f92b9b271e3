/*
 * Starts and stops the plugin on a Bukkit server. onEnable looks up a Vault economy, loads three
 * YAML data files and the two settings stores, and connects to MySQL and creates tables only when
 * the MYSQL setting is true. It then builds the chat prefix, writes missing data files, and
 * registers the firma command, WerbungsTimer and four event listeners. The configurations, economy
 * handle, prefix and maps sit in public static fields, which stay null or empty until onEnable
 * sets them.
 */
package firma.webjap.de.servergoogle;

import firma.webjap.de.servergoogle.commands.FirmaCommand;
import firma.webjap.de.servergoogle.events.BreakBlock;
import firma.webjap.de.servergoogle.events.FishEvent;
import firma.webjap.de.servergoogle.events.InventarNoDrop;
import firma.webjap.de.servergoogle.events.onJoin;
import firma.webjap.de.servergoogle.mysql.MYSQL;
import firma.webjap.de.servergoogle.timers.WerbungsTimer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Stays null when Vault or an Economy provider is missing, because onEnable ignores the result
     * of setupEconommy.
     */
    public static Economy eco = null;
    
    /**
     * Nothing in onEnable or onDisable fills or clears these public static maps, so their contents
     * last as long as the loaded class.
     */
    public static HashMap<String, String> werbung = new HashMap<>();
    
    public static HashMap<String, String> playersfromserver = new HashMap<>();
    
    public static HashMap<Player, Boolean> firmaanaus = new HashMap<>();
    
    
    
    /**
     * Null until onEnable assigns them; each File is set together with the configuration loaded
     * from it.
     */
    public static File pfile;
    public static FileConfiguration pcfg;
    
    public static File firmafile;
    public static FileConfiguration firmacfg;
    
    public static File bewerbungenfile;
    public static FileConfiguration bewerbungcfg;
    
    public static String prefix;
    
    public static Main instance;
    
    
    @Override
    public void onEnable(){
        // Set before anything else, so the static handle exists while the rest of startup runs.
        instance = this;
        setupEconommy();
        
        bewerbungenfile = new File("plugins/Firma/", "Bewerbung.yml");
        bewerbungcfg = YamlConfiguration.loadConfiguration(bewerbungenfile);
        
        firmafile = new File("plugins/Firma/", "Firmen.yml");
        firmacfg = YamlConfiguration.loadConfiguration(firmafile);
        
        pfile = new File("plugins/Firma/", "Player.yml");
        pcfg = YamlConfiguration.loadConfiguration(pfile);
        
        
        // Setup before load: the defaults are written first, then the file is read back from disk.
        Config.setupMessages();
        Config.loadConfig();
        
        // Load before setup here, so a missing file is first written without keys and then filled
        // with defaults by setupMessages.
        Configuration.loadConfig();
        Configuration.setupMessages();
        
        // Checked after Configuration.setupMessages, so on a first start the default false applies
        // and the MySQL block is skipped.
        if(Configuration.cfg.getBoolean("MYSQL")) {
            MySQL_Config.loadConfig();
            MySQL_Config.setupMessages();
            
            MYSQL.connect();
            MYSQL.createTableBewerbungen();
            MYSQL.createTableFirma();
            MYSQL.createTablePlayers();
        }
        
        
        
        // Config is loaded by now, so a Prefix edited in Messages.yml is the one used.
        prefix = Config.cfg.getString("Prefix").replaceAll("&", "§");
        
        // Runs after the three data files were loaded, so a missing one is written from its empty
        // configuration.
        saveDataConfig();
        
        this.getCommand("firma").setExecutor(new FirmaCommand());
        
        // WerbungsTimer is both registered as a listener and started through its static
        // werbungstart.
        Bukkit.getServer().getPluginManager().registerEvents(new WerbungsTimer(this), this);
        WerbungsTimer.werbungstart();
        
        Bukkit.getServer().getPluginManager().registerEvents(new InventarNoDrop(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new BreakBlock(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new FishEvent(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new onJoin(), this);
        // prefix already holds § codes, so translateAlternateColorCodes only has the & in the
        // appended text left to convert.
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &aHochgefahren"));
        
        
    }
    
    @Override
    public void onDisable(){
        // Called on every disable, whether or not MYSQL.connect ran during startup.
        MYSQL.close();
    }
    
    /**
     * Writes the data files that are missing, in the order Player, Firmen, Bewerbung. A file that
     * exists stays as it is, even one that could not be read. An IOException skips every file after
     * the one that failed.
     */
    private void saveDataConfig() {
        try {
            if(!pfile.exists()) pcfg.save(pfile);
            if(!firmafile.exists()) firmacfg.save(firmafile);
            if(!bewerbungenfile.exists()) bewerbungcfg.save(bewerbungenfile);
        } catch (IOException ex) {
            ex.printStackTrace();
        } 
    }
    
        /**
         * Returns false if Vault is not installed or no Economy service is registered; otherwise
         * it stores the provider in eco and reports whether that provider is non-null.
         */
        public static boolean setupEconommy(){
        
        if(Bukkit.getServer().getPluginManager().getPlugin("Vault") == null){
            return false;
        }
        
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null){
            return false;
        }
        eco = rsp.getProvider();
        return eco != null;
    
    }
    
}
