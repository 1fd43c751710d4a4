/*
 * Stand-in billing library: l is the obfuscated name of the billing result (com.inapp's
 * BillingResult extends it). b() is success, c() is failure.
 */
package com.a.a.a.a;

public class l {
    private final boolean success;
    private final String message;

    public l(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean b() {
        return success;
    }

    public boolean c() {
        return !success;
    }

    @Override
    public String toString() {
        return "BillingResult: " + message;
    }
}
