/*
 * Follows the launcher's path. It resolves the launch intent, builds that activity, advances the
 * clock 3 s so its delayed handover starts the next screen, and builds that one. It then lets
 * network and image work land before drawing the decor view into a bitmap.
 */
package com.ixrera.mynameringtonemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as a launcher would: the manifest's launch activity,
 * then the screen it hands over to, which is reported and saved to target/start-screen.png. Run it
 * with `mvn test -Dtest=AppStart`; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        // Matches the splash delay, so a started activity is waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity shown = start(shadowOf(splash).getNextStartedActivity());
        // Give the list (served from stubs/, see README) and its thumbnails time to arrive.
        for (int i = 0; i < 40; i++) {
            // Idle delivers results already posted, and the sleep gives Volley and Glide threads
            // real time, about 2 s over 40 rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = shown.getWindow().getDecorView();
        // createBitmap throws on a zero size, so this relies on setup() having laid out the
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // Quality is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launched " + splash.getClass().getSimpleName() + ", now showing "
                + shown.getClass().getSimpleName() + " (" + shown.getTitle()
                + "); screenshot: target/start-screen.png");
    }

    private static Activity start(Intent intent) throws Exception {
        // Builds whichever class the intent names, so the manifest decides what runs. An intent
        // without a component would throw here.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }
}
