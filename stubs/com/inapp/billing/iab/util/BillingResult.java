/*
 * Stand-in billing library: the billing result under its readable name. It is the obfuscated
 * com.a.a.a.a.l with readable checks isSuccess() (l.b()) and isFailure() (l.c()).
 */
package com.inapp.billing.iab.util;

import com.a.a.a.a.l;

public class BillingResult extends l {
    public BillingResult(boolean success, String message) {
        super(success, message);
    }

    public boolean isSuccess() {
        return b();
    }

    public boolean isFailure() {
        return c();
    }
}
