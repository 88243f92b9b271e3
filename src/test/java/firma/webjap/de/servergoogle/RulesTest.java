/*
 * Pins down the rules behind the jobs: the pay split by rank, wage and trade, and the cases that
 * pay nothing. It also covers refused founding, applying, hiring and training, and the advertising
 * timer when an owner can't pay. The refusal tests also check that nothing was charged or stored.
 */
package firma.webjap.de.servergoogle;

import static firma.webjap.de.servergoogle.Host.BOB;
import static firma.webjap.de.servergoogle.Host.STEIN;
import static firma.webjap.de.servergoogle.Host.balance;
import static firma.webjap.de.servergoogle.Host.count;
import static firma.webjap.de.servergoogle.Host.found;
import static firma.webjap.de.servergoogle.Host.has;
import static firma.webjap.de.servergoogle.Host.hire;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import firma.webjap.de.servergoogle.Host.BothBackends;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The rules that the jobs rest on: the pay split, the refusals, the advertising owner who can't pay. */
class RulesTest {

    /** Bergmann: 19 % off the rank's price, the rest split by the wage; each training raises the price. */
    @BothBackends
    void payByRankAndWage(boolean mysql) throws Exception {
        // Slot 0 of the owner menu opens the wage menu, and slot 10 there sets 70 % and reopens
        // the owner menu. Slot 8, Bob and Ausbilden als then open the training menu, where Bob is
        // raised one rank before each further break.
        List<String> out = new Host(mysql).run(STEIN, BOB, "give Alice 20000", "Alice /firma verwaltung", "Alice click 0",
            "Alice click 10", "Bob break STONE", "Alice click 8", "Alice click 0", "Alice click 0", "Alice click 0", "Bob break GLOWSTONE",
            "Alice click 1", "Bob break SANDSTONE", "Alice click 2", "Bob break RED_SANDSTONE", "balance Bob");
        List<String> wages = out.stream().filter(l -> l.startsWith("[Bob] Firma » Dein Lohn")).toList();
        // Each break prints Bob's 70 % and the company's 30 % of 0.81 times the price: 1 × 0.81 ×
        // 0.7 = 0.567 and 0.243, then likewise for prices 2, 3 and 4. The company share 0.72900003
        // carries a rounding tail and must be matched as printed.
        assertEquals(List.of("[Bob] Firma » Dein Lohn 0.567 70 % pro Abbau.", "[Bob] Firma » Dein Lohn an die Firma 0.243 30 % pro Abbau.",
            "[Bob] Firma » Dein Lohn 1.134 70 % pro Abbau.", "[Bob] Firma » Dein Lohn an die Firma 0.486 30 % pro Abbau.",
            "[Bob] Firma » Dein Lohn 1.701 70 % pro Abbau.", "[Bob] Firma » Dein Lohn an die Firma 0.72900003 30 % pro Abbau.",
            "[Bob] Firma » Dein Lohn 2.268 70 % pro Abbau.", "[Bob] Firma » Dein Lohn an die Firma 0.972 30 % pro Abbau."), wages);
        // Bob's balance is the sum of his four shares: 10 × 0.81 × 0.7 = 5.67.
        assertEquals((1 + 2 + 3 + 4) * 0.81 * 0.7, balance(out, "Bob"), 1e-6);
    }

    /** The other trades' blocks and prices, for an Arbeiter at 50 %. */
    @ParameterizedTest(name = "MYSQL: {0}, {1}")
    @CsvSource({"false,Holzfaeller,LOG,0.405", "true,Holzfaeller,LOG,0.405", "false,Edelstein-haendler,DIAMOND_ORE,4.05",
        "true,Edelstein-haendler,EMERALD_ORE,4.05"})
    void payOfTheOtherTrades(boolean mysql, String trade, String block, double share) throws Exception {
        Host host = new Host(mysql);
        List<String> out = host.run(found("Alice", "Firma1", trade), hire("Alice", "Firma1", "Bob"), "Bob break " + block, "balance Bob");
        assertEquals(share, balance(out, "Bob"), 1e-6);
        assertEquals(share, Double.parseDouble(host.player("Bob", "Einnahme")), 1e-6);
        assertEquals(share, Double.parseDouble(host.company("Firma1", "Einnahme")), 1e-6);
    }

