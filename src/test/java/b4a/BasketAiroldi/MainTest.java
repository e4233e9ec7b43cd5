/*
 * Drives main through its start, login, menu, setup and exit paths against the local query server.
 * Each test starts main after setUp has pointed the server setting at the port. It then acts
 * through main's static click handlers and checks the menu, the ini values and the activity main
 * starts next. Where main must pick up what setupform saved, the test stops main before the form
 * and restarts it afterwards.
 */
package b4a.BasketAiroldi;

import static b4a.BasketAiroldi.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void setUp() throws Exception {
        start();
        writeIni("server", "127.0.0.1:" + port);
    }

    @After
    public void tearDown() throws Exception {
        stop();
    }

    /** The season that f.CaricaSpinnerAnno puts first. */
    static int season() {
        Calendar c = Calendar.getInstance();
        // Before September the season is the previous year: in March 2027 it is 2026, and in
        // October 2026 it is 2026.
        return c.get(Calendar.YEAR) - (c.get(Calendar.MONTH) < Calendar.SEPTEMBER ? 1 : 0);
    }

    static void addTorneo(String torneo, int anno, String sport, String squadra) throws Exception {
        // Sends keys and text values in double quotes, but text columns still carry the "'name'"
        // key form.
        post("{\"sql\":\"insert\",\"table\":\"tornei\",\"field\":{\"'torneo'\":\"" + torneo + "\",\"anno\":" + anno
                + ",\"'sport'\":\"" + sport + "\",\"'squadra'\":\"" + squadra + "\"}}");
    }

    @Test
    public void startShowsTitleAndGuestMenu() throws Exception {
        main m = startMain(true);
        assertEquals("CIRCOLO SPORTIVO ESEMPIO", m._titolo.getText());
        // A guest gets six menu entries, with Calendario, Risultati and Classifiche at 0, 2 and 4,
        // and the username setting becomes guest.
        assertEquals(6, m._menu.getSize());
        assertEquals("Calendario", m._menu.GetItem(0));
        assertEquals("Risultati", m._menu.GetItem(2));
        assertEquals("Classifiche", m._menu.GetItem(4));
        assertEquals("guest", readIni("username"));
    }

    @Test
    public void refusedStoragePermissionEndsInMessageAndExit() throws Exception {
        writeIni("server", "");
        // Passing false refuses the storage permission. With no server set, main then shows the
        // IMPORTANTE dialog, and answering it ends main without opening setupform.
        main m = startMain(false);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("IMPORTANTE", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(m.isFinishing());
        assertFalse(String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).contains("setupform"));
    }

    @Test
    public void loginAnswerWaitsUntilMainResumes() throws Exception {
        addUser("mario", "segreto", "Mario", 5);
        startMain(true);
        answer("mario", "segreto");
        main._login_click();
        // Main is paused before the answer arrives; the sleep gives the server time to reply and
        // idle runs the looper, yet the login is not applied until resume.
        mainController.pause();
        Thread.sleep(1500);
        idle();
        assertEquals("guest", readIni("username"));
        mainController.resume();
        waitForToast("Bentornato Mario");
        assertEquals("mario", readIni("username"));
    }

    @Test
    public void loginRightGivesUserMenuAndIsSaved() throws Exception {
        addUser("mario", "segreto", "Mario", 5);
        main m = startMain(true);
        // The name with a capital and a trailing space still logs in, and the ini keeps it exactly
        // as typed.
        answer("Mario ", "segreto");
        main._login_click();
        waitForToast("Bentornato Mario");
        // Once logged in, the menu grows to eight entries and starts with Tornei.
        assertEquals(8, m._menu.getSize());
        assertEquals("Tornei", m._menu.GetItem(0));
        assertEquals("Mario ", readIni("username"));
        assertEquals("segreto", readIni("password"));
        assertTrue(main._idusers > 0);
    }

    @Test
    public void loginWrongGivesGuestMenu() throws Exception {
        addUser("mario", "segreto", "Mario", 5);
        main m = startMain(true);
        answer("mario", "sbagliata");
        main._login_click();
        waitForToast("Autenticazione fallita");
        assertEquals(6, m._menu.getSize());
        assertEquals("guest", readIni("username"));
        assertEquals(0, main._idusers);
    }

    @Test
    public void menuEntriesStartTheirScreensWithMainsValues() throws Exception {
        addTorneo("Serie D", season(), "basket", "Aquile");
        writeIni("torneo", "1");
        writeIni("selezioneAutomatica", "Y");
        main m = startMain(true);
        waitUntil(() -> main._nomesquadra.equals("Aquile"));
        // Each entry sets statics on the target class before starting it, so the test can read
        // them right after the click.
        main._menu_itemclick(0, "Calendario");
        assertEquals(calendario.class.getName(), nextIntent());
        assertTrue(calendario._filter && calendario._calendari);
        assertEquals(1, calendario._idtorneo);
        assertEquals("Aquile", calendario._nomesquadra);
        // A long click starts the same screen as a click.
        main._menu_itemlongclick(2, "Risultati");
        assertEquals(statistiche.class.getName(), nextIntent());
        assertTrue(statistiche._risultati);
        assertEquals(1, statistiche._idtorneo);
        main._menu_itemclick(4, "Classifiche");
        assertEquals(tornei.class.getName(), nextIntent());
        assertTrue(tornei._classifiche);
        // Position 0 opens tornei too when its label is Tornei, and that path clears _classifiche,
        // so the label rather than the position chooses the screen.
        main._menu_itemclick(0, "Tornei");
        assertFalse(tornei._classifiche);
    }

    private static String nextIntent() {
        // Takes the next started intent off the application's queue, so each call sees the
        // following activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void setupLoadsTournamentsAndSaveLoadsTheTeam() throws Exception {
        int anno = season();
        addTorneo("Under 14", anno, "Basket", "Aquile");
        addTorneo("Serie D", anno, "basket", "Falchi");
        addTorneo("Allievi", anno, "Calcio", "Leoni");
        // Three tournaments fall in the season and one in the year before. Basket and basket count
        // as one sport in the tournament list below.
        addTorneo("Under 13", anno - 1, "Basket", "Gufi");
        writeIni("anno", String.valueOf(anno));
        main m = startMain(true);
        main._setup_click();
        // Stops main as Android would behind setupform; restart().resume() at the end brings it
        // back, so it loads the saved team.
        mainController.pause().stop();
        setupform s = next();
        // The list holds a first entry before the tournaments, so size 3 means Under 14 and Serie
        // D, with Serie D at index 1.
        waitUntil(() -> s._edit_torneo.getSize() == 3);
        assertEquals(3, s._edit_sport.getSize());
        assertEquals("Serie D", s._edit_torneo.GetItem(1));
        s._edit_sport.getObject().setSelection(1);
        waitUntil(() -> s._edit_torneo.getSize() == 2 && s._edit_torneo.GetItem(1).equals("Allievi"));
        s._edit_sport.getObject().setSelection(0);
        waitUntil(() -> s._edit_torneo.getSize() == 3);
        // Year index 2 has no tournaments, and saving then stores torneo 0.
        s._edit_anno.getObject().setSelection(2);
        waitForToast("Nessun record trovato");
        s._save_click();
        assertEquals("0", readIni("torneo"));
        s._edit_anno.getObject().setSelection(1);
        waitUntil(() -> s._edit_torneo.getSize() == 2 && s._edit_torneo.GetItem(1).equals("Under 13"));
        // Under 13 is the fourth tournament inserted, so its id 4 is what save writes.
        s._edit_torneo.setSelectedIndex(1);
        s._save_click();
        assertTrue(s.isFinishing());
        assertEquals("4", readIni("torneo"));
        assertEquals(String.valueOf(anno - 1), readIni("anno"));
        mainController.restart().resume();
        waitUntil(() -> main._nomesquadra.equals("Gufi"));
    }

    @Test
    public void setupChangesThePasswordOnlyWhenBothMatch() throws Exception {
        addUser("luca", "vecchia", "Luca", 3);
        writeIni("username", "luca");
        writeIni("password", "vecchia");
        startMain(true);
        main._setup_click();
        setupform s = next();
        assertTrue(s._edit_digitapassword.getVisible());
        // A level 3 user sees the password fields. Mismatched entries only raise a toast and keep
        // the form open.
        s._edit_digitapassword.setText("nuova");
        s._edit_ridigitapassword.setText("nuovo");
        s._save_click();
        assertEquals("Le due password sono discordanti. Non è possibile aggiornare", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        s._edit_ridigitapassword.setText("nuova");
        s._save_click();
        waitUntil(s::isFinishing);
        assertEquals("nuova", readIni("password"));
        // The server compares the stored password with the md5 of nuova.
        assertTrue(post("{\"sql\":\"select\",\"table\":\"users\",\"where\":{\"'username'\":\"luca\",\"'password'\":{\"md5\":\"nuova\"}}}")
                .contains("\"ok\""));
    }

    @Test
    public void setupWithoutServerAsksToExitAndLongClickUnlocksServer() throws Exception {
        writeIni("server", "");
        main m = startMain(true);
        setupform s = next();
        // With no server set, main opens setupform at once, and the server field stays locked
        // until a long click on the panel.
        assertFalse(s._edit_server.getEnabled());
        s._panel.getObject().performLongClick();
        assertTrue(s._edit_server.getEnabled());
        // Going back with no server asks to exit, and yes closes both setupform and main.
        setupform._previous_click();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(s.isFinishing() && m.isFinishing());
    }

    @Test
    public void poweroffAsksAndExits() throws Exception {
        main m = startMain(true);
        main._poweroff_click();
        assertEquals("Esci dall'applicazione", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(m.isFinishing());
        main._poweroff_click();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(m.isFinishing());
    }

    @Test
    public void backTwiceWithinTheTimerExits() throws Exception {
        main m = startMain(true);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("Premi ancora per uscire", ShadowToast.getTextOfLatestToast());
        // 1100 ms outlasts the back-press window, so the next press starts a new window instead of
        // exiting; the press after it falls inside and finishes main.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(m.isFinishing());
    }
}
