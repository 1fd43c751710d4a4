/*
 * Forwards a button tap, with the tapped view, to UpgradeActivity's onUpgradeAppButtonClicked.
 */
package com.seldedor.onehundredfilters;

import android.view.View;

class UpgradeButtonClickListener implements View.OnClickListener {
	final UpgradeActivity activity;
	UpgradeButtonClickListener(final UpgradeActivity outer){
		this.activity = outer; 
	}
	
	@Override
	public void onClick(View arg0) {
		activity.onUpgradeAppButtonClicked(arg0);
	}
}
