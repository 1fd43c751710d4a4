/*
 * Closes FilterActivity from a menu item and reports RESULT_OK to the caller without saving.
 */
package com.seldedor.onehundredfilters;

import android.app.Activity;

import com.actionbarsherlock.view.MenuItem;

	 class CancelMenuListener implements MenuItem.OnMenuItemClickListener {
		final FilterActivity activity;
	 CancelMenuListener(FilterActivity outer){
		this.activity = outer;
	}

@Override 
		 public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item){
			// RESULT_OK is set without a data Intent, so the caller receives no path.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return true;
		}
		 }
