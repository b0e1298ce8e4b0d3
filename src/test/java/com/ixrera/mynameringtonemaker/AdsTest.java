/*
 * Covers the back button on both ringtone screens. With an interstitial held, back opens
 * RingtoneItem's static loading dialog, and only after 2 s dismisses it, shows the ad, finishes
 * and drops the ad. Without one, back finishes at once and opens no dialog.
 */
package com.ixrera.mynameringtonemaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Supplier;

import ringtone.AdLoadCallback;
import ringtone.CustomAdLoadCallback;
import ringtone.RingtoneItem;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Built per test, since JUnit makes a new instance for each test method.
     */
    private final Second_ringtone_maker preset =
            Robolectric.buildActivity(Second_ringtone_maker.class).setup().get();
    private final custom_english custom = Robolectric.buildActivity(custom_english.class).setup().get();

    @Test
    public void backWithAnAdShowsItAfterTheLoadingDialogAndFinishes() {
        // Runs the load the ad stub posted, so both screens hold an ad before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        backShowsTheAdThenFinishes(preset, () -> preset.interstitialAd);
        backShowsTheAdThenFinishes(custom, () -> custom.interstitialAd);
    }

    @Test
    public void backWithoutAnAdIsAPlainBack() {
        shadowOf(Looper.getMainLooper()).idle();
        new AdLoadCallback(preset).onAdFailedToLoad(new LoadAdError());
        new CustomAdLoadCallback(custom).onAdFailedToLoad(new LoadAdError());
        // Static, so it is reset before back. Still being null afterwards shows that no dialog was
        // made.
        RingtoneItem.loadingDialog = null;
        preset.onBackPressed();
        custom.onBackPressed();
        assertTrue(preset.isFinishing());
        assertTrue(custom.isFinishing());
        assertNull(RingtoneItem.loadingDialog);
    }

    private static void backShowsTheAdThenFinishes(Activity screen, Supplier<Object> heldAd) {
        assertNotNull(heldAd.get());
        screen.onBackPressed();
        assertTrue(RingtoneItem.loadingDialog.isShowing());
        // 1900 ms and then 100 more brackets the 2000 ms delay: the screen is not finished just
        // before it, and at it the dialog is gone and the screen has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(RingtoneItem.loadingDialog.isShowing());
        assertTrue(screen.isFinishing());
        assertNull(heldAd.get());
    }
}
