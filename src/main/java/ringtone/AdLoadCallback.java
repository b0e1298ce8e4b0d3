package ringtone;

import androidx.activity.result.d_2;

import com.ixrera.mynameringtonemaker.Second_ringtone_maker;

import e3.i_2;

import o3.a_2;

public final class AdLoadCallback extends d_2 {
    public final Second_ringtone_maker ringtoneMaker;

    public AdLoadCallback(Second_ringtone_maker ringtoneMaker) {
        super();
        this.ringtoneMaker = ringtoneMaker;
    }

    /**
     * A load error clears any stored ad.
     */
    @Override
    public final void a(i_2 loadAdError) {
        ringtoneMaker.interstitialAd =  null;
    }

    /**
     * Throws ClassCastException unless o is an a_2. Attaches a FinishCallback bound to this
     * activity.
     */
    @Override
    public final void b(Object o) {
        a_2 _interstitialAd = (a_2) o;
        ringtoneMaker.interstitialAd = _interstitialAd;
        _interstitialAd.b(new FinishCallback(this));
    }
}
