/*
 * Background task that picks the 100filters photo directory and builds the picker's thumbnail
 * adapter off the UI thread. Afterwards, on the UI thread, it hides the loading view and attaches
 * the adapter to the picker's grid mGd. doInBackground and onPostExecute only forward to
 * prepareDirectory and showAdapter, and the adapter field carries the result between them.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;

class PrepareDirectoryTask extends AsyncTask< Void, Void, Void >
{

    private ImageThumbAdapter adapter;

    final ImagePicker picker;

    PrepareDirectoryTask( ImagePicker picker )
    {
        this.picker = picker;
    }


    protected Void prepareDirectory( Void... args )
    {
        File dir;

        // check in case the storage card is not available
        if ( Environment.getExternalStorageState().equals ( Environment.MEDIA_REMOVED )  || Environment.getExternalStorageState().equals ( Environment.MEDIA_UNMOUNTED ))
        {
            // use internal memory
            dir = picker.getDir( "100filters", Context.MODE_PRIVATE );
        }
        else
        {
            // Used for every storage state other than removed or unmounted, including read-only.
            dir = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), "100filters" );
        }

        if ( !dir.exists() && !dir.mkdirs() )
        {
            Log.d( "100filters", "failed to create directory" );
        }

        // dir.list() returns null if the directory is missing or unreadable, and
        // ImageThumbAdapter.getCount treats null as just the two fixed tiles.
        adapter = new ImageThumbAdapter( picker, dir, dir.list() );

        return null;
    }


    protected void showAdapter( Void result )
    {
        super.onPostExecute( result );
        picker.findViewById( R.id.loading ).setVisibility( View.GONE );
        picker.mGd.setAdapter( adapter );
    }


    @Override
    protected Void doInBackground( Void... params )
    {
        return prepareDirectory( params );
    }


    @Override
    protected void onPostExecute( Void result )
    {
        showAdapter( result );
    }


    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

}
