package b4a.BasketAiroldi;

import static b4a.BasketAiroldi.AppHost.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void startShowsTitleAndGuestMenu() throws Exception {
        main m = startMain(true);
        assertEquals("CIRCOLO SPORTIVO ESEMPIO", m._titolo.getText());
        assertEquals(6, m._menu.getSize());
        assertEquals("Calendario", m._menu.GetItem(0));
        assertEquals("Risultati", m._menu.GetItem(2));
        assertEquals("Classifiche", m._menu.GetItem(4));
    }
}
