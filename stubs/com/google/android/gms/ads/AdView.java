/*
 * Stand-in for the Play services banner view (com.google.android.gms.ads.AdView). Written from its
 * callers in this app. It is the same plain "Ad" bar as the old SDK's stand-in; loadAd only
 * records that an ad was asked for ("Ad loaded"). No network, no real ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends com.google.ads.AdView {

    /** Used when the view is inflated from a layout. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the slot as loaded. */
    public void loadAd(AdRequest request) {
        loadAd((com.google.ads.AdRequest) null);
    }
}
