/*
 * Holds one ringtone entry (title, link url, image url) and offers a static helper that shows a
 * non-cancellable loading dialog with an animated spinner. The spinner GIF is loaded through Glide
 * with a cache signature built from the app's version code and the night-mode bits of the current
 * configuration, so cached frames are kept apart per app version and per light or dark mode. The
 * dialog goes into the static loadingDialog field, which each call replaces.
 */
package ringtone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.ixrera.mynameringtonemaker.R;

import java.util.Objects;
import java.util.UUID;

import signature.AppVersionSignature;
import signature.ObjectKey;
import signature.UiModeSignature;

public final class RingtoneItem {
    /**
     * Holds the dialog from the latest showLoadingDialog call; each call overwrites it.
     */
    public static Dialog loadingDialog;
    public String title;
    public String url;
    public String imageUrl;

    public static void showLoadingDialog(Activity activity) {
        loadingDialog = new Dialog(activity);
        // Back presses and outside taps cannot close it, so it stays until code dismisses it.
        loadingDialog.setCancelable(false);
        // Window features must be requested before setContentView, otherwise Android throws when
        // the feature is requested.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.ad_load_dialog_layout);
        // A transparent window background leaves only the layout's own content visible, without
        // the dialog's default frame.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView image = loadingDialog.findViewById(R.id.img_spinner);

        // Load the animated spinner GIF with Glide

        Context context = activity;
        Objects.requireNonNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() "
                + "returns null (which usually occurs when getActivity() is called before the Fragment "
                + "is attached or after the Fragment is destroyed).");
        // The request manager is tied to this activity, so the GIF load follows its lifecycle.
        RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
        Objects.requireNonNull(requestManager);
        RequestBuilder requestBuilder = requestManager.asGif();
        requestBuilder = requestBuilder.load((Object) R.drawable.spinner);
        RequestBuilder requestBuilder2 = requestBuilder;
        Context context3 = activity;
        String packageName = context3.getPackageName();

        // Cache one version key per package
        Key key = (Key) AppVersionSignature.cache.get(packageName);
        if (key == null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context3.getPackageManager().getPackageInfo(context3.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", new StringBuilder("Cannot resolve info for").append(context3.getPackageName()).toString(), e);
            }
            // With package info the key is the versionCode, e.g. versionCode 12 gives "12"; if
            // lookup failed, a random UUID is used, so entries cached under it match no other
            // process run.
            String valueOf = String.valueOf(packageInfo != null ? packageInfo.versionCode : UUID.randomUUID().toString());
            ObjectKey objectKey = new ObjectKey(valueOf);
            // If another call stored a key first, that stored key is kept and used, so one key per
            // package is shared.
            Key existing = (Key) AppVersionSignature.cache.putIfAbsent(packageName, objectKey);
            key = existing != null ? existing : objectKey;
        }
        // 0x30 masks the night-mode bits of uiMode
        RequestOptions options = (RequestOptions) new RequestOptions().signature(new UiModeSignature(context3.getResources().getConfiguration().uiMode & 0x30, key));
        requestBuilder2.apply(options).into(image);

        loadingDialog.show();
    }

    public RingtoneItem() {
    }

    public RingtoneItem(String title, String url, String imageUrl) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

}
