package com.seldedor.onehundredfilters;

import android.view.View;

import com.seldedor.colorpicker.ColorPickerPopup;
import com.seldedor.filters.TextFilter;

class AlternateSecondaryClickListener implements View.OnClickListener {
	final FilterActivity activity;
	 private final TextFilter filter;
	AlternateSecondaryClickListener(final FilterActivity outer, TextFilter filter ){
		this.activity = outer;
		this.filter = filter;
	}
	
	@Override
	public void onClick(View arg0) {
		// Seeds the picker with the TextFilter's end color and anchors it below mEndColor,
		// matching the end-color callback.
		ColorPickerPopup cpp = new ColorPickerPopup(activity, new AlternateSecondaryCallback(this,this.filter), this.filter.getEndColor(), activity.fsv);
		cpp.setWidth(250);
		cpp.setHeight(500);
		cpp.setFocusable(true);
		cpp.showAsDropDown(activity.mEndColor);
	}
}
