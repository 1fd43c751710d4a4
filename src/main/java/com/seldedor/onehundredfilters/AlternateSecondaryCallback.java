package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.filters.TextFilter;

class AlternateSecondaryCallback implements ColorListener {
	final AlternateSecondaryClickListener parent;
	 private final TextFilter colorSource;
	AlternateSecondaryCallback(final AlternateSecondaryClickListener outer, TextFilter colorSource){
		this.parent = outer; 
		this.colorSource = colorSource;
	}
	
	@Override
	public void onColorChanged(int color){
		// The end color pairs with mEndColor. The preview and that swatch are redrawn so both
		// match.
		this.colorSource.setEndColor(color);
		this.parent.activity.fsv.invalidate();
		this.parent.activity.mEndColor.setBackgroundColor(color);
		this.parent.activity.mEndColor.invalidate();
	}
}
