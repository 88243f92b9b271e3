/*
 * Drives each player command, menu and reward of the plug-in through Host, once in the file mode
 * and once with MySQL. Each test checks both the printed lines and the stored data. Most tests
 * start from STEIN, in which Alice founds the Bergmann company Stein, and often from BOB, in which
 * Alice hires Bob from the applicant list, so later steps assume both are already in place.
 * Printed lines are matched as exact strings, double and trailing spaces included, so any change
 * to a message text must be mirrored here.
 */
package firma.webjap.de.servergoogle;

import static firma.webjap.de.servergoogle.Host.BOB;
import static firma.webjap.de.servergoogle.Host.STEIN;
import static firma.webjap.de.servergoogle.Host.balance;
import static firma.webjap.de.servergoogle.Host.count;
import static firma.webjap.de.servergoogle.Host.found;
import static firma.webjap.de.servergoogle.Host.has;
import static firma.webjap.de.servergoogle.Host.hire;
import static firma.webjap.de.servergoogle.Host.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import firma.webjap.de.servergoogle.Host.BothBackends;
import firma.webjap.de.servergoogle.mysql.MYSQL;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** One test for each job of the plug-in, in both backends. */
class JobsTest {
    /**
     * Bob, an Arbeiter at the default 50 % wage, gets 0.405 for a STONE block: 1 × 0.81 × 0.5.
     */
    static final String PAID = "[Bob] Firma » Dein Lohn 0.405 50 % pro Abbau.";
    /**
     * Slot layout of the owner's "Firma Verwalten" menu, which many tests click by number: 0 opens
     * the wage menu, 8 the employees, 45 the applicants, and 53 dissolves the company.
     */
    static final String OWNER_MENU = "[Alice] opens \"Firma Verwalten\": 0 SIGN \"Verwalten\", 8 SKULL_ITEM \"Mitarbeiter\", "
            + "45 BOOK \"Bewerber Liste\", 53 BARRIER \"Firma Auflösen\"";

    @BothBackends
    void startWritesSettingsAndData(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        Path firmen = Files.createDirectories(host.dir.resolve("plugins/Firma")).resolve("Firmen.yml");
        // An unreadable Firmen.yml is put in place before start; the assertion below requires the
        // plugin to leave it byte for byte unchanged rather than overwrite it with defaults.
        Files.writeString(firmen, "Stein: [\n");
        has(host.run(), "[console] Firma » Hochgefahren");
        assertEquals("Stein: [\n", Files.readString(firmen));
        assertEquals("&3Firma &8»", host.yaml("Messages.yml").getString("Prefix"));
        assertEquals(10000, host.yaml("Configuration.yml").getInt("Firma.price"));
        // The three data files must exist after the first start, even with MySQL enabled.
        for (String file : List.of("Player.yml", "Firmen.yml", "Bewerbung.yml")) {
            assertTrue(host.dir.resolve("plugins/Firma/" + file).toFile().exists(), file);
        }
        if (mysql) {
            assertEquals(3306, host.yaml("MySQL.yml").getInt("port"));
            for (String table : List.of(MYSQL.tableplayer, MYSQL.tablefirma, MYSQL.tablebewerbung)) {
                // COUNT(*) comes back as the string "0", which shows that each table exists and is
                // empty.
                assertEquals("0", Host.sql("SELECT COUNT(*) FROM " + table));
            }
        }
    }

    @BothBackends
    void stopClosesTheConnection(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // The database's ABORTED_CLIENTS counter rises when a client drops without closing its
        // connection; an unchanged value shows the plugin closed its connection on stop.
        String aborted = "SELECT VARIABLE_VALUE FROM information_schema.GLOBAL_STATUS WHERE VARIABLE_NAME = 'ABORTED_CLIENTS'";
        String before = Host.sql(aborted);
        host.run(STEIN, "Alice /firma info");
        // Gives the database a moment to record a disconnect before the counter is read again.
        Thread.sleep(300);
        assertEquals(before, Host.sql(aborted));
    }

    @BothBackends
    void helpList(boolean mysql) throws Exception {
        List<String> out = new Host(mysql).run("join Alice", "Alice /firma", "Alice /firma hilfe");
        // There are two copies because both /firma alone and /firma hilfe print the help.
        assertEquals(2, count(out, "[Alice] /firma erstellen <Firmenname> <Art> Firma erstellen Preis: 10.000€"));
        assertEquals(2, count(out, "[Alice] /firma an/aus Damit du dein dienst anfangen kannst oder beenden kannst"));
    }