    /** No pay for the owner, outside Firma_World, or for a block of another trade. */
    @BothBackends
    void noPay(boolean mysql) throws Exception {
        // Alice owns the company and gets nothing for STONE. For the Bergmann Bob, LOG, COAL_ORE
        // and a catch pay nothing, and STONE pays nothing once he is in the nether.
        List<String> out = new Host(mysql).run(STEIN, BOB, "Alice break STONE", "Bob break LOG", "Bob break COAL_ORE", "Bob fish",
            "Bob world nether", "Bob break STONE", "balance Alice", "balance Bob");
        assertTrue(out.stream().noneMatch(l -> l.contains("Dein Lohn")), () -> String.join("\n", out));
        assertEquals(10000, balance(out, "Alice"));
        assertEquals(0, balance(out, "Bob"));
    }

    @BothBackends
    void foundingRefused(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // Alice already owns Stein. Bob's 9999 is one short of the price; after one more, the name
        // Stein is taken and Baecker is not a trade.
        List<String> out = host.run(STEIN, "Alice /firma erstellen Zwei Fischer", "join Bob", "give Bob 9999",
            "Bob /firma erstellen Holz Holzfaeller", "give Bob 1", "Bob /firma erstellen Stein Fischer", "Bob /firma erstellen Holz Baecker",
            "balance Bob");
        has(out, "[Alice] Firma » Du bist bereits in einer Firma bitte Verlasse deine alte Firma zuerst bevor du eine Gründen willst");
        has(out, "[Bob] Firma » Du hast nicht genügent geld");
        has(out, "[Bob] Firma » Der Firmenname existiert bereits!");
        has(out, "[Bob] Firma » Falscher Befehl");
        // None of the refusals charged Bob.
        assertEquals(10000, balance(out, "Bob"));
        assertNull(host.company("Zwei", "Besitzer"));
        assertNull(host.company("Holz", "Besitzer"));
        assertNull(host.player("Bob", "Firma"));
    }

    /** Twice, an unknown company, already employed, and past 45 applications; then past 45 employees. */
    @BothBackends
    void applyingAndHiringRefused(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // The list starts with Alice founding Stein and hiring Bob.
        List<String> lines = new ArrayList<>(List.of(STEIN));
        lines.addAll(List.of(BOB));
        // Carol's second and last applications to Stein are refused as duplicates, and Nirgends
        // does not exist.
        lines.addAll(List.of("Bob /firma bewerbung Stein", "join Carol", "Carol /firma bewerbung Stein", "Carol /firma bewerbung Stein",
            "Carol /firma bewerbung Nirgends", "Carol /firma bewerbung Stein"));
        // Carol's application plus those of P1 to P44 make 45, so P45 is the first applicant
        // refused.
        for (int i = 1; i <= 45; i++) {
            lines.addAll(List.of("join P" + i, "P" + i + " /firma bewerbung Stein"));
        }
        lines.add("Alice /firma verwaltung");
        // Each round hires the top of the list, Carol first, then P1 and so on, until the employee
        // limit refuses.
        for (int i = 1; i <= 45; i++) {
            lines.addAll(List.of("Alice click 45", "Alice click 0"));
        }
        List<String> out = host.run(lines.toArray());
        has(out, "[Bob] Firma » Du bist bereits in einer Firma angestellt.");
        has(out, "[Carol] Firma » Du hast dich bei der Firma bereits beworben!!!");
        has(out, "[Carol] Firma » Die Firma existiert nicht");
        has(out, "[P45] Firma » Leider kann die Firma keine weiteren Bewerbungen annehmen.");
        has(out, "[Alice] Firma » Du hast die maximale grenze an mitarbeitern erreicht.");
        assertNull(host.player("P44", "Firma"));
        // The limit stops the hiring before P44, who remains an applicant.
        assertTrue(host.applied("Stein", "P44"));
    }

