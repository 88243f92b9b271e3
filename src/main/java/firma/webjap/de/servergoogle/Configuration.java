package firma.webjap.de.servergoogle;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Numeric and switch settings in plugins/Firma/Configuration.yml. It uses the same static load and
 * save pattern as Config.
 */
public class Configuration {
    
    public static File file = new File("plugins/Firma", "Configuration.yml");
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    
    /**
     * Registers setting defaults, not messages. Saving keeps any values already in the file.
     */
    public static void setupMessages() {
        // Read in Main.onEnable, where only true enables the MySQL setup.
        cfg.addDefault("MYSQL", Boolean.valueOf(false));
        cfg.addDefault("Firma_World", "world");
        cfg.addDefault("Firma.price", Integer.valueOf(10000));
        cfg.addDefault("Firma.werbung.price", Integer.valueOf(20));
        cfg.addDefault("Firma.werbung.delaymin", Integer.valueOf(30));
        cfg.addDefault("Firma.ausbildung.azubi.price", Integer.valueOf(2000));
        cfg.addDefault("Firma.ausbildung.festangestellter.price", Integer.valueOf(5000));
        cfg.addDefault("Firma.ausbildung.meister.price", Integer.valueOf(10000));
        
        
        
        // One value for each rank of each trade.
        cfg.addDefault("Firma.Verdienen.Bergmann.Mitarbeiter", Integer.valueOf(1));
        cfg.addDefault("Firma.Verdienen.Bergmann.Azubi", Integer.valueOf(2));
        cfg.addDefault("Firma.Verdienen.Bergmann.Festangestellter", Integer.valueOf(3));
        cfg.addDefault("Firma.Verdienen.Bergmann.Meister", Integer.valueOf(4));
        
        cfg.addDefault("Firma.Verdienen.Edelstein-Haendler.Mitarbeiter", Integer.valueOf(10));
        cfg.addDefault("Firma.Verdienen.Edelstein-Haendler.Azubi", Integer.valueOf(13));
        cfg.addDefault("Firma.Verdienen.Edelstein-Haendler.Festangestellter", Integer.valueOf(16));
        cfg.addDefault("Firma.Verdienen.Edelstein-Haendler.Meister", Integer.valueOf(24));
        
        // This is the only double in the set. Read it with getDouble, because getInt would give 1.
        cfg.addDefault("Firma.Verdienen.Fischer.Mitarbeiter", Double.valueOf(1.5));
        cfg.addDefault("Firma.Verdienen.Fischer.Azubi", Integer.valueOf(3));
        cfg.addDefault("Firma.Verdienen.Fischer.Festangestellter", Integer.valueOf(5));
        cfg.addDefault("Firma.Verdienen.Fischer.Meister", Integer.valueOf(6));
        
        cfg.addDefault("Firma.Verdienen.Holzfaeller.Mitarbeiter", Integer.valueOf(1));
        cfg.addDefault("Firma.Verdienen.Holzfaeller.Azubi", Integer.valueOf(2));
        cfg.addDefault("Firma.Verdienen.Holzfaeller.Festangestellter", Integer.valueOf(3));
        cfg.addDefault("Firma.Verdienen.Holzfaeller.Meister", Integer.valueOf(5));
        
        
        
        
        
        
        cfg.options().copyDefaults(true);
        save();
    }
    
    
    /**
     * Main calls this before setupMessages. On a missing file, this first save has no defaults to
     * copy yet; setupMessages writes them right after.
     */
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
