/*
 * Checks the f helpers the screens rely on. These cover date conversion between the dd/MM/yyyy
 * form and the yyyy-MM-dd database, ini reads with defaults, and the handling of numbers, nulls
 * and weekdays. Each test builds a BA for main after resetting main's globals.
 */
package b4a.BasketAiroldi;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of f that the screens rest on: dates between the form and the db, the ini, numbers and nulls. */
@RunWith(RobolectricTestRunner.class)
public class FTest {
    private anywheresoftware.b4a.BA ba;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        main._process_globals();
        // Points the ini at AppHost's folder, so _readini and _writeini use the file the test host
        // reads.
        main._targetfolder = AppHost.iniFolder();
        ba = new anywheresoftware.b4a.BA(org.robolectric.RuntimeEnvironment.getApplication(), null, null, "b4a.BasketAiroldi", "b4a.BasketAiroldi.main");
    }

    @Test
    public void datesGoBetweenFormAndDb() throws Exception {
        assertEquals("2025-03-05", f._datetodb(ba, "5-3-2025"));
        assertEquals("05/03/2025", f._dbtodate(ba, "2025-03-05"));
        assertEquals("", f._datetodb(ba, ""));
        // An impossible day such as 31 February gives the zero date, while an empty input gives an
        // empty string.
        assertEquals("0000-00-00", f._datetodb(ba, "31/02/2025"));
        assertEquals("", f._dbtodate(ba, "05/03/2025"));
        assertEquals(0, f._dbtodatelong(ba, "nessuna"));
    }

    @Test
    public void iniKeepsWrittenValuesAndGivesDefaultsOtherwise() throws Exception {
        assertEquals("N", f._readini(ba, "notificaRisultati", "N"));
        f._writeini(ba, "torneo", "7");
        f._writeini(ba, "server", "127.0.0.1:9000");
        assertEquals("7", f._readini(ba, "torneo", "0"));
        assertEquals("127.0.0.1:9000", f._readini(ba, "server", "www"));
        assertEquals("x", f._readini(ba, "username", "x"));
    }

    @Test
    public void numbersAndNullsFromTheServer() throws Exception {
        assertEquals(78f, f._num(ba, "78", 0), 0);
        assertEquals(-1f, f._num(ba, "", -1), 0);
        assertEquals("", f._str(ba, "null", ""));
        assertEquals("Aquile", f._str(ba, "Aquile", ""));
        // Days count from 1 for Sunday to 7 for Saturday.
        assertEquals("Domenica", f._dayofweekname(ba, 1));
        assertEquals("Sabato", f._dayofweekname(ba, 7));
    }
}