    @BothBackends
    void offDutyEarnsNothing(boolean mysql) throws Exception {
        List<String> out = new Host(mysql).run(STEIN, BOB, "Bob /firma aus", "Bob break STONE", "balance Bob", "Bob /firma an",
            "Bob break STONE");
        has(out, "[Bob] Firma » Du hast dein Dienst beendet.");
        has(out, "[Bob] Firma » Du hast dein Dienst angefangen.");
        // The break while off duty paid nothing, so the balance printed before going back on duty
        // is 0.
        assertEquals(0, balance(out, "Bob"));
        // Only the break after /firma an is paid.
        assertEquals(1, count(out, PAID));
    }

    @BothBackends
    void trades(boolean mysql) throws Exception {
        has(new Host(mysql).run("join Alice", "Alice /firma arten"),
            "[Alice] Firma » Arten: Bergmann, Holzfaeller, Fischer, Edelstein-haendler");
    }

    @BothBackends
    void foundACompany(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        List<String> out = host.run(STEIN, "balance Alice");
        has(out, "[Alice] Firma » Du hast die Firma Stein Angemeldet als Bergmann");
        // 20000 given minus the 10000 price.
        assertEquals(10000, balance(out, "Alice"));
        assertEquals(uuid("Alice"), host.company("Stein", "Besitzer"));
        assertEquals("Bergmann", host.company("Stein", "Berufsart"));
        // A new company starts with a wage of 50 %, stored as "50".
        assertEquals("50", host.company("Stein", "Lohn"));
        assertEquals("Stein", host.player("Alice", "Firma"));
    }

    @BothBackends
    void apply(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        has(host.run(STEIN, "join Bob", "Bob /firma bewerbung Stein"), "[Bob] Firma » DU HAST DICH ERFOLGREICH BEWORBEN");
        assertTrue(host.applied("Stein", "Bob"));
        // Applying alone does not make Bob an employee.
        assertNull(host.player("Bob", "Firma"));
    }

    @BothBackends
    void jobInfo(boolean mysql) throws Exception {
        List<String> out = new Host(mysql).run(STEIN, BOB, "Bob /firma info", "join Carol", "Carol /firma info");
        // The expected text keeps the message's trailing space.
        has(out, "[Bob] Firma » Du bist in der Firma: Stein und Arbeitest für ein Lohn von: 50% Dein Berufsweg ist Bergmann ");
        has(out, "[Carol] Firma » Du bist in keiner firma angestellt");
    }

    @BothBackends
    void advertisingOnAndOff(boolean mysql) throws Exception {
        List<String> out = new Host(mysql).run(STEIN, BOB, "Bob /firma werbung an", "Bob /firma suchen", "Alice /firma werbung an",
            "Bob /firma suchen", "Alice /firma werbung aus", "Bob /firma suchen");
        // Bob is an employee, not an owner, so he can't switch advertising on.
        has(out, "[Bob] Firma » Du benötigst eine Firma um werbung einzuschalten.");
        has(out, "[Alice] Firma » Werbung wurde angeschaltet");
        has(out, "[Alice] Firma » Werbung wurde ausgeschaltet");
        // No company is listed before Alice switches on or after she switches off; the listing,
        // with its double spaces, appears only in between.
        assertEquals(2, count(out, "[Bob] Firma » Momentan sucht keine Firma Mitarbeiter"));
        assertEquals(1, count(out, "[Bob] Firma » Du suchst ein Job als  Bergmann dann Bewerbe dich bei der Firma  Stein"));
    }

