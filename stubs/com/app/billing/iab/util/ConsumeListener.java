/*
 * Stand-in billing library: consume listener. Nothing in the app consumes a purchase, so it
 * declares no callback; com.a.a.a.a.h is its alias.
 */
package com.app.billing.iab.util;

public interface ConsumeListener {
}
