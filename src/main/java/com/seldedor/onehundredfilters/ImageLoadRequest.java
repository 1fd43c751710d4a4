/*
 * Pairs a target ImageView with the file to decode into it; BitmapLoadRunnable carries it to the
 * worker thread and back to the UI thread.
 */
package com.seldedor.onehundredfilters;

import android.widget.ImageView;

import java.io.File;

class ImageLoadRequest
{

	final ImageLoader loader;
    public ImageView view;

    public File file;


    public ImageLoadRequest( ImageLoader loader, ImageView view, File file )
    {
    	this.loader = loader;
    	
        this.view = view;

        this.file = file;

    }
}