    @BothBackends
    void advertisingTimerChargesAndBroadcasts(boolean mysql) throws Exception {
        // Dave dissolves Holz with click 53 before the ticks, so only Stein is still advertising
        // when the timer fires.
        List<String> out = new Host(mysql).run(STEIN, found("Dave", "Holz", "Holzfaeller"), "Alice /firma werbung an",
            "Dave /firma werbung an", "Dave /firma verwaltung", "Dave click 53", "tick 35999", "balance Alice", "tick 1",
            "balance Alice");
        // The charge of 20 comes on the 36000th tick and not on the one before: the balance is
        // 10000 after 35999 ticks and 9980 after one more. substring(20) skips "[console] Alice
        // has ".
        assertEquals(List.of(10000.0, 9980.0), out.stream().filter(l -> l.startsWith("[console] Alice has"))
            .map(l -> Double.parseDouble(l.substring(20))).toList());
        // The console broadcast uses single spaces, unlike the /firma suchen reply.
        has(out, "[console] Du suchst ein Job als Bergmann dann Bewerbe dich bei der Firma Stein");
    }

    @BothBackends
    void searchListsEveryAdvertisingCompany(boolean mysql) throws Exception {
        List<String> out = new Host(mysql).run(STEIN, found("Dave", "Holz", "Holzfaeller"), "Alice /firma werbung an",
            "Dave /firma werbung an", "Alice /firma suchen");
        // One /firma suchen lists both advertising companies.
        has(out, "[Alice] Firma » Du suchst ein Job als  Bergmann dann Bewerbe dich bei der Firma  Stein");
        has(out, "[Alice] Firma » Du suchst ein Job als  Holzfaeller dann Bewerbe dich bei der Firma  Holz");
    }

    @BothBackends
    void managementMenus(boolean mysql) throws Exception {
        List<String> out = new Host(mysql).run(STEIN, BOB, "Alice /firma verwaltung", "Bob /firma verwaltung", "join Carol",
            "Carol /firma verwaltung");
        has(out, OWNER_MENU);
        // An employee gets the smaller "Verwalten" menu.
        has(out, "[Bob] opens \"Verwalten\": 0 BOOK \"Brief\", 45 BARRIER \"Arbeit Kündigen\", 53 FEATHER \"Schließen\"");
        has(out, "[Carol] Firma » Du bist in keiner firma angestellt");
    }

    @BothBackends
    void applicantsAreHiredOrRejected(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // Carol quits before the list is opened, so the list must also show an applicant who is
        // offline. The left click on slot 0 hires Bob, the right click on slot 0 rejects Carol,
        // and a right click on slot 53 still goes back.
        List<String> out = host.run(STEIN, "join Bob", "join Carol", "Bob /firma bewerbung Stein", "Carol /firma bewerbung Stein",
            "quit Carol", "Alice /firma verwaltung", "Alice click 45", "Alice click 0", "Alice click 45", "Alice click 0 right",
            "Alice click 53 right", "Alice click 45", "Alice click 53");
        has(out, "[Alice] opens \"Bewerbungs Verwaltung\": 0 SKULL_ITEM \"Bob\", 1 SKULL_ITEM \"Carol\", 53 FEATHER \"Zurück\"");
        String denied = "[Alice] Firma » Du hast erfolgreich die bewerbung von Spieler Carol gelöscht";
        has(out, denied);
        int deny = out.indexOf(denied);
        String none = "[Alice] opens \"Bewerbungs Verwaltung\": 53 FEATHER \"Zurück\"";
        // From the line before the rejection to the end, the output is: the list with only Carol,
        // the rejection, the list reopened empty, the owner menu after the right click on Zurück,
        // the empty list again, and the owner menu after the left click.
        assertEquals(List.of("[Alice] opens \"Bewerbungs Verwaltung\": 0 SKULL_ITEM \"Carol\", 53 FEATHER \"Zurück\"", denied,
            none, OWNER_MENU, none, OWNER_MENU), out.subList(deny - 1, out.size()));
        assertEquals("Stein", host.player("Bob", "Firma"));
        // A hired player starts with the rank Arbeiter.
        assertEquals("Arbeiter", host.player("Bob", "Rang"));
        // Hiring and rejecting both remove the application.
        assertFalse(host.applied("Stein", "Bob"));
        assertFalse(host.applied("Stein", "Carol"));
        assertNull(host.player("Carol", "Firma"));
    }

