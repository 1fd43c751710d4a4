/*
 * Stand-in billing library: n is the obfuscated name of a purchase. a() is its sku.
 */
package com.a.a.a.a;

public class n {
    private final String sku;

    public n(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }
}
