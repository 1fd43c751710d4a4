/*
 * On tap, shows the activity's start-color swatch popup for the current GradientEffect, anchored
 * below endColorView.
 */
package com.seldedor.onehundredfilters;

import android.view.View;

import com.seldedor.a.a.gradient.GradientEffect;

	class SecondaryPopupClickListener implements View.OnClickListener {
		final FilterActivity activity;
	 SecondaryPopupClickListener(final FilterActivity outer){
		this.activity = outer;
	}
	
	@Override
	public void onClick(View arg0) {
		
		// The cast requires currentFilter to be a GradientEffect.
		activity.createSwatchPopupForStart((GradientEffect)activity.currentFilter).showAsDropDown(activity.endColorView);
	}
}
