package com.seldedor.onehundredfilters;

import android.view.View;

import com.seldedor.colorpicker.ColorPickerPopup;
import com.seldedor.filters.TextFilter;

class AlternateSecondaryClickListener implements View.OnClickListener {
	final FilterActivity activity;
	 private final TextFilter colorSource;
	AlternateSecondaryClickListener(final FilterActivity outer, TextFilter colorSource ){
		this.activity = outer;
		this.colorSource = colorSource;
	}
	
	@Override
	public void onClick(View arg0) {
		// Seeds the picker with the TextFilter's end color and anchors it below mEndColor,
		// matching the end-color callback.
		ColorPickerPopup cpp = new ColorPickerPopup(activity, new AlternateSecondaryCallback(this,this.colorSource), this.colorSource.getEndColor(), activity.fsv);
		cpp.setWidth(250);
		cpp.setHeight(500);
		cpp.setFocusable(true);
		cpp.showAsDropDown(activity.mEndColor);
	}
}
