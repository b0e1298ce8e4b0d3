/*
 * Exercises app classes that sit on library types. These are RingtoneItem's loading dialog with
 * Glide and its per-package key cache, the signature keys that feed Glide's disk-cache digest,
 * SheetStateListener driving a BottomSheetBehavior, and Api.ClientBuilder's legacy entry point.
 * Each test builds its own objects, except the static dialog and cache.
 */
package com.ixrera.mynameringtonemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.security.MessageDigest;

import api.Api;
import ringtone.RingtoneItem;
import sheet.SheetStateListener;
import signature.AppVersionSignature;
import signature.EmptySignature;
import signature.ObjectKey;
import signature.UiModeSignature;

@RunWith(RobolectricTestRunner.class)
public class LibraryJoinTest {
    @Test
    public void loadingDialogShowsTheGifSpinnerAndCachesOneKeyPerPackage() throws Exception {
        Activity activity = Robolectric.buildActivity(third_ringtone_maker.class).setup().get();
        RingtoneItem.showLoadingDialog(activity);
        Key key = AppVersionSignature.cache.get(activity.getPackageName());
        // The second call must find the package already cached and reuse the same Key object.
        RingtoneItem.showLoadingDialog(activity);
        assertSame(key, AppVersionSignature.cache.get(activity.getPackageName()));
        // The key wraps the version code as a string, so a new app version gives a new key and
        // older cached images no longer match.
        assertEquals(new ObjectKey(String.valueOf(activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), 0).versionCode)), key);
        assertTrue(RingtoneItem.loadingDialog.isShowing());
        ImageView spinner = RingtoneItem.loadingDialog.findViewById(R.id.img_spinner);
        // The GIF decodes off the main thread, so it is polled for, up to 10 s.
        Waits.until(() -> spinner.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void signatureKeysFeedTheDigestInOrderAndAgreeOnEquality() throws Exception {
        // Expected bytes are the inner key first ("12" in Key.CHARSET), then the mode as a 4-byte
        // big-endian int, so 0x20 gives 00 00 00 20.
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("12".getBytes(Key.CHARSET));
        expected.update(new byte[] {0, 0, 0, 0x20});
        MessageDigest actual = MessageDigest.getInstance("SHA-256");
        UiModeSignature signature = new UiModeSignature(0x20, new ObjectKey("12"));
        signature.updateDiskCacheKey(actual);
        // EmptySignature adds no bytes, so the two digests still match.
        EmptySignature.EMPTY.updateDiskCacheKey(actual);
        assertArrayEquals(expected.digest(), actual.digest());

        UiModeSignature same = new UiModeSignature(0x20, new ObjectKey("12"));
        // Equality and hash code must agree for Glide's caches. Changing the mode (0x10) or the
        // inner key ("13") breaks equality.
        assertEquals(signature, same);
        assertEquals(signature.hashCode(), same.hashCode());
        assertNotEquals(signature, new UiModeSignature(0x10, new ObjectKey("12")));
        assertNotEquals(signature, new UiModeSignature(0x20, new ObjectKey("13")));
    }

    @Test
    public void sheetStateListenerMovesTheSheetToItsState() {
        // Not attached to a view, so setState only records the state, which getState then returns.
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        Activity activity = Robolectric.buildActivity(third_ringtone_maker.class).setup().get();
        assertTrue(new SheetStateListener(behavior, BottomSheetBehavior.STATE_EXPANDED)
                .perform(new View(activity), null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    @Test
    public void legacyBuildClientHandsBackWhatBuildClientMakes() {
        // Every call on this proxy returns null. It serves only as an identity for assertSame.
        Api.Client client = (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                new Class<?>[] {Api.Client.class}, (proxy, method, args) -> null);
        Api.ClientBuilder<Api.Client, Object> builder = new Api.ClientBuilder<Api.Client, Object>() {
            @Override
            public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                    Object options, ConnectionCallbacks connected, OnConnectionFailedListener failed) {
                return client;
            }
        };
        // The legacy call returns what buildClient makes. The override ignores its arguments, so
        // nulls suffice.
        assertSame(client, builder.buildClientLegacy(null, null, null, Api.ApiOptions.NO_OPTIONS, null, null));
        // A builder that overrides nothing makes the legacy call throw.
        assertThrows(UnsupportedOperationException.class, () -> new Api.ClientBuilder<Api.Client, Object>() {
        }.buildClientLegacy(null, null, null, null, null, null));
    }
}
