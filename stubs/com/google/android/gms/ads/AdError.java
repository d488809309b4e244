package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' AdError: there is no ad service here; it only names the type
 * handed to the failure callbacks.
 */
public class AdError {
}
