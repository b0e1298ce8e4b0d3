package ringtone;

import androidx.activity.result.d_2;

import com.ixrera.mynameringtonemaker.custom_english;

import e3.i_2;

import o3.a_2;

public final class CustomAdLoadCallback extends d_2 {
    public final custom_english customEnglish;

    public CustomAdLoadCallback(custom_english customEnglish) {
        super();
        this.customEnglish = customEnglish;
    }

    /**
     * A load error clears any stored ad.
     */
    @Override
    public final void a(i_2 loadAdError) {
        customEnglish.interstitialAd =  null;
    }

    /**
     * Throws ClassCastException unless o is an a_2. Attaches a CustomFinishCallback bound to this
     * activity.
     */
    @Override
    public final void b(Object o) {
        a_2 _interstitialAd = (a_2) o;
        customEnglish.interstitialAd = _interstitialAd;
        _interstitialAd.b(new CustomFinishCallback(this));
    }
}
