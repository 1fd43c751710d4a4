/*
 * Routes taps in the image picker's grid by position: 0 launches the camera writing to a new file
 * URI, and 1 opens a dialog listing installed apps that handle an image pick intent. Any other
 * position returns the tapped file as a content URI and finishes the picker. Both launches use
 * request code 187 on the picker activity. The positions match ImageThumbAdapter, whose first two
 * tiles are the camera and gallery.
 */
package com.seldedor.onehundredfilters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PickerItemClickListener implements AdapterView.OnItemClickListener
{

    final ImagePicker picker;

    PickerItemClickListener( ImagePicker picker )
    {
        this.picker = picker;
    }


    @Override
    public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
    {
        if ( position == 1 )
        {
            ArrayList< AppInfo > apps = new ArrayList< AppInfo >();

            Intent intent = new Intent ( Intent.ACTION_PICK );
            intent.setType("image/*");
            
            // These values are written by AppChooserClickListener on an earlier choice; here only
            // pname is logged.
            String pname = picker.getPreferences( Context.MODE_PRIVATE ).getString( "pp", null );
            String qname = picker.getPreferences( Context.MODE_PRIVATE ).getString( "qq", null );
            
            Log.i("A", "pname " + pname);
            // Find the gallery apps that can handle the pick intent
            List< ResolveInfo > pkgAppsList =  picker.getPackageManager().queryIntentActivities( intent, 0 );

            if ( !pkgAppsList.isEmpty() )
            {
            	if (pkgAppsList.size() == 2)
            	{
            	}
                for ( ResolveInfo packageInfo : pkgAppsList )
                {
                    // This is a substring match, so any package whose name contains "com.seldedor.oneh"
                    // is left out.
                    if ( !packageInfo.activityInfo.packageName.contains("com.seldedor.oneh"))  // skip this app itself
                    {
                        // Each entry gets its own copy of the pick intent, pinned to the resolved
                        // activity, so a tap in the chooser launches exactly that app.
                        AppInfo appInfo = new AppInfo();
                        appInfo.label = picker.getPackageManager().getApplicationLabel( packageInfo.activityInfo.applicationInfo );
                        appInfo.icon = picker.getPackageManager().getApplicationIcon( packageInfo.activityInfo.applicationInfo );
                        appInfo.intent = new Intent( intent );
                        appInfo.intent.setComponent( new ComponentName( packageInfo.activityInfo.packageName, packageInfo.activityInfo.name ) );
                        apps.add( appInfo );
                    }
                }
            }

            // The dialog is shown even when the list is empty. AppChooserClickListener indexes
            // this same apps list by the tapped position, so the list and the adapter must stay in
            // step.
            IconNameAdapter adapter = new IconNameAdapter( picker.getApplicationContext(), apps );
            AlertDialog.Builder builder = new AlertDialog.Builder( picker );
            builder.setTitle( "Choose Gallery App" );
            builder.setAdapter( adapter, new AppChooserClickListener( this, apps ) );
            builder.create().show();
        }
        else if ( position == 0 )
        {
			if ( Build.VERSION.SDK_INT < 500 )
            {
                Intent cameraIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );

                // Kept on the picker so the captured file's location is known once the camera
                // activity returns.
                picker.mCameraUri = ImagePicker.getOutputMediaFileUri( picker, 0 );
                cameraIntent.putExtra( MediaStore.EXTRA_OUTPUT, picker.mCameraUri );

                picker.startActivityForResult( cameraIntent, 187 );
            }
        }
        else
        {
            ImageThumbAdapter adapter = ( ImageThumbAdapter ) parent.getAdapter();
            String path = ( String ) adapter.getItem( position );
            Intent pickImage = new Intent();
            pickImage.setData( Uri.parse( "content://com.seldedor.onehundredfilters" + adapter.getDirectory().getPath() + File.separator + path ) );

            // Set result and finish picker
            picker.setResult( Activity.RESULT_OK, pickImage );
            picker.finish();
        }

    }

}
