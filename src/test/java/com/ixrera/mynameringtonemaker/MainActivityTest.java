/*
 * Checks MainActivity against real network code. It covers the buttons' explicit intents, then a
 * local HTTP server on list_url's port that serves files from stubs/ so Volley and Glide fetch
 * real bytes, and then a body that is not a JSON array.
 */
package com.ixrera.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import ringtone.ActivityResultCallback;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void buttonsOpenTheTwoMakerScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnNameRingtone).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // second click.
        assertEquals(Second_ringtone_maker.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnCustomRingtone).performClick();
        assertEquals(custom_english.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listFillsFromTheServerAndAThumbnailOpensItsUrl() throws Exception {
        URI address = URI.create(RuntimeEnvironment.getApplication().getString(R.string.list_url));
        // Only the port is taken from list_url. The server binds every local address, so list_url
        // must name this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getPort()), 0);
        server.createContext("/", exchange -> {
            // The request path maps straight to a file under stubs/, so the list and its
            // thumbnails come from the same folder. A missing file throws in the handler.
            byte[] body = Files.readAllBytes(Paths.get("stubs", exchange.getRequestURI().getPath()));
            // A known length gives a Content-Length header rather than a chunked body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = activity.recyclerView;
            // Three rows means the three-item response was parsed and bound.
            Waits.until(() -> list.getChildCount() == 3);
            assertEquals("Red Ringtone", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText());
            assertEquals("Blue Ringtone", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText());
            ImageView thumbnail = list.getChildAt(1).findViewById(R.id.thumbnail);
            Waits.until(() -> thumbnail.getDrawable() != null);
            // Clicked only once Glide has set the image.
            thumbnail.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://example.com/ringtones/green", opened.getDataString());
        } finally {
            // In finally so the port is freed even when an assertion fails. A delay of 0 stops
            // without waiting.
            server.stop(0);
        }
    }

    @Test
    public void aResponseThatIsNotAJsonArrayLeavesTheListEmpty() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fed straight to the callback, skipping the network. An HTML body leaves the adapter
        // unset and the activity open.
        new ActivityResultCallback(activity).onResponse("<html>no list here</html>");
        assertNull(activity.recyclerView.getAdapter());
        assertFalse(activity.isFinishing());
    }
}
