/*
 * Picasso transformation that swaps each loaded bitmap for the outlined copy that OutlineRenderer
 * makes from it, using the stored context and options.
 */
package com.jalvizo.imoji.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

final class OutlineTransformation implements Transformation {

    private OutlineOptions options;
    private Context context;

    public OutlineTransformation(Context context, OutlineOptions options) {
        this.options = options;
        this.context = context;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        final Bitmap result = new OutlineRenderer(context, source, options).render();

        // Picasso expects the input to be recycled when transform returns a different bitmap.
        source.recycle();

        return result;
    }

    @Override
    public String key() {
        // The options' toString feeds the cache key, so different options are cached separately.
        return "outline" + (options != null ? options.toString() : "");
    }
}
