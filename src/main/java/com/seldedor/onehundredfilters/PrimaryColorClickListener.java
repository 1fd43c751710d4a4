/*
 * On tap, opens a color picker below mStartColor, seeded with the CircleFilter's current color.
 * Picks go to a PrimaryColorCallback bound to this listener.
 */
package com.seldedor.onehundredfilters;

import android.view.View;

import com.seldedor.colorpicker.ColorPickerPopup;
import com.seldedor.filters.CircleFilter;

class PrimaryColorClickListener implements View.OnClickListener {
	final FilterActivity activity;
	 private final CircleFilter filter;
	PrimaryColorClickListener(final FilterActivity outer, CircleFilter filter){
		this.activity = outer; 
		this.filter = filter;
	}
	
	@Override
	public void onClick(View arg0) {
		// Passing this lets the callback reach the activity through this listener's activity
		// field.
		ColorPickerPopup cpp = new ColorPickerPopup(activity, new PrimaryColorCallback(this,this.filter), this.filter.getColor(), activity.fsv);
		cpp.setWidth(250);
		cpp.setHeight(500);
		cpp.setFocusable(true);
		cpp.showAsDropDown(activity.mStartColor);
	}

}
