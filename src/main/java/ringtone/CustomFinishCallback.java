package ringtone;

import androidx.fragment.app.u_2;

/**
 * g finishes the custom_english activity, and h clears its stored interstitial ad.
 */
public final class CustomFinishCallback extends u_2 {
    public final CustomAdLoadCallback handler;

    public CustomFinishCallback(CustomAdLoadCallback handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void g() {
        handler.customEnglish.finish();
    }

    @Override
    public final void h() {
        handler.customEnglish.interstitialAd = null;
    }

    @Override
    public final void k() {
    }
}
