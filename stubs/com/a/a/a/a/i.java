/*
 * Stand-in billing library: i is the obfuscated name of the purchase listener, an alias of
 * com.app.billing.iab.util.PurchaseListener (callback a(l result, n purchase)).
 */
package com.a.a.a.a;

import com.app.billing.iab.util.PurchaseListener;

public interface i extends PurchaseListener {
}
