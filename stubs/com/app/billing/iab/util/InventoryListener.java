/*
 * Stand-in billing library: listener for BillingHelper.queryInventory. The callback keeps the
 * library's obfuscated name a(result, inventory); com.a.a.a.a.k is its alias.
 */
package com.app.billing.iab.util;

import com.a.a.a.a.l;
import com.a.a.a.a.m;

public interface InventoryListener {
    void a(l result, m inventory);
}
