package ringtone;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissing the ad finishes the custom_english activity, and showing
 * it clears its stored interstitial ad.
 */
public final class CustomFinishCallback extends FullScreenContentCallback {
    public final CustomAdLoadCallback handler;

    public CustomFinishCallback(CustomAdLoadCallback handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        handler.customEnglish.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        handler.customEnglish.interstitialAd = null;
    }

    @Override
    public final void onAdImpression() {
    }
}
