// Stand-in for the sticker SDK's OutlineOptions, written from its callers (ImojiFragment sets
// color; OutlineRenderer and OutlineTransformation read the rest).
package com.jalvizo.imoji.sdk;

import android.graphics.Color;

/**
 * How a sticker's outline and shadow are drawn. Integer.MAX_VALUE in a size or offset means
 * "not set", so OutlineRenderer picks a size-based default.
 */
public class OutlineOptions {

    public int color = Color.WHITE;
    public int outlineRadius = Integer.MAX_VALUE;
    public int shadowRadius = Integer.MAX_VALUE;
    public int shadowOffsetX = Integer.MAX_VALUE;
    public int shadowOffsetY = Integer.MAX_VALUE;
    /**
     * The same half-transparent black OutlineRenderer uses when there are no options.
     */
    public int shadowColor = Integer.MIN_VALUE;

    /**
     * Part of OutlineTransformation's cache key, so it names every field.
     */
    @Override
    public String toString() {
        return "OutlineOptions{color=" + color
                + ", outlineRadius=" + outlineRadius
                + ", shadowRadius=" + shadowRadius
                + ", shadowOffsetX=" + shadowOffsetX
                + ", shadowOffsetY=" + shadowOffsetY
                + ", shadowColor=" + shadowColor + "}";
    }
}
