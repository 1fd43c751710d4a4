package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.a.a.gradient.GradientEffect;

	/**
	 * A picked color becomes the gradient's end color, shown on mEndColor rather than the start
	 * swatch.
	 */
	class SecondaryColorCallback implements ColorListener {
		final FilterActivity activity;
	 private final GradientEffect filter;
	 SecondaryColorCallback(final FilterActivity outer, GradientEffect filter ){
		this.activity = outer;
		this.filter = filter;
	}
	@Override
	public void onColorChanged(int color){
		this.filter.setEndColor(color);
		this.activity.fsv.invalidate();
		this.activity.mEndColor.setBackgroundColor(color);
		this.activity.mEndColor.invalidate();
	}
}
