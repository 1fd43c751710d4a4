/*
 * Maps seek bar progress to a ShapeFilter scale factor and redraws the preview fsv on each change.
 */
package com.seldedor.onehundredfilters;

import android.widget.SeekBar;

import com.seldedor.filters.shape.ShapeFilter;

	class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
		final FilterActivity activity;
		 private final ShapeFilter filter;
		 SeekBarProgressListener(final FilterActivity outer, ShapeFilter filter ){
			this.activity = outer;
			this.filter = filter;
		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Scale is progress/100 plus 0.5. Progress 0 gives 0.5, 50 gives 1.0 and 100 gives
			// 1.5.
			this.filter.setScale((progress/100f)+.5f);
			this.activity.fsv.invalidate();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	}