    /** An applicant who meanwhile joined another company is not hired twice. */
    @BothBackends
    void applicantEmployedElsewhereRefused(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // Alice opens her applicant list while Bob is still in it. Dave then hires Bob from his
        // own list, and Alice's click on the stale entry comes last.
        List<String> out = host.run(STEIN, found("Dave", "Holz", "Holzfaeller"), "join Bob", "Bob /firma bewerbung Stein",
            "Bob /firma bewerbung Holz", "Alice /firma verwaltung", "Alice click 45", "Dave /firma verwaltung", "Dave click 45",
            "Dave click 0", "Alice click 0");
        // The refusal is the last line, so nothing after it hired or removed Bob.
        assertEquals("[Alice] Firma » Leider ist der ausgewählte Bewerber schon in eine andere Firma", out.get(out.size() - 1));
        assertEquals("Holz", host.player("Bob", "Firma"));
    }

    @BothBackends
    void trainingOutOfOrderOrUnpaidRefused(boolean mysql) throws Exception {
        Host host = new Host(mysql);
        // Festangestellter and Meister are both refused for an Arbeiter. Alice's 10000 then drops
        // to 1000, below the 2000 an Azubi training costs.
        List<String> out = host.run(STEIN, BOB, "Alice /firma verwaltung", "Alice click 8", "Alice click 0", "Alice click 0",
            "Alice click 1", "Alice click 2", "give Alice -9000", "Alice click 0", "balance Alice");
        has(out, "[Alice] Firma » Du kannst den Mitarbeiter nicht als Festangestellter ausbilden da er kein Azubi ist sondern ein Arbeiter");
        has(out, "[Alice] Firma » Du kannst den Mitarbeiter nicht als Meister ausbilden da er kein Festangestellter ist sondern ein Arbeiter");
        // The refusal message shows Alice's current balance, 1000.0.
        has(out, "[Alice] Firma » Du hast nicht genügend geld um im Auszubilden. 1000.0");
        assertEquals(1000, balance(out, "Alice"));
        assertEquals("Arbeiter", host.player("Bob", "Rang"));
    }

    /** An owner who can't pay drops out; the timer goes on for the others ("Holz" is iterated first). */
    @BothBackends
    void advertisingOwnerWhoCannotPay(boolean mysql) throws Exception {
        // Dave is given exactly the 10000 price, so he has 0 after founding. The 72000 ticks make
        // two charging periods.
        List<String> out = new Host(mysql).run(STEIN, "join Dave", "give Dave 10000", "Dave /firma erstellen Holz Holzfaeller",
            "Alice /firma werbung an", "Dave /firma werbung an", "tick 72000", "balance Alice", "balance Dave", "Alice /firma suchen");
        // Stein is broadcast once per period, and Holz never.
        assertEquals(2, count(out, "[console] Du suchst ein Job als Bergmann dann Bewerbe dich bei der Firma Stein"));
        assertFalse(out.contains("[console] Du suchst ein Job als Holzfaeller dann Bewerbe dich bei der Firma Holz"));
        // Alice paid 20 twice: 10000 − 40 = 9960.
        assertEquals(9960, balance(out, "Alice"));
        assertEquals(0, balance(out, "Dave"));
        // Holz no longer appears in /firma suchen, so its advertising was switched off when Dave
        // couldn't pay.
        assertEquals(List.of("[Alice] Firma » Du suchst ein Job als  Bergmann dann Bewerbe dich bei der Firma  Stein"),
            out.stream().filter(l -> l.startsWith("[Alice] Firma » Du suchst")).toList());
    }
}
