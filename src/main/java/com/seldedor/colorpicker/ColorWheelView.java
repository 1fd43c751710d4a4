package com.seldedor.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * A fixed 200x200 px wheel. Its center circle has a 32 px radius. centerPaint is shared with the
 * listeners, which set its color directly.
 */
class ColorWheelView extends View {
    private final int[] gradientColors;
    private Paint ringPaint;
    Paint centerPaint;
    /**
     * The base color that the darkness and transparency listeners derive from. A wheel pick or the
     * end of a darkness drag sets it.
     */
    int currentColor = 0;
    private boolean touchInside;
    private ColorListener listener;
    private boolean touchActive;

    ColorWheelView(Context context, ColorListener listener, int initialColor) {
        super(context);
        this.listener = listener;

        // Red is both first and last, so the sweep has no seam at angle 0 and interpolateColor
        // gives red at both ends.
        gradientColors = new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN,
                Color.YELLOW, Color.RED};
        // Centered at 0,0 because onDraw moves the origin to the view center.
        SweepGradient sweepGradient = new SweepGradient(0, 0, gradientColors, null);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setShader(sweepGradient);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(32);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(initialColor);
        // Width of the border drawn around the center circle while it is touched.
        centerPaint.setStrokeWidth(5);

        currentColor = initialColor;
    }

    private int lerp(int start, int end, float fraction) {
        //a simplified form of "lerp"--linear interpolation between two values
        return start + Math.round(fraction * (end - start));
    }

    /**
     * Maps a position to a color
     *
     * @param colors   Array of colors used as end points
     *                 in interpolation
     * @param position Value between 0 and 1 to map to colors
     * @return Interpolated color
     */
    private int interpolateColor(int[] colors, float position) {
        //return color approximating value at position,
        //color is an interpolation up to and including one of the colors
        //at regular intervals along the range 0 to 1
        if (position <= 0) return colors[0];
        if (position >= 1) return colors[colors.length - 1];
        // Worked value: with 7 colors, 0.25 scales to 1.5, giving index 1 and remainder 0.5, which
        // is halfway between MAGENTA and BLUE. The >= 1 check above keeps index + 1 in range.
        float scaledPosition = position * (colors.length - 1);
        // 0<=scaledPosition<=1 interpolates between 1st and 2nd color
        // 1<=scaledPosition<=2 interpolates between 2nd and 3rd color
        // etc
        int index = (int) scaledPosition;
        //index of the first color of the pair being interpolated
        float remainder = scaledPosition - index;
        //proportion of scaledPosition for interpolation at index

        int color0 = colors[index];
        int color1 = colors[index + 1];
        int a = lerp(Color.alpha(color0), Color.alpha(color1), remainder);
        int r = lerp(Color.red(color0), Color.red(color1), remainder);
        int g = lerp(Color.green(color0), Color.green(color1), remainder);
        int b = lerp(Color.blue(color0), Color.blue(color1), remainder);

        return Color.argb(a, r, g, b);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 100 - 16 = 84, so the outer edge of the 32 px stroke meets the 200 px bounds.
        float r = 100 - ringPaint.getStrokeWidth() * .5f;

        canvas.translate(100, 100);
        //Oval shape with color wheel
        canvas.drawOval(new RectF(-r, -r, r, r), ringPaint);
        //Inner circle that changes color with selection
        canvas.drawCircle(0, 0, 32, centerPaint);
        //Border around inner circle, appears when user touches inner circle
        if (touchActive) {
            // The border changes the style and alpha of the shared paint. The color is saved and
            // the fill restored so the next fill and the color the listeners read stay unchanged.
            int c = centerPaint.getColor();
            centerPaint.setStyle(Paint.Style.STROKE);
            if (touchInside) {
                centerPaint.setAlpha(0xFF);
            } else {
                centerPaint.setAlpha(0x80);
            }
            // The radius is 5 + 32 = 37, just outside the filled circle.
            canvas.drawCircle(0, 0, centerPaint.getStrokeWidth() + 32, centerPaint);
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(c);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and is always 200 px square, matching the 100 px offsets in
        // onDraw and onTouchEvent.
        int px = 200;
        setMeasuredDimension(px, px);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves the origin to the wheel center, as onDraw does with translate.
        float x = event.getX() - 100;
        float y = event.getY() - 100;
        boolean inCenter = Math.sqrt(x * x + y * y) <= 32;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // True only for a gesture that starts in the center. After that, moves just track
                // whether the finger is still inside.
                touchActive = inCenter;
                if (inCenter) {
                    touchInside = true;
                    invalidate();
                    break;
                }
                // a touch on the wheel picks a color right away
            case MotionEvent.ACTION_MOVE:
                if (touchActive) {
                    if (touchInside != inCenter) {
                        touchInside = inCenter;
                        invalidate();
                    }
                } else {
                    float angle = (float) Math.atan2(y, x);
                    // need to turn angle [-PI ... PI] into unit [0....1]
                    float unit = angle / 6.283185f;
                    if (unit < 0) {
                        unit += 1;
                    }
                    int c = interpolateColor(gradientColors, unit);
                    // Replaces the base color and drops earlier darkness and transparency changes.
                    // The seekbars keep their positions.
                    currentColor = c;
                    centerPaint.setColor(c);
                    listener.onColorChanged(c);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing in the center reports the color again. Releasing outside it ends the
                // gesture with no report.
                if (touchActive) {
                    if (inCenter) {
                        //center touched, release color
                        listener.onColorChanged(centerPaint.getColor());
                    }
                    touchActive = false;
                    invalidate();
                }
                break;
        }
        // Consumes every event so that MOVE and UP keep arriving.
        return true;
    }
}
