/*
 * Opens UpgradeActivity from MainFilterActivity for result code 5010 when the view it is attached
 * to is tapped.
 */
package com.seldedor.onehundredfilters;

import android.content.Intent;
import android.view.View;

class UpgradeClickListener implements
		android.view.View.OnClickListener
{

	final MainFilterActivity activity;

	UpgradeClickListener(MainFilterActivity activity )
	{
		this.activity = activity;
	}


	@Override
	public void onClick( View view )
	{
			
		Intent intent = new Intent(activity,UpgradeActivity.class);
		activity.startActivityForResult(intent,5010);
	}

}
