/*
 * Passes each color from the wheel on to the popup's callback unchanged.
 */
package com.seldedor.colorpicker;

class PopupCallback implements ColorListener {
    final ColorPickerPopup popup;

    PopupCallback(ColorPickerPopup colorPickerPopup) {
        this.popup = colorPickerPopup;
    }

    @Override
    public void onColorChanged(int color) {
        this.popup.callback.onColorChanged(color);
    }
}
