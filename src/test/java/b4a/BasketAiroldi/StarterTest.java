/*
 * Checks the result notifier that main's start sets going. Every intervalloNotifica minutes of
 * looper time, it asks the server for the set tournament's scores and notifies a new score once.
 * The looper's clock is advanced by hand, and real time is then given for the server's answer. The
 * id of the last notified match is kept in ultimoRisultato, so a changed score of a match already
 * notified stays silent.
 */
package b4a.BasketAiroldi;

import static b4a.BasketAiroldi.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        start();
        writeIni("server", "127.0.0.1:" + port);
        writeIni("torneo", "1");
        writeIni("intervalloNotifica", "1");
        writeIni("anno", "" + MainTest.season());
        MainTest.addTorneo("Serie D", MainTest.season(), "basket", "Airoldi");
        // Match 1, a home win 70-65, is on the server before main starts, so the first interval
        // already finds it.
        match("Rivali", 0, 70, 65);
        nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() throws Exception {
        stop();
    }

    private static void match(String avversario, int fuoricasa, int fatti, int subiti) throws Exception {
        post("{\"sql\":\"insert\",\"table\":\"calendario\",\"field\":{\"idtornei\":1,\"'avversario'\":\"" + avversario
                + "\",\"fuoricasa\":" + fuoricasa + ",\"puntifatti\":" + fatti + ",\"puntisubiti\":" + subiti + "}}");
    }

    /** One interval of the looper's clock, then time for the server's answer. */
    private static void tick() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The looper only sends the request; the real 1.5 s wait lets the server's answer come
        // back and be handled.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private void waitForNotice() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
    }

    private String text(String key) {
        return String.valueOf(shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(key));
    }

    @Test
    public void newScoreIsNotifiedOnce() throws Exception {
        writeIni("notificaRisultati", "Y");
        startMain(true);
        waitForNotice();
        // At home the club is named first and its points come first.
        assertEquals("Airoldi - Rivali", text(Notification.EXTRA_TITLE));
        assertEquals("Risultato: 70 - 65", text(Notification.EXTRA_TEXT));
        assertEquals("1", readIni("ultimoRisultato"));

        nm.cancelAll();
        // Only the score of match 1 changes, and since ultimoRisultato is already 1, no notice
        // follows.
        post("{\"sql\":\"update\",\"table\":\"calendario\",\"where\":{\"idcalendario\":1},\"field\":{\"puntifatti\":72}}");
        tick();
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        match("Ospiti", 1, 60, 50);
        waitForNotice();
        assertEquals("Ospiti - Airoldi", text(Notification.EXTRA_TITLE));
        // In an away match Ospiti are at home, so the title names them first and the score reads
        // conceded then scored, 50 - 60.
        assertEquals("Risultato: 50 - 60", text(Notification.EXTRA_TEXT));
        assertEquals("2", readIni("ultimoRisultato"));
    }

    @Test
    public void intervalSavedInSetupAppliesAtOnce() throws Exception {
        writeIni("notificaRisultati", "Y");
        writeIni("intervalloNotifica", "15");
        startMain(true);
        main._setup_click();
        mainController.pause().stop();
        setupform s = next();
        waitUntil(() -> s._edit_torneo.getSize() == 2);
        // A 1-minute interval saved in setup must take effect once main resumes, without waiting
        // out the old 15.
        s._edit_intervallonotifica.setText("1");
        s._save_click();
        mainController.restart().resume();
        waitForNotice();
    }

    @Test
    public void noNoticeWhenOff() throws Exception {
        writeIni("notificaRisultati", "N");
        startMain(true);
        tick();
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        // With notices off, nothing is stored in ultimoRisultato.
        assertEquals("", readIni("ultimoRisultato"));
    }
}
