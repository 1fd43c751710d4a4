/*
 * Receives a picked color as an ARGB int whenever it changes.
 */
package com.seldedor.colorpicker;

public interface ColorListener {
    void onColorChanged(int newColor);
}
