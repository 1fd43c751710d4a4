/*
 * Sets a picked color as a GradientEffect's start color, then redraws the preview fsv and repaints
 * the mStartColor swatch to match.
 */
package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.a.a.gradient.GradientEffect;

class FilterColorCallback implements ColorListener {
		final FilterActivity activity;
	 private final GradientEffect filter;
	 FilterColorCallback(final FilterActivity outer, GradientEffect filter ){
		this.activity = outer;
		this.filter = filter;
	}
	@Override
	public void onColorChanged(int color){
		// The activity is held directly here, not reached through a parent listener.
		this.filter.setStartColor(color);
		this.activity.fsv.invalidate();
		this.activity.mStartColor.setBackgroundColor(color);
		this.activity.mStartColor.invalidate();
	}
}
