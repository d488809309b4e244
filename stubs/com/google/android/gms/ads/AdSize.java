package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for Google Mobile Ads' AdSize: there is no ad service here; a size is only passed from
 * the activity to its (always empty) AdView.
 */
public class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
