package ringtone;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissing the ad finishes the ringtone maker activity, and showing
 * it drops its stored interstitial ad.
 */
public final class FinishCallback extends FullScreenContentCallback {
    public final AdLoadCallback handler;

    public FinishCallback(AdLoadCallback handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        handler.ringtoneMaker.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        handler.ringtoneMaker.interstitialAd = null;
    }

    @Override
    public final void onAdImpression() {
    }
}
