/*
 * On an OK click, reports the center circle's color to the popup's callback and then dismisses the
 * popup.
 */
package com.seldedor.colorpicker;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    private final ColorWheelView wheelView;
    final ColorPickerPopup popup;

    OkClickListener(ColorPickerPopup colorPickerPopup, ColorWheelView wheel) {
        this.popup = colorPickerPopup;
        this.wheelView = wheel;
    }

    @Override
    public void onClick(View v) {
        this.popup.callback.onColorChanged(wheelView.centerPaint.getColor());
        this.popup.dismiss();
    }
}
