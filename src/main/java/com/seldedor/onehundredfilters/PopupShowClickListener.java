/*
 * On tap, builds the activity's radius popup for the current ShapeFilter and shows it below
 * startColorView.
 */
package com.seldedor.onehundredfilters;

import android.view.View;

import com.seldedor.filters.shape.ShapeFilter;

class PopupShowClickListener implements View.OnClickListener {
	final FilterActivity activity;
	PopupShowClickListener(final FilterActivity outer){
		this.activity = outer; 
	}
	
	@Override
	public void onClick(View arg0) {
		// currentFilter must be a ShapeFilter here, or the cast throws.
		activity.createRadiusPopup((ShapeFilter)activity.currentFilter).showAsDropDown(activity.startColorView);
	}
}
