package com.google.android.gms.ads;

import android.os.Bundle;

/*
 * Stand-in for Google Mobile Ads' AdRequest: there is no ad service here, so a request carries
 * nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
