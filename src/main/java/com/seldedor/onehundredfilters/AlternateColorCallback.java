package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.filters.TextFilter;

class AlternateColorCallback implements ColorListener {
	final AlternateColorClickListener parent;
	 private final TextFilter colorSource;
	AlternateColorCallback(final AlternateColorClickListener outer, TextFilter colorSource){
		this.parent = outer; 
		this.colorSource = colorSource;
	}
	@Override
	public void onColorChanged(int color){
		// Sets the text start color, then redraws the preview and the start swatch so both match
		// the pick.
		this.colorSource.setStartColor(color);
		this.parent.activity.fsv.invalidate();
		this.parent.activity.mStartColor.setBackgroundColor(color);
		this.parent.activity.mStartColor.invalidate();
	}
}
