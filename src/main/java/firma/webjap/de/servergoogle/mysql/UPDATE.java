/*
 * Executes a single SQL update string through MYSQL.con only while connected; a SQLException is
 * printed, not rethrown.
 */
package firma.webjap.de.servergoogle.mysql;

import java.sql.SQLException;
import java.sql.Statement;

public class UPDATE {

	public static void update(String qry) {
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
