/*
 * On tap, builds the activity's swatch popup for the current filter and shows it below
 * startColorView.
 */
package com.seldedor.onehundredfilters;

import android.view.View;

import com.seldedor.a.a.gradient.GradientEffect;

	class FilterPopupClickListener implements View.OnClickListener {
		final FilterActivity activity;
	 FilterPopupClickListener(final FilterActivity outer){
		this.activity = outer;
	}
	
	@Override
	public void onClick(View arg0) {
		
		// The cast requires currentFilter to be a GradientEffect while this listener is attached;
		// any other type throws ClassCastException.
		activity.createSwatchPopup((GradientEffect)activity.currentFilter).showAsDropDown(activity.startColorView);
	}
}
