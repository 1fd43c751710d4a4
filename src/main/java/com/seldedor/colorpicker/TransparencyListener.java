/*
 * Sets the alpha of the wheel's currentColor from a seek bar, keeping its red, green and blue. The
 * result goes to the center circle and to the popup's callback, but currentColor itself is not
 * changed.
 */
package com.seldedor.colorpicker;

import android.graphics.Color;
import android.widget.SeekBar;

class TransparencyListener implements SeekBar.OnSeekBarChangeListener {
    private final ColorWheelView wheelView;
    final ColorPickerPopup popup;

    TransparencyListener(ColorPickerPopup colorPickerPopup, ColorWheelView wheel) {
        this.popup = colorPickerPopup;
        this.wheelView = wheel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress from 0 to 100 maps to alpha from 0 to 255, truncated, so 50 gives 127.5, which
        // becomes 127.
        int alpha = (int) ((progress / 100.0) * 255); // 0 -> 255
        int colorValue = Color.argb(alpha, Color.red(wheelView.currentColor),
                Color.green(wheelView.currentColor), Color.blue(wheelView.currentColor));
        wheelView.centerPaint.setColor(colorValue);
        popup.callback.onColorChanged(wheelView.centerPaint.getColor());
        wheelView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
