package firma.webjap.de.servergoogle;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Connection settings for MySQL in plugins/Firma/MySQL.yml, read when Configuration's MYSQL is
 * true. It uses the same static load and save pattern as Configuration.
 */
public class MySQL_Config {
    
    public static File file = new File("plugins/Firma", "MySQL.yml");
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    
    /**
     * Registers the connection defaults, which point at a server on this machine. Saving keeps any
     * values already in the file.
     */
    public static void setupMessages() {
        cfg.addDefault("host", "localhost");
        cfg.addDefault("port", 3306);
        cfg.addDefault("database", "firma");
        cfg.addDefault("user", "root");
        cfg.addDefault("password", "");
        
        cfg.options().copyDefaults(true);
        save();
    }
    
    
    public static void loadConfig() {
        if(!file.exists()){
            cfg.options().copyDefaults(true);
            save();
        } else {
            try {
                cfg.load(file);
            } catch (IOException | InvalidConfigurationException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    
    public static void save(){
        try {
            cfg.save(file);
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
}
