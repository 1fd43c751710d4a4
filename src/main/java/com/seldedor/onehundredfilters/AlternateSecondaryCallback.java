package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.filters.TextFilter;

class AlternateSecondaryCallback implements ColorListener {
	final AlternateSecondaryClickListener parent;
	 private final TextFilter filter;
	AlternateSecondaryCallback(final AlternateSecondaryClickListener outer, TextFilter filter){
		this.parent = outer; 
		this.filter = filter;
	}
	
	@Override
	public void onColorChanged(int color){
		// The end color pairs with mEndColor. The preview and that swatch are redrawn so both
		// match.
		this.filter.setEndColor(color);
		this.parent.activity.fsv.invalidate();
		this.parent.activity.mEndColor.setBackgroundColor(color);
		this.parent.activity.mEndColor.invalidate();
	}
}
