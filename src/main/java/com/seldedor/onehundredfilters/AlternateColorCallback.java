/*
 * Takes colors picked in the popup that AlternateColorClickListener opens. Each one becomes the
 * TextFilter's start color, and the preview view fsv and the mStartColor swatch are redrawn to
 * show it.
 */
package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.filters.TextFilter;

class AlternateColorCallback implements ColorListener {
	final AlternateColorClickListener parent;
	 private final TextFilter filter;
	AlternateColorCallback(final AlternateColorClickListener outer, TextFilter filter){
		this.parent = outer; 
		this.filter = filter;
	}
	@Override
	public void onColorChanged(int color){
		this.filter.setStartColor(color);
		// The activity is reached through the parent listener, so the preview invalidated here is
		// the same fsv that was passed to the popup.
		this.parent.activity.fsv.invalidate();
		this.parent.activity.mStartColor.setBackgroundColor(color);
		this.parent.activity.mStartColor.invalidate();
	}
}
