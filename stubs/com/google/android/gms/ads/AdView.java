package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/*
 * Stand-in for Google Mobile Ads' AdView: there is no ad service here, so the banner is an empty
 * frame that never loads anything.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Nothing to load: the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
