package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' LoadAdError: there is no ad service here, so every load ends
 * with one of these.
 */
public class LoadAdError extends AdError {
}
