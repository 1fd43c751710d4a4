/*
 * Stand-in for the Play services ad request (com.google.android.gms.ads.AdRequest) and its
 * Builder. Written from its callers in this app: the builder accepts a test device id and builds
 * an empty request that is only handed to AdView.loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
