/*
 * Receives the interstitial ad load result for a Second_ringtone_maker activity, writing the ad,
 * or null on failure, into its interstitialAd field; a loaded ad gets a FinishCallback that later
 * finishes the activity.
 */
package ringtone;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixrera.mynameringtonemaker.Second_ringtone_maker;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Second_ringtone_maker ringtoneMaker;

    public AdLoadCallback(Second_ringtone_maker ringtoneMaker) {
        super();
        this.ringtoneMaker = ringtoneMaker;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Nulling the field means no earlier ad stays stored after a failed load.
        ringtoneMaker.interstitialAd =  null;
    }

    /**
     * Stores the loaded ad and attaches a FinishCallback bound to this activity.
     */
    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        ringtoneMaker.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FinishCallback(this));
    }
}
