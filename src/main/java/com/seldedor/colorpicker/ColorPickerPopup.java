package com.seldedor.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seldedor.onehundredfilters.FilterSurfaceView;

/**
 * Creates a Popup window that has a Color Picker in it.
 */
public class ColorPickerPopup extends PopupWindow {

    /**
     * Read directly by PopupCallback and the seekbar and OK listeners, which report every color
     * change through it.
     */
    ColorListener callback;
    private FilterSurfaceView surfaceView;
    private int initialColor;
    private Context context;

    public ColorPickerPopup(Context context, ColorListener callback, int initialColor, FilterSurfaceView surfaceView) {
        super(context);
        this.callback = callback;
        this.initialColor = initialColor;
        this.context = context;
        this.surfaceView = surfaceView;

        buildContent();
    }

    private Context getContext() {
        return context;
    }

    // This function builds the layout that gets displayed inside of the color picker
    // popup. The layout consists of the colorwheel itself, the circular center
    // which displays the selected color, two seekbars (one for darkness and
    // one for transparency) and an OK button.
    protected void buildContent() {

        // Forwards colors picked on the wheel to callback.
        PopupCallback popupCallback = new PopupCallback(this);
        LinearLayout content = new LinearLayout(this.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        ColorWheelView wheelView = new ColorWheelView(this.getContext(),
                popupCallback, initialColor);

        float[] hsv = new float[3]; // creates here outside of the darkness listener function so it can be reused each time

        SeekBar darkness = new SeekBar(this.getContext());
        darkness.setOnSeekBarChangeListener(new DarknessListener(this, wheelView, hsv));

        SeekBar transparency = new SeekBar(this.getContext());
        // Set before a listener is attached, so it fires nothing. With the default max of 100,
        // this is full opacity in TransparencyListener.
        transparency.setProgress(100);
        transparency.setOnSeekBarChangeListener(new TransparencyListener(this, wheelView));

        Button okButton = new Button(this.getContext());
        okButton.setText("OK");
        okButton.setOnClickListener(new OkClickListener(this, wheelView));

        // The listener is already attached, so moving to the middle runs DarknessListener once
        // before the popup shows. At 50 its offset is 0, so callback gets the initial color back
        // through an HSV round trip.
        darkness.setMax(100);
        darkness.setProgress(darkness.getMax() / 2); // set to center of seekbar lengths

        content.addView(wheelView);

        TextView darknessLabel = new TextView(this.getContext());
        darknessLabel.setText("Darkness");
        darknessLabel.setTextColor(Color.WHITE);

        content.addView(darkness);
        content.addView(darknessLabel);

        TextView transparencyLabel = new TextView(this.getContext());
        transparencyLabel.setText("Transparency");
        transparencyLabel.setTextColor(Color.WHITE);

        content.addView(transparency);
        content.addView(transparencyLabel);

        content.addView(okButton);

        this.setContentView(content);
    }
}
