package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback: there is no ad service here, so no
 * full-screen ad is ever shown and these are never called.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
