/*
 * Checks MainActivity's consent flow and its init request. The first launch shows a dialog with
 * two links; agreeing saves AGREE in the "file" preferences, opens AppActivity and finishes. A
 * second launch opens AppActivity again without showing a new dialog. RequestInitAd is checked
 * against a local JDK HTTP server for the path it requests.
 */
package com.callano.cydr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreeingOpensTheGameAndLaterLaunchesSkipTheDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私保护", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        TextView text = dialog.findViewById(R.id.tv_content2);
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        // The second link is the privacy page, with the app's package name as its query.
        assertTrue(links[1].getURL().endsWith("privacy_agreement?pack_name=com.callano.cydr"));

        Host.tap(dialog.getWindow().getDecorView(), "同意");
        assertTrue(main.getSharedPreferences("file", Activity.MODE_PRIVATE).getBoolean("AGREE", false));
        assertEquals(AppActivity.class.getName(), nextActivity(main));
        assertTrue(main.isFinishing());

        // Counting shown dialogs before and after the second launch proves none was added, which
        // holds only because the AGREE saved above persists within the test.
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(AppActivity.class.getName(), nextActivity(again));
    }

    @Test
    public void requestInitAdGetsTheServersInitAdPath() throws Exception {
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The path /game/index/initAd is appended to the given base; poll waits up to 10
            // seconds, so the check holds even if the request runs on another thread.
            MainActivity.RequestInitAd("http://127.0.0.1:" + server.getAddress().getPort());
            assertEquals("GET /game/index/initAd", requests.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
