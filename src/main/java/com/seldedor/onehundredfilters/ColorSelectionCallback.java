/*
 * Uses a picked color as a ShapeFilter's stroke color, then redraws the preview fsv and paints the
 * mStartColor swatch to match.
 */
package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.filters.shape.ShapeFilter;

class ColorSelectionCallback implements ColorListener {
	final FilterActivity activity;
	 private final ShapeFilter filter;
	 ColorSelectionCallback(final FilterActivity outer, ShapeFilter filter ){
		this.activity = outer;
		this.filter = filter;
	}
	@Override
	public void onColorChanged(int color){
		this.filter.setStrokeColor(color);
		this.activity.fsv.invalidate();
		// The shape's stroke shares the mStartColor swatch with the start-color callbacks.
		this.activity.mStartColor.setBackgroundColor(color);
		this.activity.mStartColor.invalidate();
	}
}
