/*
 * Runs the calendar and results screens against the local query server on port, opening them from
 * main's menu once main has loaded the team of tournament 1. setUp stores four tournaments, three
 * of them in SEASON, and four matches. Each test can then check which matches a team, a year and a
 * user level let through. row() reads each list row back as text, and pickDate answers the date
 * dialog before the click that opens it.
 */
package b4a.BasketAiroldi;

import static b4a.BasketAiroldi.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8 (Calendario) and 9 (Risultati), driven through main's menu. */
@RunWith(RobolectricTestRunner.class)
public class CalendarioTest {
    /**
     * SEASON is the year the year spinner lists first, so SEASON tournaments show without touching
     * it and index 1 selects SEASON - 1.
     */
    static final int SEASON = MainTest.season();

    @Before
    public void setUp() throws Exception {
        start();
        writeIni("server", "127.0.0.1:" + port);
        writeIni("anno", "" + SEASON);
        writeIni("torneo", "1");
        writeIni("selezioneAutomatica", "Y");
        // The idtornei values given to partita follow the order of these calls: 1 is Airoldi U18
        // of SEASON, 2 is Airoldi U20 and 3 is the older CSI one, while the Calcio tournament gets
        // no match.
        torneo(SEASON, "Basket", "Airoldi U18", "FIP");
        torneo(SEASON, "Basket", "Airoldi U20", "FIP");
        torneo(SEASON - 1, "basket", "Airoldi U18", "CSI");
        torneo(SEASON, "Calcio", "AAA", "FIGC");
        partita(1, "2027-01-13", "21:00", 0, "78", "65", "Rivali");
        // Scores given as the text null go into the request bare, so this away match has no score
        // and its row shows only a dash between the teams.
        partita(1, "2027-01-10", "18:30", 1, "null", "null", "Ospiti");
        partita(2, "2027-01-20", "20:00", 1, "50", "60", "Altri");
        partita(3, "2026-01-20", "20:00", 0, "70", "71", "Vecchi");
    }

    @After
    public void tearDown() throws Exception {
        stop();
    }

    static void torneo(int anno, String sport, String squadra, String fed) throws Exception {
        // Text columns are keyed as "'name'" with a single-quoted value, while numeric ones such
        // as anno take a bare key and value.
        post("{sql:'insert',table:'tornei',field:{anno:" + anno + ",\"'sport'\":'" + sport + "',\"'squadra'\":'"
                + squadra + "',\"'federazione'\":'" + fed + "'}}");
    }

    static void partita(int t, String data, String ora, int fc, String pf, String ps, String avv) throws Exception {
        // pf and ps are spliced in without quotes, so they must be numbers or null.
        post("{sql:'insert',table:'calendario',field:{idtornei:" + t + ",\"'data'\":'" + data + "',\"'ora'\":'" + ora
                + "',fuoricasa:" + fc + ",puntifatti:" + pf + ",puntisubiti:" + ps + ",\"'avversario'\":'" + avv + "'}}");
    }

    static View view(View v, String id) {
        // Looks the id up by its layout name in the app's package at run time, so the tests need
        // no R class.
        return v.findViewById(v.getResources().getIdentifier(id, "id", "b4a.BasketAiroldi"));
    }

    static String t(View row, String id) {
        return ((TextView) view(row, id)).getText().toString();
    }

    static String logo(View row, String id) {
        return ((ImageView) view(row, id)).getDrawable() != null ? "*" : "";
    }

    static ViewGroup rows(Activity a) {
        // The rows sit in the first child of the view named lista, not in lista itself.
        return (ViewGroup) ((ViewGroup) view(a.getWindow().getDecorView(), "lista")).getChildAt(0);
    }

    /** A row as "*home 78-65 away | date | federation", * marking the side of the club's logo. */
    static String row(Activity a, int i) {
        // For the away match of setUp this gives "Ospiti - Airoldi U18* | ...": the scores are
        // empty and the club is on the away side, with its logo after its name.
        View r = rows(a).getChildAt(i);
        return logo(r, "logocasa") + t(r, "squadracasa") + " " + t(r, "punticasa") + "-" + t(r, "puntifuoricasa") + " "
                + t(r, "squadrafuoricasa") + logo(r, "logofuoricasa") + " | " + t(r, "data") + " | " + t(r, "federazione");
    }

    static void waitRows(Activity a, int n) throws InterruptedException {
        // Waits for exactly n rows, so a list that has not been rebuilt yet, or still holds old
        // rows, keeps the loop waiting.
        waitUntil(() -> rows(a) != null && rows(a).getChildCount() == n);
    }

    static main startAndWait(int level) throws Exception {
        main m = startMain(true);
        // The level is what main gives the calendar for the logged-in user: 3 for the guest and 5
        // for the level 5 admin in these tests. Waiting on it and on the team name makes sure main
        // has handled its server answers before the menu is used.
        waitUntil(() -> main._nomesquadra.equals("Airoldi U18") && main._levelcalendario == level);
        return m;
    }

    /** Answers the date dialog that the next call opens with the given day. */
    static void pickDate(int y, int mo, int d) {
        // Posted to the main looper, so it runs only when the looper is idled after the caller's
        // click, by which time the dialog exists. DatePicker months count from 0, hence mo - 1.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
            find(dlg.getWindow().getDecorView(), DatePicker.class).updateDate(y, mo - 1, d);
            dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
    }

