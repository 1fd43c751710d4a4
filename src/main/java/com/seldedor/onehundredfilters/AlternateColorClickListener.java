/*
 * Handles a tap by building a color picker popup for a TextFilter's start color. Picks go to an
 * AlternateColorCallback, which holds this listener so it can reach the activity's views.
 */
package com.seldedor.onehundredfilters;

import android.view.View;

import com.seldedor.colorpicker.ColorPickerPopup;
import com.seldedor.filters.TextFilter;

/**
 * Opens a picker for the TextFilter's start color, anchored below mStartColor.
 */
class AlternateColorClickListener implements View.OnClickListener {
	final FilterActivity activity;
	 private final TextFilter filter;
	AlternateColorClickListener(final FilterActivity outer, TextFilter filter ){
		this.activity = outer;
		this.filter = filter;
	}
	
	@Override
	public void onClick(View arg0) {
		// The filter's current start color seeds the picker. A fresh callback is built on each
		// tap, and every one writes to the same filter.
		ColorPickerPopup cpp = new ColorPickerPopup(activity, new AlternateColorCallback(this,this.filter), this.filter.getStartColor(), activity.fsv);
		cpp.setWidth(250);
		cpp.setHeight(500);
		// Focusable lets the popup receive input ahead of the activity while it is shown.
		cpp.setFocusable(true);
		cpp.showAsDropDown(activity.mStartColor);
	}
}
