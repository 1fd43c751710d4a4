/*
 * Stand-in billing library: listener for BillingHelper.startSetup. com.a.a.a.a.j extends it for
 * callers that implement the obfuscated a(l).
 */
package com.inapp.billing.iab.util;

public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
