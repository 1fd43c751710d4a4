/*
 * Grid adapter for the image picker: positions 0 and 1 are fixed camera and gallery tiles. Every
 * later position shows a file from the directory, in reverse listing order, loaded through the
 * picker's ImageLoader mThumb.
 */
package com.seldedor.onehundredfilters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

class ImageThumbAdapter extends BaseAdapter
{

    File dir;

    String[] files;

    final ImagePicker picker;

    public ImageThumbAdapter( ImagePicker picker, File dir, String[] files )
    {
        this.picker = picker;
        this.dir = dir;
        this.files = files;
    }


    public File getDirectory()
    {
        return this.dir;
    }


    @Override
    public int getCount()
    {
        return files != null ? ( files.length + 2 ) : 2; // Extra +2 for the camera and gallery tiles
    }


    @Override
    public Object getItem( int position )
    {
        // Files are shown in reverse listing order. With 3 entries, position 2 maps to index 2 and
        // position 4 to index 0. Valid only for position 2 and up.
        return files[ files.length - 1 - ( position - 2 ) ];
    }


    @Override
    public long getItemId( int position )
    {
        return position;
    }


    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        // Reuses the recycled view when one is given; the cast assumes the grid only ever hands
        // back ImageViews created here.
        ImageView view = convertView != null ? ( ImageView ) convertView : new ImageView( picker );

        if ( position == 0 )
        {
            view.setImageResource( R.drawable.cam_big );
        }
        else if ( position == 1 )
        {
            view.setImageResource( R.drawable.gallery_big );
        }
        else
        {
            String fileName = ( String ) getItem( position );
            // Decoding runs off the UI thread in ImageLoader on a cache miss, so a recycled view
            // keeps its previous image until the new bitmap arrives.
            picker.mThumb.displayImage( new File( dir.getPath() + File.separator + fileName ), view );
        }

        return view;
    }

}
