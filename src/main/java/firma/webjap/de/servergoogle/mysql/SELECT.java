/*
 * Reads rows from the three MYSQL tables through the connection in MYSQL.con. Every caller value
 * is bound as a string parameter, while table and column names are concatenated from MYSQL's
 * static fields. Each single-value getter goes through first, which runs query and keeps only the
 * first row's first column; number turns that into 0 when nothing was found. The two list methods
 * instead run query for every matching row and copy the UUIDs into the shared static lists, so
 * callers must call the method before reading its list.
 */
package firma.webjap.de.servergoogle.mysql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries on the three tables of MYSQL. A lookup that finds no row gives null, 0 or false.
 */
public class SELECT {

	/** The applicants' UUIDs, filled by AllBewerbungFromFirma. */
	public static List<String> arraybewerbung = new ArrayList<String>();

	/** The UUIDs of a company's players, owner included, filled by alleMitarbeiterUuidAuslesen. */
	public static List<String> arrayspieler = new ArrayList<String>();

	/**
	 * The first column of every row that the query finds, its ? filled with the values in order.
	 */
	private static List<Object> query(String qry, String... values) {
		// Left empty and returned as is when no connection is open, so every getter then reports
		// nothing found.
		List<Object> rows = new ArrayList<Object>();
		try {
			if (MYSQL.isConnected()) {
				try (PreparedStatement st = MYSQL.con.prepareStatement(qry)) {
					for (int i = 0; i < values.length; i++) {
						// JDBC parameters count from 1, so values[0] fills the first ?.
						st.setString(i + 1, values[i]);
					}
					// The result set is not closed here; closing the statement at the end of the
					// try closes it too.
					ResultSet rs = st.executeQuery();
					while (rs.next()) {
						rows.add(rs.getObject(1));
					}
				}
			}
		} catch (SQLException e) {
			// The trace is printed, and whatever rows were read before the failure are still
			// returned.
			e.printStackTrace();
		}
		return rows;
	}

	private static Object first(String qry, String... values) {
		List<Object> rows = query(qry, values);
		// A row whose column is SQL NULL also gives null here, the same as no row at all.
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static double number(Object value) {
		// The cast covers whichever Number the driver returns, an integer for lohn or a double for
		// einnahmen; null becomes 0.
		return value == null ? 0 : ((Number) value).doubleValue();
	}

	public static boolean HavePlayerAccount(String uuid) {
		return first("SELECT uuid FROM " + MYSQL.tableplayer + " WHERE uuid = ?", uuid) != null;
	}

	public static String getPlayerFirmaName(String uuid) {
		return (String) first("SELECT firma FROM " + MYSQL.tableplayer + " WHERE uuid = ?", uuid);
	}

	public static String getPlayerRank(String uuid) {
		return (String) first("SELECT `rank` FROM " + MYSQL.tableplayer + " WHERE uuid = ?", uuid);
	}

	public static double getPlayerEinnahmen(String uuid) {
		return number(first("SELECT einnahmen FROM " + MYSQL.tableplayer + " WHERE uuid = ?", uuid));
	}

	public static boolean ExistFirmaName(String firma) {
		return first("SELECT firma FROM " + MYSQL.tablefirma + " WHERE firma = ?", firma) != null;
	}

	public static String getFirmaArt(String firma) {
		return (String) first("SELECT firma_art FROM " + MYSQL.tablefirma + " WHERE firma = ?", firma);
	}

	public static String getFirmaOwner(String firma) {
		return (String) first("SELECT besitzeruuid FROM " + MYSQL.tablefirma + " WHERE firma = ?", firma);
	}

	public static int getFirmaLohn(String firma) {
		// Goes through double and truncates back to int; lohn is an INT column, so whole values
		// pass unchanged.
		return (int) number(first("SELECT lohn FROM " + MYSQL.tablefirma + " WHERE firma = ?", firma));
	}

	public static double getFirmaEinnahmen(String firma) {
		return number(first("SELECT einnahmen FROM " + MYSQL.tablefirma + " WHERE firma = ?", firma));
	}

	public static boolean ExistBewerbungByFirma(String firma) {
		return first("SELECT uuid FROM " + MYSQL.tablebewerbung + " WHERE firma_name = ?", firma) != null;
	}

	public static boolean ExistBewerbungByFirmaFromUuid(String firma, String uuid) {
		return first("SELECT uuid FROM " + MYSQL.tablebewerbung + " WHERE firma_name = ? AND uuid = ?", firma, uuid) != null;
	}

	public static void AllBewerbungFromFirma(String firma) {
		// ORDER BY id keeps the auto-increment order, so applicants come out in the order they
		// applied.
		fill(arraybewerbung, query("SELECT uuid FROM " + MYSQL.tablebewerbung + " WHERE firma_name = ? ORDER BY id", firma));
	}

	public static void alleMitarbeiterUuidAuslesen(String firma) {
		fill(arrayspieler, query("SELECT uuid FROM " + MYSQL.tableplayer + " WHERE firma = ? ORDER BY id", firma));
	}

	/** The list then holds these rows and no others. */
	private static void fill(List<String> list, List<Object> rows) {
		// Clearing first drops the previous company's UUIDs, which would otherwise stay in the
		// shared list.
		list.clear();
		for (Object row : rows) {
			list.add((String) row);
		}
	}
}
