/*
 * Stand-in for the old ads SDK's ad request (com.google.ads.AdRequest). Written from its callers
 * in this app: it carries nothing and is only handed to AdView.loadAd.
 */
package com.google.ads;

public class AdRequest {
    public AdRequest() {
    }
}
