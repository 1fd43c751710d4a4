/*
 * Stand-in billing library: h is the obfuscated name of the consume listener, an alias of
 * com.app.billing.iab.util.ConsumeListener.
 */
package com.a.a.a.a;

import com.app.billing.iab.util.ConsumeListener;

public interface h extends ConsumeListener {
}
