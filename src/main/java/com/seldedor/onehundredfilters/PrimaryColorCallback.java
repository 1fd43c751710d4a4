package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.filters.CircleFilter;

/**
 * Applies a picked color to the CircleFilter.
 */
class PrimaryColorCallback implements ColorListener {
	final PrimaryColorClickListener parent;
	private final CircleFilter colorSource;
	PrimaryColorCallback(final PrimaryColorClickListener outer, CircleFilter colorSource){
		this.parent = outer; 
		this.colorSource = colorSource;
	}
	@Override
	public void onColorChanged(int color){
		this.colorSource.setColor(color);
		// Redraw the preview and the start swatch so both show the new color at once.
		this.parent.activity.fsv.invalidate();
		this.parent.activity.mStartColor.setBackgroundColor(color);
		this.parent.activity.mStartColor.invalidate();
	}
}
