/*
 * Runs target/Firma.jar in a separate Java process on the server jar that contains StandInServer,
 * inside a fresh temporary folder. Console commands are fed from a file, and everything the server
 * prints is collected. A Host is built per test with one backend; in MySQL mode it writes the
 * settings files and drops the three tables before the first run. The static helpers build command
 * sequences and read printed lines. company, player and applied look up stored data either in the
 * YAML files under plugins/Firma or through sql on the local database, so assertions read the same
 * for both backends.
 */
package firma.webjap.de.servergoogle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import firma.webjap.de.servergoogle.mysql.MYSQL;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.StandInServer;

/**
 * Starts target/Firma.jar on the stand-in server in a scratch folder, as its host does, in the file
 * mode or with MYSQL: true on the local MariaDB (fresh tables), and reads what either backend keeps.
 */
class Host {
    /**
     * Runtime retention lets JUnit find this composed annotation on test methods; each test marked
     * with it runs twice, once per backend value.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @ParameterizedTest(name = "MYSQL: {0}")
    @ValueSource(booleans = {false, true})
    @interface BothBackends {
    }

    final boolean mysql;
    final Path dir;

    Host(boolean mysql) throws Exception {
        this.mysql = mysql;
        dir = Files.createTempDirectory("firma");
        if (mysql) {
            Path data = Files.createDirectories(dir.resolve("plugins/Firma"));
            // MySQL.yml leaves out port, so the plugin's default 3306 is filled in, which
            // startWritesSettingsAndData checks.
            Files.writeString(data.resolve("Configuration.yml"), "MYSQL: true\n");
            Files.writeString(data.resolve("MySQL.yml"), "host: 127.0.0.1\ndatabase: test\nuser: root\npassword: ''\n");
            // The plugin recreates the tables with CREATE TABLE IF NOT EXISTS, so dropping them
            // here gives each test empty tables.
            sql("DROP TABLE IF EXISTS " + MYSQL.tableplayer + ", " + MYSQL.tablefirma + ", " + MYSQL.tablebewerbung);
        }
    }

    /** One server session: the console lines (Strings or String arrays), then stop; what it printed. */
    List<String> run(Object... steps) throws Exception {
        List<String> lines = new ArrayList<>();
        for (Object step : steps) {
            lines.addAll(step instanceof String[] ? List.of((String[]) step) : List.of((String) step));
        }
        // Without stop as the last console line the server would not exit, and reading its output
        // would never end.
        lines.add("stop");
        Files.write(dir.resolve("console.txt"), lines);
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar",
                Path.of(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(),
                Path.of("target", "Firma.jar").toAbsolutePath().toString())
                .directory(dir.toFile()).redirectInput(dir.resolve("console.txt").toFile())
                .redirectError(dir.resolve("stderr.txt").toFile()).start();
        // Reads until the process closes its output, so this blocks until the server has stopped.
        List<String> out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).lines().toList();
        assertEquals(0, server.waitFor());
        // A line starting with either prefix means the server rejected a console step; the test
        // then fails and shows the full output.
        assertTrue(out.stream().noneMatch(line -> line.startsWith("[console] error") || line.startsWith("[console] cannot do")),
                () -> String.join("\n", out));
        return out;
    }

    static String[] found(String owner, String firma, String trade) {
        // The 20000 given minus the founding price leaves the owner with 10000, as foundACompany
        // asserts.
        return new String[] {"join " + owner, "give " + owner + " 20000", owner + " /firma erstellen " + firma + " " + trade};
    }

    /** The owner, in the menu "Firma Verwalten", hires the applicant from the top of the list. */
    static String[] hire(String owner, String firma, String name) {
        // Slot 45 is the book "Bewerber Liste" of the owner menu, and slot 0 is the first skull in
        // that list.
        return new String[] {"join " + name, name + " /firma bewerbung " + firma, owner + " /firma verwaltung", owner + " click 45",
            owner + " click 0"};
    }

    static final String[] STEIN = found("Alice", "Stein", "Bergmann");
    static final String[] BOB = hire("Alice", "Stein", "Bob");

    static void has(List<String> out, String line) {
        assertTrue(out.contains(line), () -> line + "\nnot in:\n" + String.join("\n", out));
    }

    static long count(List<String> out, String line) {
        return out.stream().filter(line::equals).count();
    }

    /** The last balance that "balance NAME" printed. */
    static double balance(List<String> out, String name) {
        String prefix = "[console] " + name + " has ";
        // reduce keeps the last match, so a later balance line wins; orElseThrow fails the test
        // when no balance was printed.
        return Double.parseDouble(out.stream().filter(l -> l.startsWith(prefix)).reduce((a, b) -> b).orElseThrow().substring(prefix.length()));
    }

    static String uuid(String name) {
        // Builds the name-based UUID that offline-mode servers give a player, so the test can find
        // its rows without asking the server.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    YamlConfiguration yaml(String file) {
        return YamlConfiguration.loadConfiguration(dir.resolve("plugins/Firma/" + file).toFile());
    }

    /** A company's Besitzer, Berufsart, Einnahme or Lohn. */
    String company(String firma, String field) throws Exception {
        if (!mysql) {
            return yaml("Firmen.yml").getString(firma + "." + field);
        }
        // Maps the YAML field names onto the column names of the company table.
        String column = Map.of("Besitzer", "besitzeruuid", "Berufsart", "firma_art", "Einnahme", "einnahmen", "Lohn", "lohn").get(field);
        return sql("SELECT " + column + " FROM " + MYSQL.tablefirma + " WHERE firma = ?", firma);
    }

    /** A player's Firma, Einnahme or Rang. */
    String player(String name, String field) throws Exception {
        if (mysql) {
            String column = Map.of("Firma", "firma", "Einnahme", "einnahmen", "Rang", "`rank`").get(field);
            return sql("SELECT " + column + " FROM " + MYSQL.tableplayer + " WHERE uuid = ?", uuid(name));
        }
        if (field.equals("Rang")) {
            // In the file mode the rank sits under the company's Mitarbeiter section, keyed by
            // UUID, so the player's Firma is read first.
            return yaml("Firmen.yml").getString(player(name, "Firma") + ".Mitarbeiter." + uuid(name));
        }
        return yaml("Player.yml").getString(uuid(name) + "." + field);
    }

    boolean applied(String firma, String name) throws Exception {
        if (mysql) {
            return sql("SELECT id FROM " + MYSQL.tablebewerbung + " WHERE firma_name = ? AND uuid = ?", firma, uuid(name)) != null;
        }
        return yaml("Bewerbung.yml").contains(firma + "." + uuid(name));
    }

    /** The first column of the first row, or null. */
    static String sql(String query, String... values) throws Exception {
        // Opens its own short connection to the fixed test database on each call, separate from
        // the plugin's connection.
        try (Connection con = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "");
                PreparedStatement st = con.prepareStatement(query)) {
            for (int i = 0; i < values.length; i++) {
                st.setString(i + 1, values[i]);
            }
            if (!st.execute()) {
                // execute returns false for statements without a result set, such as DROP TABLE,
                // so those give null.
                return null;
            }
            ResultSet rows = st.getResultSet();
            return rows.next() ? rows.getString(1) : null;
        }
    }
}
