/*
 * Stand-in billing library: j is the obfuscated name of the setup listener. Implementers write
 * a(l); the helper calls onSetupFinished, which this alias passes on to a.
 */
package com.a.a.a.a;

import com.inapp.billing.iab.util.BillingResult;
import com.inapp.billing.iab.util.SetupFinishedListener;

public interface j extends SetupFinishedListener {
    void a(l result);

    @Override
    default void onSetupFinished(BillingResult result) {
        a(result);
    }
}
