package com.seldedor.onehundredfilters;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Decodes one request on an executor thread and passes the outcome to the UI thread.
 */
class BitmapLoadRunnable implements Runnable
{

	final ImageLoader loader;
    ImageLoadRequest request;


    BitmapLoadRunnable( ImageLoader loader, ImageLoadRequest request )
    {
    	this.loader = loader;
        this.request = request;
    }


    @Override
    public void run()
    {
        if ( loader.released )
        {
            return;
        }

        Bitmap bmp = loader.decodeSampled( request.file );

        // A Context that is not an Activity throws ClassCastException here.
        final Activity activity = ( Activity ) loader.context;

        // Checked again because release can happen during the decode.
        if ( loader.released )
        {
            return;
        }

        if ( bmp != null )
        {

            // Add to memory cache here,
            // so that it can be accessed later on main thread
            synchronized ( loader.strongCache )
            {
                loader.strongCache.put( request.file.getName(), bmp );
            }

            activity.runOnUiThread( new SetBitmapRunnable(loader, bmp, request ) );

        }
        else // All our attempts have failed. Clear the request on UI thread
        {
            activity.runOnUiThread( new ClearRequestRunnable( this ) );
        }

    }

}
