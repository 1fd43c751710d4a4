/*
 * Draws an outline and shadow around a bitmap. render places the source in the middle of a larger
 * bitmap and passes that bitmap to NativeOutline.perform with the resolved radius, color and
 * shadow values. Any option left at Integer.MAX_VALUE falls back to a default derived from the
 * source size or one dp, and so does every option when options is null.
 */
package com.jalvizo.imoji.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.jalvizo.imoji.imojisdk.R;
import com.jalvizo.imoji.renderscript.NativeOutline;

final class OutlineRenderer {

    private Bitmap source;
    private OutlineOptions options;
    private int color;
    private Bitmap result;
    private Context context;

    OutlineRenderer(Context context, Bitmap badge, OutlineOptions options) {
        this.source = badge;
        this.options = options;
        this.color = options != null ? options.color : Color.WHITE;
        this.context = context;
    }

    Bitmap render() {
        // This is one thirtieth of the longer side, at least 1; a 300x150 source gives 10.
        final int scaleUnit = Math.max(1, Math.max(source.getWidth(), source.getHeight()) / 30);

        // Integer.MAX_VALUE in an option means "not set", so a size-based default is used
        final int outlineRadius;
        if (options != null && options.outlineRadius != Integer.MAX_VALUE) {
            outlineRadius = options.outlineRadius;
        } else {
            // Sources whose longer side is under 100 pixels get 1, because the division rounds
            // down and the max raises it.
            outlineRadius = Math.max(1, Math.max(source.getWidth(), source.getHeight()) / 50);
        }

        final int shadowRadius;
        if (options != null && options.shadowRadius != Integer.MAX_VALUE) {
            shadowRadius = options.shadowRadius;
        } else {
            shadowRadius = Math.max(1, Math.max(1, Math.max(source.getWidth(), source.getHeight()) / 30));
        }

        final int shadowOffsetX;
        if (options != null && options.shadowOffsetX != Integer.MAX_VALUE) {
            shadowOffsetX = options.shadowOffsetX;
        } else {
            shadowOffsetX = 0;
        }

        final int shadowOffsetY;
        if (options != null && options.shadowOffsetY != Integer.MAX_VALUE) {
            shadowOffsetY = options.shadowOffsetY;
        } else {
            // One dp in pixels from the app resources; the context is read only on this path.
            shadowOffsetY = context.getResources().getDimensionPixelSize(R.dimen.one_dp);
        }

        // Shadow color has no unset check, and without options it is Integer.MIN_VALUE.
        final int shadowColor = (options != null) ? options.shadowColor : Integer.MIN_VALUE;

        // For 300x150 with no options: outline 6 + shadow 10 + scaleUnit 10 = 26.
        final int outlineMargin = outlineRadius + shadowRadius + scaleUnit;

        // The margin is added twice on each side, so a 300x150 source with a margin of 26 becomes
        // 404x254 with the same pixel config.
        result = Bitmap.createBitmap(source.getWidth() + (outlineMargin * 4), source.getHeight() + (outlineMargin * 4),
                source.getConfig());

        final Canvas canvas = new Canvas(result);

        final float left = outlineMargin * 2;
        final float top = outlineMargin * 2;

        canvas.drawBitmap(source, left, top, null);

        NativeOutline.perform(result, outlineRadius, color, shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);

        return result;
    }
}
