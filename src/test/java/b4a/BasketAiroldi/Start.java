package b4a.BasketAiroldi;

import static b4a.BasketAiroldi.AppHost.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric is the Android host. It starts the query server stand-in, points the app's
 * "server" setting at it, starts main as Android would, grants the storage permission and prints what
 * the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        AppHost.start();
        writeIni("server", "127.0.0.1:" + port);
        main m = startMain(true);
        System.out.println("== " + m._titolo.getText() + " ==");
        android.widget.ListView list = m._menu.getObject();
        for (int i = 0; i < m._menu.getSize(); i++)
            System.out.println("  " + texts(list.getAdapter().getView(i, null, list)));
        stop();
    }

    private static String texts(View v) {
        if (v instanceof TextView)
            return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                s.append(s.length() > 0 ? " - " : "").append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
