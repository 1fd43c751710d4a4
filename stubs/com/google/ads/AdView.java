/*
 * Stand-in for the old ads SDK's banner view (com.google.ads.AdView). Written from its callers in
 * this app. It is a plain coloured bar reading "Ad" that marks the ad slot; loadAd only records
 * that an ad was asked for ("Ad loaded"). No network, no real ads.
 */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private boolean loaded;

    /** Used when the view is inflated from a layout. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(255, 204, 0));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setText("Ad");
    }

    /** Marks the slot as loaded. */
    public void loadAd(AdRequest request) {
        loaded = true;
        setText("Ad loaded");
    }

    /** True once loadAd has been called (for tests). */
    public boolean isLoaded() {
        return loaded;
    }
}
