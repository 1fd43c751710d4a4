/*
 * Stand-in billing library: k is the obfuscated name of the inventory listener, an alias of
 * com.app.billing.iab.util.InventoryListener (callback a(l result, m inventory)).
 */
package com.a.a.a.a;

import com.app.billing.iab.util.InventoryListener;

public interface k extends InventoryListener {
}
