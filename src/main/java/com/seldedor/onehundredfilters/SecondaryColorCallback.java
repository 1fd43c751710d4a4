package com.seldedor.onehundredfilters;

import com.seldedor.colorpicker.ColorListener;
import com.seldedor.a.a.gradient.GradientEffect;

	/**
	 * A picked color becomes the gradient's end color, shown on mEndColor rather than the start
	 * swatch.
	 */
	class SecondaryColorCallback implements ColorListener {
		final FilterActivity activity;
	 private final GradientEffect colorSource;
	 SecondaryColorCallback(final FilterActivity outer, GradientEffect colorSource ){
		this.activity = outer;
		this.colorSource = colorSource;
	}
	@Override
	public void onColorChanged(int color){
		this.colorSource.setEndColor(color);
		this.activity.fsv.invalidate();
		this.activity.mEndColor.setBackgroundColor(color);
		this.activity.mEndColor.invalidate();
	}
}
