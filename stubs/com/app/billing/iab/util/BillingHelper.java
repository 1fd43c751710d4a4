/*
 * Stand-in for the in-app billing helper. No store, no key checks: setup always succeeds, the
 * inventory holds no purchases and a purchase flow ends as cancelled, so the app stays unpaid.
 * Answers are given at once, on the caller's thread. Only a test may make it paid by adding skus
 * to ownedSkus: those are then reported owned, and buying one succeeds.
 */
package com.app.billing.iab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.a.a.a.a.m;
import com.a.a.a.a.n;
import com.inapp.billing.iab.util.BillingResult;
import com.inapp.billing.iab.util.SetupFinishedListener;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
    /** Test switch: skus the store reports as owned. Empty (unpaid) unless a test fills it. */
    public static final Set<String> ownedSkus = new HashSet<String>();

    private int purchaseRequestCode = -1;
    private boolean disposed;

    public BillingHelper(Context context, String publicKey) {
    }

    public void startSetup(SetupFinishedListener listener) {
        if (disposed) return;
        listener.onSetupFinished(new BillingResult(true, "Setup successful."));
    }

    public void queryInventory(InventoryListener listener) {
        if (disposed) return;
        listener.a(new BillingResult(true, "Inventory refresh successful."), new m(ownedSkus));
    }

    /** The library's obfuscated name of queryInventory. */
    public void a(InventoryListener listener) {
        queryInventory(listener);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseListener listener) {
        if (disposed) return;
        purchaseRequestCode = requestCode;
        if (ownedSkus.contains(sku)) {
            listener.a(new BillingResult(true, "Success"), new n(sku));
        } else {
            listener.a(new BillingResult(false, "User canceled."), null);
        }
    }

    /** Claims only results carrying the request code of a purchase flow it launched. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return !disposed && purchaseRequestCode != -1 && requestCode == purchaseRequestCode;
    }

    public void dispose() {
        disposed = true;
    }
}
