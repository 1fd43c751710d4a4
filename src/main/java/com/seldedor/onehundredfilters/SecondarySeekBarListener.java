/*
 * Feeds seek bar progress straight into the CircleFilter's spacing and redraws the preview fsv on
 * every change.
 */
package com.seldedor.onehundredfilters;

import android.widget.SeekBar;

import com.seldedor.filters.CircleFilter;

class SecondarySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final FilterActivity activity;
	 private final CircleFilter filter;
	 SecondarySeekBarListener(final FilterActivity outer, CircleFilter filter ){
		this.activity = outer;
		this.filter = filter;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress is passed unscaled, so spacing runs from 0 to the bar's maximum. fromUser is
		// ignored, so changes made in code apply too.
		this.filter.setSpacing(progress);
		this.activity.fsv.invalidate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
