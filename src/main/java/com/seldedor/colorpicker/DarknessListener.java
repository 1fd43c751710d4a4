/*
 * Darkens the wheel's picked color from a seek bar. Each change converts currentColor into the
 * shared hsv array, lowers saturation or brightness, shows the result in the center circle and
 * reports it to the popup's callback. Releasing the bar stores the result as currentColor, so
 * later changes start from it.
 */
package com.seldedor.colorpicker;

import android.graphics.Color;
import android.widget.SeekBar;

class DarknessListener implements SeekBar.OnSeekBarChangeListener {
    private final ColorWheelView wheelView;
    private final float[] hsv;
    final ColorPickerPopup popup;
    private int colorValue;

    DarknessListener(ColorPickerPopup picker, ColorWheelView wheel, float[] hsv) {
        this.popup = picker;
        this.wheelView = wheel;
        this.hsv = hsv;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Color.colorToHSV(wheelView.currentColor, hsv);
        // progress goes from 0 to 100
        float value = (50 - progress) / 50.0f;
        if (value < 0) {
            hsv[1] += value; // subtract from saturation
        } else {
            hsv[2] -= value; // subtract from brightness
        }

        colorValue = Color.HSVToColor(hsv);
        wheelView.centerPaint.setColor(colorValue);
        popup.callback.onColorChanged(wheelView.centerPaint.getColor());
        wheelView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A touch that moves nothing commits the current color unchanged.
        colorValue = wheelView.currentColor;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        wheelView.currentColor = colorValue;
    }
}
