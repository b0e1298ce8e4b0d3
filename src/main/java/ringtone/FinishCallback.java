package ringtone;

import androidx.fragment.app.u_2;

/**
 * g finishes the ringtone maker activity, and h drops its stored interstitial ad.
 */
public final class FinishCallback extends u_2 {
    public final AdLoadCallback handler;

    public FinishCallback(AdLoadCallback handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void g() {
        handler.ringtoneMaker.finish();
    }

    @Override
    public final void h() {
        handler.ringtoneMaker.interstitialAd = null;
    }

    @Override
    public final void k() {
    }
}