    @BothBackends
    void employeesShowEarningsAndOpenTheirMenu(boolean mysql) throws Exception {
        // A right click on Bob in the employee list prints his earnings and leaves the menu open;
        // the left click then opens his own menu. The test then reopens the list and leaves it
        // with Zurück in slot 53.
        List<String> out = new Host(mysql).run(STEIN, BOB, "Bob break STONE", "Alice /firma verwaltung", "Alice click 8",
            "Alice click 0 right", "Alice click 0", "Alice /firma verwaltung", "Alice click 8", "Alice click 53");
        has(out, "[Alice] opens \"Mitarbeiter\": 0 SKULL_ITEM \"Bob\", 53 FEATHER \"Zurück\"");
        // Bob earned 0.405 from one STONE block.
        has(out, "[Alice] Gesammt Verdienst: 0.405");
        has(out, "[Alice] opens \"Bob\": 0 STAINED_CLAY \"Ausbilden als ...\", 53 BARRIER \"Mitarbeiter Kündigen\"");
        assertEquals(OWNER_MENU, out.get(out.size() - 1));
    }

    @BothBackends
    void trainAnEmployee(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // Alice has 10000 after founding and 20000 more, so 30000 covers all three trainings.
        // Click 0 in Bob's menu opens the training menu, whose slots 0, 1 and 2 are the ranks in
        // order.
        List<String> out = host.run(STEIN, BOB, "give Alice 20000", "Alice /firma verwaltung", "Alice click 8", "Alice click 0",
            "Alice click 0", "Alice click 0", "Alice click 1", "Alice click 2", "balance Alice");
        has(out, "[Alice] opens \"Bob\": 0 STAINED_CLAY \"Azubi\", 1 STAINED_CLAY \"Festangestellter\", 2 STAINED_CLAY \"Meister\"");
        has(out, "[Alice] Firma » Du hast dein mitarbeiter erfolgreich zum Azubi Ausgebildet");
        has(out, "[Alice] Firma » Du hast dein mitarbeiter erfolgreich zum Festangestellten Ausgebildet");
        has(out, "[Alice] Firma » Du hast dein mitarbeiter erfolgreich zum Meister Ausgebildet");
        // The three trainings cost 2000, 5000 and 10000, in that order.
        assertEquals(30000 - 2000 - 5000 - 10000, balance(out, "Alice"));
        assertEquals("Meister", host.player("Bob", "Rang"));
    }

    @BothBackends
    void fireAnEmployee(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // Slot 53 of Bob's menu fires him, and the owner menu reopens.
        List<String> out = host.run(STEIN, BOB, "Alice /firma verwaltung", "Alice click 8", "Alice click 0", "Alice click 53");
        has(out, "[Alice] Firma » Du hast den mitarbeiter gekündigt.");
        assertEquals(OWNER_MENU, out.get(out.size() - 1));
        assertNull(host.player("Bob", "Firma"));
        // Firing clears both the company and the rank.
        assertNull(host.player("Bob", "Rang"));
    }

    @BothBackends
    void setTheWage(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // The first click on slot 0 opens the wage menu. The second picks 10 % and returns to the
        // owner menu. The third opens the wage menu again, and slot 17 leaves it.
        List<String> out = host.run(STEIN, "Alice /firma verwaltung", "Alice click 0", "Alice click 0", "Alice click 0",
            "Alice click 17");
        // The ten wage items, 10 to 100 %, fill slots 0 to 4 and 9 to 13, two rows of five.
        has(out, "[Alice] opens \"Verwaltung\": 0 GOLD_INGOT \"10% Lohn für Mitarbeiter\", 1 GOLD_INGOT \"20% Lohn für Mitarbeiter\", "
            + "2 GOLD_INGOT \"30% Lohn für Mitarbeiter\", 3 GOLD_INGOT \"40% Lohn für Mitarbeiter\", 4 GOLD_INGOT \"50% Lohn für Mitarbeiter\", "
            + "9 GOLD_INGOT \"60% Lohn für Mitarbeiter\", 10 GOLD_INGOT \"70% Lohn für Mitarbeiter\", 11 GOLD_INGOT \"80% Lohn für Mitarbeiter\", "
            + "12 GOLD_INGOT \"90% Lohn für Mitarbeiter\", 13 GOLD_INGOT \"100% Lohn für Mitarbeiter\", 17 FEATHER \"Zurück\"");
        has(out, "[Alice] Firma » Du hast den Lohn für deine Mitarbeiter auf 10% Gesetzt!!!");
        assertEquals(OWNER_MENU, out.get(out.size() - 1));
        // The wage is stored as the plain number 10.
        assertEquals("10", host.company("Stein", "Lohn"));
    }

