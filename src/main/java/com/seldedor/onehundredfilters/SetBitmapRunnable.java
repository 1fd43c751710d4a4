/*
 * UI-thread step that puts a decoded bitmap into the requested ImageView, unless the loader has
 * been released or has no context.
 */
package com.seldedor.onehundredfilters;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable
{

	final ImageLoader loader;
    private Bitmap bitmap;
    private ImageLoadRequest request;

	public SetBitmapRunnable(ImageLoader loader, Bitmap bitmap, ImageLoadRequest req )
    {
		this.loader = loader;
		this.bitmap = bitmap;
		this.request = req;
    }

    @Override
    public void run()
    {
        if ( bitmap != null && loader.context != null && !loader.released )
        {
            request.view.setImageBitmap( bitmap );
        }

        // Drops the request so the view is no longer reachable from this runnable.
        request = null;
    }

}
