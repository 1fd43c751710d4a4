/*
 * Shows the device's image thumbnails from MediaStore in a grid, loaded through a CursorLoader
 * with the highest IMAGE_ID first. onCreateView inflates the layout. onActivityCreated then sets
 * up the adapter, the click listener and the view binder, and starts the loader. The loader's
 * cursor is swapped into the adapter when loading finishes. Tapping a cell builds the content URI
 * of the full image and passes it to the host FilterActivity's render.
 */
package com.seldedor.onehundredfilters;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * custom grid fragment that is loaded dynamically through a grid
 */
public class GalleryGridFragment extends Fragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private SimpleCursorAdapter cursorAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Depends on the layout from onCreateView containing R.id.grid.
		GridView gd = (GridView) getView().findViewById(R.id.grid);

		// The _ID and DATA columns both map to the same ImageView. The binder below decides which
		// of them actually binds.
		cursorAdapter = new SimpleCursorAdapter(getActivity(),
				R.layout.filter_grid, null, new String[] { MediaStore.Files.FileColumns._ID,
						MediaStore.Files.FileColumns.DATA },
				new int[] { R.id.imageView1, R.id.imageView1 },
				Integer.MIN_VALUE);

		gd.setAdapter(cursorAdapter);

		gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				SimpleCursorAdapter sc = (SimpleCursorAdapter) parent
						.getAdapter();

				// For a cursor adapter, getItem returns the shared cursor moved to the tapped row.
				Cursor c = (Cursor) sc.getItem(position);

				// IMAGE_ID in a thumbnail row is the id of the original image. For example, 42
				// gives EXTERNAL_CONTENT_URI followed by /42.
				int imageId = c.getInt(c
						.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));

				Uri uri = Uri.withAppendedPath(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						Integer.toString(imageId));

				((FilterActivity) getActivity()).render(uri);
			}
		});


		cursorAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

				// Column 0 is _ID, the first entry in the projection. Returning true marks it as
				// handled, so it is skipped. Other columns return false and get the adapter's
				// default binding, which hands the DATA path to the ImageView.
				if (columnIndex == 0) {
					return true;

				} else
					return false;

			}

		});

		
		// Loader id 1. initLoader reuses an existing loader with that id, so recreating the
		// activity does not start a new query.
		getActivity().getSupportLoaderManager().initLoader(1, null, this);
	}

	protected Bitmap loadThumbnailImage(String file) {
		// Takes the text after the last slash as an integer id. For example, .../media/57 gives
		// 57. A non-numeric tail throws NumberFormatException.
		int originalImageId = Integer.parseInt(file.substring(
				file.lastIndexOf("/") + 1, file.length()));

		 return MediaStore.Images.Thumbnails.getThumbnail(getActivity()
		 .getContentResolver(), originalImageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
	}

	public static void main(String[] args) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.grid, null);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
		String[] projection = { MediaStore.Images.Thumbnails._ID,
				MediaStore.Images.Thumbnails.DATA,
				MediaStore.Images.Thumbnails.IMAGE_ID };

		String selection = "";

		String[] selectionArgs = null;

		Uri uri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
		CursorLoader cursorLoader = new CursorLoader(getActivity(), uri,
				projection, selection, selectionArgs,
				MediaStore.Images.Thumbnails.IMAGE_ID + " DESC");
		
		return cursorLoader;		
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Rebinds the grid to the fresh rows.
		this.cursorAdapter.swapCursor(cursor);
		
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		
		
	}

}
