/*
 * Runs one SQL write statement on the shared MYSQL connection; it is skipped while disconnected,
 * and a SQLException is printed.
 */
package firma.webjap.de.servergoogle.mysql;

import java.sql.SQLException;
import java.sql.Statement;

public class INSERT {

	public static void set(String qry) {
		try {
			if (MYSQL.isConnected()) {
				try (Statement st = MYSQL.con.createStatement()) {
					st.executeUpdate(qry);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
}
