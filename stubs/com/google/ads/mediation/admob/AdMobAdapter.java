package com.google.ads.mediation.admob;

/*
 * Stand-in for Google Mobile Ads' AdMob mediation adapter: there is no ad service here; the class
 * is only named as the key of an AdRequest's extras.
 */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
