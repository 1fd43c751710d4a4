/*
 * Stores colors picked in PrimaryColorClickListener's popup as the CircleFilter's color, then
 * updates the preview fsv and the mStartColor swatch.
 */
package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.filters.CircleFilter;

class PrimaryColorCallback implements ColorListener {
	final PrimaryColorClickListener parent;
	private final CircleFilter filter;
	PrimaryColorCallback(final PrimaryColorClickListener outer, CircleFilter filter){
		this.parent = outer; 
		this.filter = filter;
	}
	@Override
	public void onColorChanged(int color){
		this.filter.setColor(color);
		// The activity is reached through the parent listener, which holds the same
		// FilterActivity.
		this.parent.activity.fsv.invalidate();
		this.parent.activity.mStartColor.setBackgroundColor(color);
		this.parent.activity.mStartColor.invalidate();
	}
}
