/*
 * Checks the tornei screen, which lists tournaments by year and name filter. From a row it opens
 * torneiform, or the standings web page when reached through Classifiche. open() logs in a user of
 * the wanted level, waits for main to set that level and builds tornei from the intent main
 * started, keeping its controller in list. click() and the new button pause that controller while
 * a form is open, and list.resume() makes the list load again so the tests can see saved rows.
 */
package b4a.BasketAiroldi;

import static b4a.BasketAiroldi.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TorneiTest {
    /**
     * Kept between open() and the tests, so the list can be paused and resumed around a form.
     */
    ActivityController<tornei> list;
    static final int ANNO = MainTest.season();

    @Before
    public void setUp() throws Exception {
        start();
        writeIni("server", "127.0.0.1:" + port);
    }

    @After
    public void tearDown() throws Exception {
        stop();
    }

    static void torneo(String nome, int anno, String url) throws Exception {
        post("{\"sql\":\"insert\",\"table\":\"tornei\",\"field\":{\"'torneo'\":\"" + nome + "\",\"anno\":" + anno
                + ",\"'sport'\":\"Basket\",\"'urlclassifica'\":\"" + url + "\"}}");
    }

    /** Logs in a user of the level (none for 0: the guest) and opens the menu entry. */
    tornei open(int level, String voce, int rows) throws Exception {
        if (level > 0) {
            addUser("admin", "pw", "Admin", level);
            writeIni("username", "admin");
            writeIni("password", "pw");
        }
        startMain(true);
        // Guests get level 0 for tornei. The wait also makes sure the login answer has been
        // handled before the menu click.
        waitUntil(() -> main._leveltornei == level);
        main._menu_itemclick(0, voce);
        // Built from the intent rather than with next(), so the test holds the controller.
        list = Robolectric.buildActivity(tornei.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        tornei t = list.get();
        // Waits both for the first layout and for the server's rows to fill the list.
        waitUntil(() -> tornei.afterFirstLayout && t._lista.getSize() == rows);
        return t;
    }

    static String nome(tornei t, int i) {
        // Each list item is a Map of a tournament row's columns.
        return (String) ((java.util.Map<?, ?>) t._lista.GetItem(i)).get("torneo");
    }

    /** Opens the item as a click does; the list is paused until it comes back with list.resume(). */
    torneiform click(tornei t, int i) throws Exception {
        t._lista.getObject().performItemClick(null, i, i);
        // Pauses the list as the form covering it would; the caller resumes it.
        list.pause();
        return next();
    }

    @Test
    public void adminBrowsesEditsAndAddsTournaments() throws Exception {
        torneo("Serie D", ANNO, "");
        torneo("Coppa", ANNO, "");
        torneo("Under 13", ANNO - 1, "");
        // At first only the two tournaments of the current season show.
        tornei t = open(5, "Tornei", 2);
        assertEquals("Coppa", nome(t, 0));
        // The name filter matches without regard to case and is applied before setText returns.
        t._seektorneo.setText("RIE");
        assertEquals(1, t._lista.getSize());
        assertEquals("Serie D", nome(t, 0));
        // With RIE still typed, the previous year at index 1 shows nothing, and clearing the
        // filter brings Under 13.
        t._seekanno.getObject().setSelection(1);
        waitUntil(() -> t._lista.getSize() == 0);
        t._seektorneo.setText("");
        waitUntil(() -> t._lista.getSize() == 1 && nome(t, 0).equals("Under 13"));
        t._seekanno.getObject().setSelection(0);
        waitUntil(() -> t._lista.getSize() == 2);

        // Row 1 is Serie D, which has no coach yet.
        torneiform tf = click(t, 1);
        assertEquals("Serie D", tf._edit_torneo.getText());
        assertEquals(String.valueOf(ANNO), tf._edit_anno.getText());
        assertEquals("", tf._edit_allenatore.getText());
        tf._edit_allenatore.setText("Rossi");
        torneiform._save_click();
        waitUntil(tf::isFinishing);
        list.resume();
        // After resume the list reloads, and row 1 carries the saved coach.
        waitUntil(() -> t._lista.getSize() == 2 && "Rossi".equals(((java.util.Map<?, ?>) t._lista.GetItem(1)).get("allenatore")));
        assertTrue(post("{\"sql\":\"select\",\"table\":\"tornei\",\"where\":{\"'torneo'\":\"Serie D\",\"'allenatore'\":\"Rossi\"}}")
                .contains("\"ok\""));

        t._nuovo.getObject().performClick();
        list.pause();
        torneiform n = next();
        // A new tournament's year is filled with the current season.
        assertEquals(String.valueOf(ANNO), n._edit_anno.getText());
        n._edit_torneo.setText("Amichevoli");
        torneiform._save_click();
        waitUntil(n::isFinishing);
        list.resume();
        waitUntil(() -> t._lista.getSize() == 3 && nome(t, 0).equals("Amichevoli"));
    }

    @Test
    public void levelThreeSeesButCannotSave() throws Exception {
        torneo("Serie D", ANNO, "");
        tornei t = open(3, "Tornei", 1);
        // Level 3 may open a tournament but can neither add nor save one.
        assertFalse(t._nuovo.getVisible());
        torneiform tf = click(t, 0);
        assertEquals("Serie D", tf._edit_torneo.getText());
        assertFalse(tf._save.getVisible());
    }

    @Test
    public void classificheOpensTheStandingsPage() throws Exception {
        torneo("Serie D", ANNO, "http://127.0.0.1/classifica/serie-d");
        tornei t = open(0, "Classifiche", 1);
        // Classifiche titles the list differently and hides the new button for the guest. A row
        // click loads that row's urlclassifica in classifica's web view.
        assertEquals(" - CLASSIFICHE - ", t._titolo.getText());
        assertFalse(t._nuovo.getVisible());
        t._lista.getObject().performItemClick(null, 0, 0);
        classifica c = next();
        assertEquals("http://127.0.0.1/classifica/serie-d", shadowOf(c._webview.getObject()).getLastLoadedUrl());
    }
}
