/*
 * Stand-in billing library: listener for BillingHelper.launchPurchaseFlow. The callback keeps the
 * library's obfuscated name a(result, purchase); purchase is null on failure. com.a.a.a.a.i is
 * its alias.
 */
package com.app.billing.iab.util;

import com.a.a.a.a.l;
import com.a.a.a.a.n;

public interface PurchaseListener {
    void a(l result, n purchase);
}
