// Stand-in for the ads SDK's banner view (the SDK is not served): a view a layout can hold; it
// loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, whereas the SDK's banner would request an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
