package firma.webjap.de.servergoogle.mysql;

import firma.webjap.de.servergoogle.MySQL_Config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

/**
 * The connection to MySQL, opened from MySQL_Config, and the three tables that INSERT, UPDATE and
 * SELECT use.
 */
public class MYSQL {

	public static String tableplayer = "firma_spieler";
	public static String tablefirma = "firma_firmen";
	public static String tablebewerbung = "firma_bewerbungen";

	public static Connection con;

	/**
	 * Opens a new connection each time, so a reload that closed the old one connects again.
	 */
	public static void connect() {
		String url = "jdbc:mysql://" + MySQL_Config.cfg.getString("host") + ":" + MySQL_Config.cfg.getInt("port") + "/"
				+ MySQL_Config.cfg.getString("database");
		try {
			con = DriverManager.getConnection(url, MySQL_Config.cfg.getString("user"), MySQL_Config.cfg.getString("password"));
		} catch (SQLException e) {
			con = null;
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4MySQL konnte nicht verbunden werden: " + e.getMessage()));
		}
	}

	public static boolean isConnected() {
		return con != null;
	}

	/**
	 * Also called when MYSQL is off, with no connection to close.
	 */
	public static void close() {
		if (isConnected()) {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			con = null;
		}
	}

	public static void createTablePlayers() {
		INSERT.set("CREATE TABLE IF NOT EXISTS " + tableplayer
				+ " (id INT AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(36), firma VARCHAR(100), einnahmen DOUBLE, `rank` VARCHAR(30))");
	}

	public static void createTableFirma() {
		INSERT.set("CREATE TABLE IF NOT EXISTS " + tablefirma
				+ " (id INT AUTO_INCREMENT PRIMARY KEY, firma VARCHAR(100), firma_art VARCHAR(30), besitzeruuid VARCHAR(36), einnahmen DOUBLE, lohn INT)");
	}

	public static void createTableBewerbungen() {
		INSERT.set("CREATE TABLE IF NOT EXISTS " + tablebewerbung
				+ " (id INT AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(36), firma_name VARCHAR(100))");
	}
}
