/*
 * Dialog click handler for MainFilterActivity: the tapped position selects an AppInfo from the
 * same list the dialog was built from. That entry's component-bound intent is started for result
 * code 187, and unlike the picker's chooser, no preference is written.
 */
package com.seldedor.onehundredfilters;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

class ChooserDialogClickListener implements DialogInterface.OnClickListener
{

	final MainFilterActivity activity;

	private final ArrayList apps;


	ChooserDialogClickListener( MainFilterActivity activity, ArrayList apps )
	{
		this.activity = activity;
		this.apps = apps;
	}
	
	@Override
	public void onClick( DialogInterface dialogInterface, int position )
	{
		Intent intent = ( ( AppInfo ) apps.get( position ) ).intent;
        
        Log.i("A", "Packagename  " + intent.getComponent().getPackageName());
        
        activity.startActivityForResult( intent, 187 );
	}
	
	
}