    @Test
    public void guestSeesMatchesOfSetTournamentAndOthers() throws Exception {
        startAndWait(3);
        main._menu_itemclick(0, "Calendario");
        calendario c = next();
        waitRows(c, 2);
        // The away match of 10 January comes before the home one of 13 January although it was
        // inserted later, so rows follow the date.
        assertEquals("Ospiti - Airoldi U18* | Domenica 10/01/2027 ore 18:30 | FIP", row(c, 0));
        assertEquals("*Airoldi U18 78-65 Rivali | Mercoledì 13/01/2027 ore 21:00 | FIP", row(c, 1));
        // Only the two Basket teams of SEASON are offered: the Calcio tournament and the previous
        // season's one are left out.
        assertEquals(2, c._seeksquadra.getSize());
        assertFalse(c._nuovo.getVisible());
        assertEquals(rows(c).getWidth(), view(rows(c).getChildAt(0), "logofuoricasa").getRight());
        assertEquals(90, c._seekanno.getObject().getSelectedView().getWidth());

        c._seeksquadra.getObject().setSelection(1);
        // Tournament 2's away match has puntifatti 50 and puntisubiti 60, so the opponent is at
        // home with the club's 60 conceded and the club's 50 scored on the right.
        waitUntil(() -> rows(c).getChildCount() == 1 && row(c, 0).startsWith("Altri 60-50 Airoldi U20*"));
        c._seekanno.getObject().setSelection(1);
        // Index 1 of the year spinner is SEASON - 1, whose only tournament is stored with sport
        // basket in lower case; its home match shows 70-71.
        waitUntil(() -> rows(c).getChildCount() == 1 && row(c, 0).startsWith("*Airoldi U18 70-71 Vecchi | "));
        assertTrue(row(c, 0).endsWith(" | CSI"));

        rows(c).getChildAt(0).performClick();
        calendarioform form = next();
        assertEquals("Vecchi", form._edit_avversario.getText());
        assertEquals("20/01/2026", form._edit_data.getText());
        // A guest opens the form read-only, with the save button hidden.
        assertFalse(form._save.getVisible());
    }

    @Test
    public void adminSavesAMatchAndANewOne() throws Exception {
        addUser("admin", "pw", "Admin", 5);
        writeIni("username", "admin");
        writeIni("password", "pw");
        startAndWait(5);
        // For a logged-in user the menu starts with Tornei, so Calendario sits at index 2 here.
        main._menu_itemclick(2, "Calendario");
        calendario c = next();
        waitRows(c, 2);

        rows(c).getChildAt(0).performClick();
        calendarioform form = next();
        assertTrue(form._edit_fuoricasa.getChecked());
        // Must come before the click below, which opens the dialog that the posted task answers.
        pickDate(2027, 1, 20);
        form._edit_data.getObject().performClick();
        // The form writes the picked date without zero padding, unlike the 20/01/2026 it shows for
        // a stored date.
        assertEquals("20/1/2027", form._edit_data.getText());
        form._edit_puntifatti.setText("80");
        form._edit_puntisubiti.setText("70");
        form._save.getObject().performClick();
        waitForToast("Aggiornamento eseguito");
        assertTrue(form.isFinishing());
        // Calling onResume by hand makes the list load again after the form has closed.
        c.onResume();
        // Moved to 20 January, the match now sorts after the 13th. As an away match, its 80 scored
        // and 70 conceded show as 70-80.
        waitUntil(() -> rows(c).getChildCount() == 2 && row(c, 1).equals("Ospiti 70-80 Airoldi U18* | Mercoledì 20/01/2027 ore 18:30 | FIP"));
        // The server keeps the date as yyyy-MM-dd and puntifatti as a number.
        assertTrue(post("{sql:'select',table:'calendario',where:{\"'avversario'\":'Ospiti'}}")
                .matches("(?s).*\"2027-01-20\".*\"puntifatti\": ?80,.*"));

        c._nuovo.getObject().performClick();
        form = next();
        pickDate(2027, 1, 12);
        form._edit_data.getObject().performClick();
        form._edit_ora.setText("20:00");
        form._edit_avversario.setText("Nuovi");
        form._save.getObject().performClick();
        waitForToast("Inserimento eseguito");
        c.onResume();
        waitRows(c, 3);
        // The new match has no score and counts as a home match, and its 12 January date puts it
        // first.
        assertEquals("*Airoldi U18 - Nuovi | Martedì 12/01/2027 ore 20:00 | FIP", row(c, 0));
        // Year index 2 has no tournaments, so the team spinner empties and the new button must not
        // open a form.
        c._seekanno.getObject().setSelection(2);
        waitUntil(() -> c._seeksquadra.getSize() == 0);
        c._nuovo.getObject().performClick();
        assertFalse(String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).contains("calendarioform"));
    }

    @Test
    public void guestSeesScoresOfPlayedMatchesOnly() throws Exception {
        startAndWait(3);
        // Risultati lists only matches with a score: of tournament 1's two matches, the away one
        // has none.
        main._menu_itemclick(2, "Risultati");
        statistiche s = next();
        waitRows(s, 1);
        assertEquals("*Airoldi U18 78-65 Rivali | Mercoledì 13/01/2027 ore 21:00 | FIP", row(s, 0));
        s._seekanno.getObject().setSelection(1);
        waitUntil(() -> rows(s).getChildCount() == 1 && row(s, 0).startsWith("*Airoldi U18 70-71 Vecchi"));
        rows(s).getChildAt(0).performClick();
        assertEquals("Vecchi", ((calendarioform) next())._edit_avversario.getText());
    }
}