    @BothBackends
    void quitTheJob(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // Slot 53 "Schließen" only closes the menu; slot 45 "Arbeit Kündigen" quits the job and
        // closes it too, hence two closes.
        List<String> out = host.run(STEIN, BOB, "Bob /firma verwaltung", "Bob click 53", "Bob /firma verwaltung", "Bob click 45");
        assertEquals(2, count(out, "[Bob] closes the menu"));
        has(out, "[Bob] Firma » Du hast dein Arbeitsvertrag gekündigt.");
        assertNull(host.player("Bob", "Firma"));
        assertNull(host.player("Bob", "Rang"));
        // Quitting leaves the owner's own company membership untouched.
        assertEquals("Stein", host.player("Alice", "Firma"));
    }

    @BothBackends
    void dissolveTheCompany(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // Carol's application is still open when Alice dissolves Stein with slot 53 of the owner
        // menu.
        List<String> out = host.run(STEIN, BOB, "join Carol", "Carol /firma bewerbung Stein", "Alice /firma verwaltung",
            "Alice click 53");
        has(out, "[Alice] Firma » Du hast dein Firma aufgelöst alle Mitarbeiter wurden entlassen.");
        assertNull(host.company("Stein", "Besitzer"));
        assertNull(host.player("Alice", "Firma"));
        assertNull(host.player("Bob", "Firma"));
        // Dissolving also removes pending applications.
        assertFalse(host.applied("Stein", "Carol"));
    }

    @BothBackends
    void payForBreakingBlocks(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        List<String> out = host.run(STEIN, BOB, "Bob break STONE", "balance Bob", "balance Alice");
        has(out, PAID);
        // The company gets the same 0.405 as Bob, and it lands on owner Alice's balance.
        has(out, "[Bob] Firma » Dein Lohn an die Firma 0.405 50 % pro Abbau.");
        assertEquals(0.405, balance(out, "Bob"), 1e-6);
        assertEquals(10000.405, balance(out, "Alice"), 1e-6);
        assertEquals(0.405, Double.parseDouble(host.player("Bob", "Einnahme")), 1e-6);
        assertEquals(0.405, Double.parseDouble(host.company("Stein", "Einnahme")), 1e-6);
    }

    @BothBackends
    void payForFishing(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        List<String> out = host.run(found("Alice", "See", "Fischer"), hire("Alice", "See", "Bob"), "Bob fish", "balance Bob",
            "balance Alice");
        // A catch pays 0.6075, one and a half times a STONE block: 1.5 × 0.81 × 0.5.
        has(out, "[Bob] Firma » Dein Lohn 0.6075 50 % pro Fang.");
        assertEquals(0.6075, balance(out, "Bob"), 1e-6);
        assertEquals(10000.6075, balance(out, "Alice"), 1e-6);
        assertEquals(0.6075, Double.parseDouble(host.player("Bob", "Einnahme")), 1e-6);
        assertEquals(0.6075, Double.parseDouble(host.company("See", "Einnahme")), 1e-6);
    }

    @BothBackends
    void joiningPutsOnDuty(boolean mysql) throws Exception {
        // Bob went off duty, then left and rejoined; being paid shows that joining switches duty
        // back on.
        List<String> out = new Host(mysql).run(STEIN, BOB, "Bob /firma aus", "quit Bob", "join Bob", "Bob break STONE");
        has(out, PAID);
    }

    @BothBackends
    void reloadTwice(boolean mysql) throws Exception {
        // Alice's first reload, before op, is refused; the two later ones succeed.
        List<String> out = new Host(mysql).run(STEIN, "Alice /firma reload", "op Alice", "Alice /firma reload", "Alice /firma reload",
            "Alice /firma info");
        has(out, "[Alice] Firma » Falscher Befehl");
        // There is one Hochgefahren from start plus one per successful reload; the info after both
        // reloads shows the company data survives them.
        assertEquals(3, count(out, "[console] Firma » Hochgefahren"));
        assertEquals(2, count(out, "[Alice] RELOAD"));
        has(out, "[Alice] Firma » Du bist in der Firma: Stein und Arbeitest für ein Lohn von: 50% Dein Berufsweg ist Bergmann ");
    }
}
