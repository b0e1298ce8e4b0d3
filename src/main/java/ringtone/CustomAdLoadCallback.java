/*
 * Receives the interstitial ad load result for a custom_english activity, writing the ad, or null
 * on failure, into its interstitialAd field; a loaded ad gets a CustomFinishCallback that later
 * finishes the activity.
 */
package ringtone;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixrera.mynameringtonemaker.custom_english;

public final class CustomAdLoadCallback extends InterstitialAdLoadCallback {
    public final custom_english customEnglish;

    public CustomAdLoadCallback(custom_english customEnglish) {
        super();
        this.customEnglish = customEnglish;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Nulling the field means no earlier ad stays stored after a failed load.
        customEnglish.interstitialAd =  null;
    }

    /**
     * Stores the loaded ad and attaches a CustomFinishCallback bound to this activity.
     */
    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        customEnglish.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new CustomFinishCallback(this));
    }
}
