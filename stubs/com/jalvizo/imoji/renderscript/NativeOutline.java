// Stand-in for the sticker SDK's NativeOutline (a native outline renderer), written from its
// caller (OutlineRenderer). This one is plain Java on the bitmap's pixels: no native code.
package com.jalvizo.imoji.renderscript;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Draws an outline round the opaque part of a bitmap and a blurred shadow under it, in place.
 * The bitmap must be mutable and have room round the shape (OutlineRenderer leaves margins).
 */
public final class NativeOutline {

    private NativeOutline() {
    }

    /**
     * @param bitmap        mutable ARGB bitmap, changed in place
     * @param outlineRadius outline width in pixels round the shape
     * @param color         outline colour (ARGB)
     * @param shadowRadius  blur radius of the shadow in pixels
     * @param shadowOffsetX shadow offset to the right in pixels
     * @param shadowOffsetY shadow offset down in pixels
     * @param shadowColor   shadow colour (ARGB); its alpha scales the shadow
     */
    public static void perform(Bitmap bitmap, int outlineRadius, int color, int shadowRadius,
                               int shadowOffsetX, int shadowOffsetY, int shadowColor) {
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        final int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // Distance from each pixel to the shape (pixels at least half opaque).
        final float[] distance = distanceToShape(pixels, w, h);

        // Outline coverage: 1 inside the shape and up to outlineRadius from it, smoothed at the rim.
        final float[] outline = new float[w * h];
        for (int i = 0; i < outline.length; i++) {
            outline[i] = clamp(outlineRadius + 0.5f - distance[i]);
        }

        // Shadow coverage: the outlined shape, blurred and offset.
        final float[] blurred = boxBlur(outline, w, h, Math.max(0, shadowRadius));

        final int[] result = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                final int i = y * w + x;
                final int sx = x - shadowOffsetX;
                final int sy = y - shadowOffsetY;
                final float shadow = (sx >= 0 && sx < w && sy >= 0 && sy < h) ? blurred[sy * w + sx] : 0f;

                int out = withAlpha(shadowColor, shadow);
                out = over(withAlpha(color, outline[i]), out);
                out = over(pixels[i], out);
                result[i] = out;
            }
        }
        bitmap.setPixels(result, 0, w, 0, 0, w, h);
    }

    /**
     * Two-pass chamfer distance (steps 1 and sqrt 2) to the nearest pixel with alpha >= 128.
     */
    private static float[] distanceToShape(int[] pixels, int w, int h) {
        final float far = w + h;
        final float diagonal = 1.4142135f;
        final float[] d = new float[w * h];
        for (int i = 0; i < d.length; i++) {
            d[i] = Color.alpha(pixels[i]) >= 128 ? 0f : far;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                final int i = y * w + x;
                float v = d[i];
                if (x > 0) v = Math.min(v, d[i - 1] + 1f);
                if (y > 0) {
                    v = Math.min(v, d[i - w] + 1f);
                    if (x > 0) v = Math.min(v, d[i - w - 1] + diagonal);
                    if (x < w - 1) v = Math.min(v, d[i - w + 1] + diagonal);
                }
                d[i] = v;
            }
        }
        for (int y = h - 1; y >= 0; y--) {
            for (int x = w - 1; x >= 0; x--) {
                final int i = y * w + x;
                float v = d[i];
                if (x < w - 1) v = Math.min(v, d[i + 1] + 1f);
                if (y < h - 1) {
                    v = Math.min(v, d[i + w] + 1f);
                    if (x < w - 1) v = Math.min(v, d[i + w + 1] + diagonal);
                    if (x > 0) v = Math.min(v, d[i + w - 1] + diagonal);
                }
                d[i] = v;
            }
        }
        return d;
    }

    /**
     * Box blur of the given radius, horizontal then vertical; outside the bitmap counts as 0.
     */
    private static float[] boxBlur(float[] source, int w, int h, int radius) {
        if (radius == 0) {
            return source.clone();
        }
        return blurPass(blurPass(source, h, w, w, 1, radius), w, 1, h, w, radius);
    }

    /**
     * One box-blur pass along each of the lines: a line starts lineStep after the one before and
     * holds length samples, step apart.
     */
    private static float[] blurPass(float[] source, int lines, int lineStep, int length, int step, int radius) {
        final float size = 2 * radius + 1;
        final float[] out = new float[source.length];
        for (int line = 0; line < lines; line++) {
            final int start = line * lineStep;
            float sum = 0f;
            for (int k = 0; k <= radius && k < length; k++) {
                sum += source[start + k * step];
            }
            for (int k = 0; k < length; k++) {
                out[start + k * step] = sum / size;
                final int leaving = k - radius;
                final int entering = k + radius + 1;
                if (leaving >= 0) sum -= source[start + leaving * step];
                if (entering < length) sum += source[start + entering * step];
            }
        }
        return out;
    }

    private static float clamp(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    /**
     * The colour with its alpha scaled by coverage.
     */
    private static int withAlpha(int color, float coverage) {
        final int alpha = Math.round(Color.alpha(color) * coverage);
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Source-over of two unpremultiplied ARGB colours.
     */
    private static int over(int src, int dst) {
        final float sa = Color.alpha(src) / 255f;
        final float da = Color.alpha(dst) / 255f;
        final float oa = sa + da * (1f - sa);
        if (oa <= 0f) {
            return 0;
        }
        final float k = da * (1f - sa);
        final int r = Math.round((Color.red(src) * sa + Color.red(dst) * k) / oa);
        final int g = Math.round((Color.green(src) * sa + Color.green(dst) * k) / oa);
        final int b = Math.round((Color.blue(src) * sa + Color.blue(dst) * k) / oa);
        return Color.argb(Math.round(oa * 255f), r, g, b);
    }
}
