/*
 * Handles a tap in the gallery-app chooser dialog: the tapped position selects an AppInfo. That
 * entry's component names are saved to the picker's private preferences, and then its pick intent
 * is started for result code 187.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

class AppChooserClickListener implements DialogInterface.OnClickListener
{

    private final ArrayList apps;
	final PickerItemClickListener parent;

    AppChooserClickListener( PickerItemClickListener parent, ArrayList apps )
    {
		this.parent = parent;
		this.apps = apps;
    }


    @Override
    public void onClick( DialogInterface dialogInterface, int position )
    {
        Intent intent = ( ( AppInfo ) apps.get( position ) ).intent;
        String packageName = intent.getComponent().getPackageName();
        String className = intent.getComponent().getClassName();
        Log.i("A", "Packagename  " + packageName);
		// Saved under "pp" and "qq", which PickerItemClickListener reads back the next time the
		// chooser opens.
		parent.picker.getPreferences( Context.MODE_PRIVATE ).edit().putString( "pp", packageName).putString( "qq",className).commit();
        parent.picker.startActivityForResult( intent, 187 );
    }

}
