/*
 * Holds the plugin's switches, prices and amounts in Configuration.yml under plugins/Firma, using
 * the same static-file pattern as the message store: defaults are registered in setupMessages and
 * written with copyDefaults, and loadConfig creates or re-reads the file. Main calls loadConfig
 * before setupMessages here, so on a first start the first save writes a file with no keys and the
 * second save adds the defaults.
 */
package firma.webjap.de.servergoogle;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configuration {
    
    public static File file = new File("plugins/Firma", "Configuration.yml");
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    
    public static void setupMessages() {
        // Read by Main right after setupMessages; false skips the MySQL setup there.
        cfg.addDefault("MYSQL", false);
        cfg.addDefault("Firma_World", "world");
        cfg.addDefault("Firma.price", 10000);
        cfg.addDefault("Firma.werbung.price", 20);
        cfg.addDefault("Firma.werbung.delaymin", 30);
        cfg.addDefault("Firma.ausbildung.azubi.price", 2000);
        cfg.addDefault("Firma.ausbildung.festangestellter.price", 5000);
        cfg.addDefault("Firma.ausbildung.meister.price", 10000);
        
        
        
        // Sixteen values under Firma.Verdienen, one for each pair of the four job types and four
        // ranks.
        cfg.addDefault("Firma.Verdienen.Bergmann.Mitarbeiter", 1);
        cfg.addDefault("Firma.Verdienen.Bergmann.Azubi", 2);
        cfg.addDefault("Firma.Verdienen.Bergmann.Festangestellter", 3);
        cfg.addDefault("Firma.Verdienen.Bergmann.Meister", 4);
        
        cfg.addDefault("Firma.Verdienen.Edelstein-Haendler.Mitarbeiter", 10);
        cfg.addDefault("Firma.Verdienen.Edelstein-Haendler.Azubi", 13);
        cfg.addDefault("Firma.Verdienen.Edelstein-Haendler.Festangestellter", 16);
        cfg.addDefault("Firma.Verdienen.Edelstein-Haendler.Meister", 24);
        
        // The only fractional default, so YAML stores it as a double while every other value here
        // is an integer.
        cfg.addDefault("Firma.Verdienen.Fischer.Mitarbeiter", 1.5);
        cfg.addDefault("Firma.Verdienen.Fischer.Azubi", 3);
        cfg.addDefault("Firma.Verdienen.Fischer.Festangestellter", 5);
        cfg.addDefault("Firma.Verdienen.Fischer.Meister", 6);
        
        cfg.addDefault("Firma.Verdienen.Holzfaeller.Mitarbeiter", 1);
        cfg.addDefault("Firma.Verdienen.Holzfaeller.Azubi", 2);
        cfg.addDefault("Firma.Verdienen.Holzfaeller.Festangestellter", 3);
        cfg.addDefault("Firma.Verdienen.Holzfaeller.Meister", 5);
        
        
        
        
        
        
        cfg.options().copyDefaults(true);
        save();
    }
    
    
    /**
     * Creates the file from whatever defaults were registered so far, or re-reads it if present;
     * read errors are logged, not thrown.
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

    
    /**
     * Write errors are logged and not passed on, so callers cannot tell that the file was not
     * written.
     */
    public static void save(){
        try {
            cfg.save(file);
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
}
