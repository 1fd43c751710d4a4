/*
 * Stand-in billing library: m is the obfuscated name of the inventory. a(sku) tells whether the
 * sku is owned.
 */
package com.a.a.a.a;

import java.util.HashSet;
import java.util.Set;

public class m {
    private final Set<String> ownedSkus;

    public m(Set<String> ownedSkus) {
        this.ownedSkus = new HashSet<String>(ownedSkus);
    }

    public boolean a(String sku) {
        return ownedSkus.contains(sku);
    }
}
