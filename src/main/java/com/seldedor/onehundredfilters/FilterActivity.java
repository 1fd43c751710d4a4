/*
 * Shows a photo on a filter surface view, lets the user choose one filter at a time and tune it
 * through a shared adjustments panel, then writes the filtered full-size image out as a PNG.
 * Images come in through intent extras ("path", a shared stream or the bundled "tree" drawable) or
 * through a crop round trip in onActivityResult. RenderTask decodes a screen-sized copy for
 * display, and SaveTask decodes the full file and draws the current filter over it with
 * createFilteredBitmap. After writing, SaveTask renders the saved file again. The image paths form
 * a history list kept in a retained fragment, which undo walks back through, and the saving flag
 * keeps two saves from running at once.
 */
package com.seldedor.onehundredfilters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.android.camera.CropImageIntentBuilder;
import com.seldedor.openfilter.filters.CirclesFilter;
import com.seldedor.openfilter.filters.CrayTextFilter;
import com.seldedor.openfilter.filters.Filter;
import com.seldedor.openfilter.filters.ImojiFilter;
import com.seldedor.openfilter.filters.NormalTextFilter;
import com.seldedor.openfilter.filters.TextFilter;
import com.seldedor.openfilter.filters.cutouts.CutOutFilter;
import com.seldedor.openfilter.filters.gradients.Gradient;
import com.seldedor.openfilter.filters.mirrors.MirrorFilter;
import com.seldedor.colorpicker.ColorPickerPopup;
import com.seldedor.colorpicker.ColorListener;
import com.seldedor.openfilter.utils.FileUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements the picker fragment's listener so a bitmap chosen in ImojiFragment comes back through
 * onFragmentInteraction.
 */
public class FilterActivity
		extends ActionBarActivity
		implements ImojiFragment.OnFragmentInteractionListener
{
	/**
	 * Also used as the action bar title that is put back whenever a picker fragment is popped off
	 * the back stack.
	 */
	public static final String MY_CAMERA_APP = "100filters";
	private static final String TAG = "OpenFilter";

	/**
	 * Holds the displayed bitmap, the filter list and the current filter; each adjustment here
	 * ends with an invalidate on it so the preview redraws.
	 */
	FilterSurfaceView fsv;
	private View mAdjustments;
	View mStartColor;
	View mEndColor;
	private EditText mTexty;
	private SeekBar mSeeky;
	/**
	 * File path of the image being shown. Saving, sharing and rendering all read it, and a save,
	 * rename, crop or undo replaces it.
	 */
	String path;
	private Filter mCurrentFilter;
	/**
	 * True while a SaveTask or a rename is running; the menu handlers read it to refuse a second
	 * save, and every task end resets it.
	 */
	boolean saving = false;
	private boolean isPremium = false;
	/**
	 * Set from the "snappy" intent extra; in that mode the activity shows the picker menu and
	 * finishes with the resulting path instead of sharing.
	 */
	private boolean mSnappy = false;
	private SaveTask mSaveTask;
	private RenderTask mRenderTask;
	/**
	 * Output file of the crop activity, read when request code 3 returns; it is kept in the
	 * instance state so it survives the activity being recreated during the crop.
	 */
	private Uri mCropUri;
	/**
	 * Image source used when a request 2 or 187 result comes back with no data intent.
	 */
	private Uri mCameraUri;

	public Filter getCurrentFilter() {
		return mCurrentFilter;
	}

	/**
	 * Static, so it outlives a single render. RenderTask adds the filter selector fragment only
	 * while it is still null, and onDestroy clears it so the next instance adds the selector
	 * again.
	 */
	public static Bitmap currBmp = null;

	Intent mShareIntent;
	/**
	 * History of image paths, shared with RetainedListFragment so it survives configuration
	 * changes; the last entry is the current image and undo removes from the end.
	 */
	private ArrayList<String> mPaths;

	/**
	 * Unregisters from EventBus to match the register call in onCreate, and resets currBmp so the
	 * next launch starts with no selector fragment.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		currBmp = null;
	}

	/**
	 * Sets the filter on the surface view, then picks the adjustment controls by filter type
	 * through an instanceof chain. Passing null, or a type with no branch, falls through to hiding
	 * the panel. Each branch reads its start values from the filter before hooking up listeners,
	 * so the controls open showing the filter's current state.
	 */
	public void setCurrentFilter(final Filter currentFilter)
	{
		mCurrentFilter = currentFilter;
		fsv.setCurrentFilter(currentFilter);
		fsv.invalidate();
		if (currentFilter != null && currentFilter instanceof CutOutFilter) {
			mAdjustments.setVisibility(View.VISIBLE);
			mSeeky.setVisibility(View.GONE);
			mTexty.setVisibility(View.GONE);
			mEndColor.setVisibility(View.GONE);
			final CutOutFilter cutOut = (CutOutFilter)currentFilter;
			mStartColor.setBackgroundColor(cutOut.getCutOutColor());
			mStartColor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{

					// Casts mCurrentFilter at click time rather than using the captured cutOut, so
					// the popup edits whichever filter is current when the swatch is tapped.
					getStartColorPicker((CutOutFilter)mCurrentFilter).showAsDropDown(mStartColor);
				}

			});
			mSeeky.setVisibility(View.VISIBLE);
			mSeeky.setProgress((int)((cutOut.getScale() - .5)*100));
			mSeeky.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar)
				{

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar)
				{

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{
					cutOut.setScale(progress / 100f + .5f);
					fsv.invalidate();

				}
			});
			// A cut-out that is also a text filter swaps the seek bar shown just above for the
			// label editor.
			if (currentFilter instanceof TextFilter) {
				mSeeky.setVisibility(View.GONE);
				mTexty.setVisibility(View.VISIBLE);
				mTexty.setText(cutOut.getLabel());
				mTexty.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
						// An emptied text box becomes a single space, so the filter is never
						// handed an empty label.
						if (s.length() == 0) {
							mCurrentFilter.setLabel(" ");
						} else {
							mCurrentFilter.setLabel(s.toString());
						}
						fsv.invalidate();
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after)
					{

					}

					@Override
					public void afterTextChanged(Editable s)
					{

					}
				});
			}
		}

		else if (currentFilter != null && currentFilter instanceof CrayTextFilter) {
			mAdjustments.setVisibility(View.VISIBLE);
			mStartColor.setVisibility(View.VISIBLE);
			mEndColor.setVisibility(View.VISIBLE);
			final CrayTextFilter textFilter = (CrayTextFilter)currentFilter;
			mSeeky.setVisibility(View.GONE);
			mTexty.setVisibility(View.VISIBLE);
			mTexty.setText(textFilter.getLabel());
			mTexty.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					if (s.length() == 0) {
						mCurrentFilter.setLabel(" ");
					} else {
						mCurrentFilter.setLabel(s.toString());
					}
					fsv.invalidate();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});
			mStartColor.setBackgroundColor(textFilter.getStartColor());
			mStartColor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					// Each tap builds a new popup seeded with the filter's current start colour;
					// picking a colour updates the filter, the preview and the swatch together.
					ColorPickerPopup colorPickerDialog = new ColorPickerPopup(FilterActivity.this,
							new ColorListener() {

								@Override
								public void onColorChanged(int color)
								{
									textFilter.setStartColor(color);
									fsv.invalidate();
									mStartColor.setBackgroundColor(color);
									mStartColor.invalidate();

								}
							}, textFilter.getStartColor(), fsv);

					// set width and height of popup window
					colorPickerDialog.setWidth(250);
					colorPickerDialog.setHeight(500);

					colorPickerDialog.setFocusable(true);
					colorPickerDialog.showAsDropDown(mStartColor);
				}

			});
			mEndColor.setBackgroundColor(textFilter.getEndColor());
			mEndColor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					ColorPickerPopup colorPickerDialog = new ColorPickerPopup(FilterActivity.this,
							new ColorListener() {

								@Override
								public void onColorChanged(int color)
								{
									textFilter.setEndColor(color);
									fsv.invalidate();
									mEndColor.setBackgroundColor(color);
									mEndColor.invalidate();
								}
							}, textFilter.getEndColor(), fsv);

					// set width and height of popup window
					colorPickerDialog.setWidth(250);
					colorPickerDialog.setHeight(500);

					colorPickerDialog.setFocusable(true);
					colorPickerDialog.showAsDropDown(mEndColor);
				}

			});
		}
		else if (currentFilter != null && currentFilter instanceof Gradient) {
			mAdjustments.setVisibility(View.VISIBLE);
			mStartColor.setVisibility(View.VISIBLE);
			mEndColor.setVisibility(View.VISIBLE);
			mSeeky.setVisibility(View.GONE);
			mTexty.setVisibility(View.GONE);
			final Gradient gradient = (Gradient)currentFilter;
			mStartColor.setBackgroundColor(gradient.getStartColor());
			mStartColor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{

					getStartColorPicker((Gradient)mCurrentFilter).showAsDropDown(mStartColor);
				}

			});
			mEndColor.setBackgroundColor(gradient.getEndColor());
			mEndColor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{

					getEndColorPicker((Gradient)mCurrentFilter).showAsDropDown(mEndColor);
				}

			});
		}

		else if (currentFilter != null && currentFilter instanceof CirclesFilter) {
			mAdjustments.setVisibility(View.VISIBLE);
			mStartColor.setVisibility(View.VISIBLE);
			mEndColor.setVisibility(View.INVISIBLE);
			mSeeky.setVisibility(View.VISIBLE);
			mSeeky.setMax(100);
			mTexty.setVisibility(View.GONE);
			final CirclesFilter circles = (CirclesFilter)currentFilter;
			mSeeky.setProgress(circles.getNumber());
			mSeeky.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar)
				{

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar)
				{

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{
					circles.setNumber(progress);
					fsv.invalidate();

				}
			});
			mStartColor.setBackgroundColor(circles.getStartColor());
			mStartColor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{

					ColorPickerPopup colorPickerDialog = new ColorPickerPopup(FilterActivity.this,
							new ColorListener() {

								@Override
								public void onColorChanged(int color)
								{
									circles.setStartColor(color);
									fsv.invalidate();
									mStartColor.setBackgroundColor(color);
									mStartColor.invalidate();

								}
							}, circles.getStartColor(), fsv);

					// set width and height of popup window
					colorPickerDialog.setWidth(250);
					colorPickerDialog.setHeight(500);

					colorPickerDialog.setFocusable(true);
					colorPickerDialog.showAsDropDown(mStartColor);

				}

			});
		} else if (currentFilter != null && currentFilter instanceof ImojiFilter) {
			ImojiFilter f = (ImojiFilter)currentFilter;
			if (f.getLabel().startsWith("Popular")) {
				ImojiFragment picker = new ImojiFragment();
				Bundle b = new Bundle();
				b.putString("type", "pop");
				getSupportActionBar().setTitle("imoji");
				picker.setArguments(b);
				getSupportFragmentManager().beginTransaction()
						.add(android.R.id.content, picker).addToBackStack(null)
						.commit();
			} else if (f.getLabel().startsWith("My")) {
				ImojiFragment picker = new ImojiFragment();
				Bundle b = new Bundle();
				b.putString("type", "my");
				picker.setArguments(b);
				getSupportFragmentManager().beginTransaction()
						.add(android.R.id.content, picker).addToBackStack(null)
						.commit();
			}
		}

		else {
			mAdjustments.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b;
		// The action bar home button closes the activity; every other item goes to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go home
			finish();
			b = true;
			break;
		default:
			b = super.onOptionsItemSelected(item);
			break;
		}
		return b;
	}

	/**
	 * The back key first pops any picker fragment and restores the title, and finishes only when
	 * the back stack is empty. It returns true so the key is treated as consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				getSupportActionBar().setTitle(MY_CAMERA_APP);
				getSupportFragmentManager().popBackStack();
			} else {
				finish();
			}
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * Saves the current path and the two pending URIs; onCreate restores them after recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", path);
		if (mCameraUri != null) {
			outState.putString("camera", mCameraUri.toString());
		}
		if (mCropUri != null) {
			outState.putString("crop", mCropUri.toString());
		}
	}

	public boolean isPremium() {
		return isPremium;
	}

	/**
	 * EventBus delivers EmptyStub posts on the main thread, and each one starts a hidden save.
	 */
	public void onEventMainThread(EmptyStub save)
	{
		save();
	}

	/**
	 * Registers with EventBus, looks up the views, recovers or creates the path history, and then
	 * loads an image from whichever intent extras are present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		EventBus.getDefault().register(this);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		fsv = (FilterSurfaceView)this.findViewById(R.id.filterSurfaceView1);
		mAdjustments = findViewById(R.id.adjustments);
		mStartColor = findViewById(R.id.startColor);
		mEndColor = findViewById(R.id.endColor);
		mTexty = (EditText)findViewById(R.id.editLabel);
		mSeeky = (SeekBar)findViewById(R.id.radius);
		AdView adView = (AdView)this.findViewById(R.id.adView);
		if (adView != null) {
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("4F944B97E474A112BBD25A293EE4AF55").build();

			adView.loadAd(adRequest);
		}

		// A retained fragment found under "retainer" means this is a recreation, so its path list
		// is reused instead of starting an empty history.
		Fragment fr = getSupportFragmentManager().findFragmentByTag("retainer");
		if (fr != null) {
			mPaths = ((RetainedListFragment)fr).getItems();
		}
		if (mPaths == null) {
			mPaths = new ArrayList<String>();
			RetainedListFragment ffr = new RetainedListFragment();
			ffr.setItems(mPaths);
			getSupportFragmentManager().beginTransaction().add(ffr, "retainer").commit();
		}

		// The bundled drawable is shown at once, with no render task, so the filter selector has
		// to be added here.
		if (getIntent() != null && getIntent().hasExtra("tree")) {
			BitmapDrawable bm = (BitmapDrawable)getResources().getDrawable(R.drawable.tree);
			fsv.setBitmap(bm.getBitmap());
			currBmp = bm.getBitmap();
			GroupFilterSelector gfs = new GroupFilterSelector();
			getSupportFragmentManager().beginTransaction().add(R.id.fram, gfs).commit();
		}
		if (getIntent() != null && getIntent().hasExtra("snappy")) {
			mSnappy = true;
		}
		fsv.setWillNotDraw(false);
		// Only on first creation, so a rotation does not start the crop flow a second time.
		if (savedInstanceState == null && getIntent() != null && getIntent().hasExtra(Intent.EXTRA_STREAM)) {
			Uri uri = (Uri)getIntent().getExtras().getParcelable(Intent.EXTRA_STREAM);
			croppola(uri);
		}
		// After recreation the path comes from saved state; it is not added to mPaths again
		// because the retained list already holds it.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("path");
		} else if (getIntent() != null && getIntent().hasExtra("path")) {
			path = getIntent().getStringExtra("path");
			mPaths.add(path);
		}
		if (path != null)
		{
			if (mRenderTask != null) {
				mRenderTask.cancel(true);
			}
			mRenderTask = new RenderTask();
			mRenderTask.execute(path);

		}
		if (savedInstanceState != null && savedInstanceState.getString("camera") != null) {
			mCameraUri = Uri.parse(savedInstanceState.getString("camera"));
		}
		if (savedInstanceState != null && savedInstanceState.getString("crop") != null) {
			mCropUri = Uri.parse(savedInstanceState.getString("crop"));
		}


	}

	/**
	 * Resolves the URI to a file path and renders it. The path field is overwritten even when the
	 * lookup returns null, but a render starts only for a real path.
	 */
	public void render(Uri uri)
	{
		path = FileUtils.getRealPathFromURI(uri, this);
		if (path != null)
		{
			if (mRenderTask != null) {
				mRenderTask.cancel(true);
			}
			mRenderTask = new RenderTask();
			mRenderTask.execute(path);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Results for request codes 2 and 187 carry a source image, which always goes through the
		// crop step before it is displayed.
		if ((requestCode == 2 || requestCode == 187) && resultCode == Activity.RESULT_OK) {
			Uri url;
			if (data == null) {
				if (mCameraUri == null) {
					return;
				}
				url = mCameraUri;
			} else {
				url = data.getData();
			}
			croppola(url);
		}
		else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			if (mCropUri != null) {
				String path = mCropUri.getPath();
				this.path = path;
				if (path != null) {
					// A finished crop starts a new history, so undo cannot step back past the
					// newly cropped image.
					mPaths.clear();
					mPaths.add(path);
					if (mRenderTask != null) {
						mRenderTask.cancel(true);
					}
					mRenderTask = new RenderTask();
					mRenderTask.execute(path);
				}
			}
		}
		// A successful result for request 5010 turns on the premium flag.
		if (requestCode == 5010 && resultCode == Activity.RESULT_OK) {
			setPremium(true);
		}

	}

	/**
	 * Launches the crop screen through CropImageIntentBuilder: a 1:1 aspect, a 1000x1000 output
	 * and scaling on. The result goes to a new media file URI stored in mCropUri and comes back
	 * under request code 3. If no activity can handle the intent, a toast is shown instead.
	 */
	private void croppola(Uri url)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(url, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 1000);
		intent.putExtra("outputY", 1000);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		mCropUri = FileUtils.getOutputMediaFileUri(this, 0);
		CropImageIntentBuilder cropIntent = new CropImageIntentBuilder(1, 1, 1000, 1000, mCropUri)
				.setScale(true)
				.setSourceImage(url);

		try {
			startActivityForResult(cropIntent.getIntent(this), 3);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Android version not supported", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Delegates to the surface view and redraws; removeFilter below does the same by index.
	 */
	public void addFilter(Filter f)
	{
		fsv.addFilter(f);
		fsv.invalidate();
	}

	public Filter getTopFilter()
	{
		return null;
	}

	public void removeFilter(int i)
	{
		fsv.removeFilter(i);
		fsv.invalidate();
	}

	/**
	 * Puts the picked bitmap on the current imoji filter, if there is one, and always pops the
	 * picker fragment and restores the title.
	 */
	@Override
	public void onFragmentInteraction(Bitmap bm)
	{
		if (mCurrentFilter instanceof ImojiFilter) {
			ImojiFilter imoji = (ImojiFilter)mCurrentFilter;
			imoji.setBitmap(bm);
			fsv.invalidate();
		}
		getSupportActionBar().setTitle(MY_CAMERA_APP);
		getSupportFragmentManager().popBackStack();
	}

	/**
	 * Draws orig onto a new ARGB_8888 canvas and then applies the current filter at full
	 * resolution. Filters placed in display coordinates get their translation scaled by orig size
	 * over displayed size. For example, orig 2880 wide shown at 720 gives ratioX = 4, so
	 * translateX 100 becomes 400. orig is recycled at the end, so callers must not touch it after
	 * this call.
	 */
	private Bitmap createFilteredBitmap(final Bitmap orig)
	{
		Bitmap fin = Bitmap.createBitmap(orig.getWidth(), orig.getWidth(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(fin);
		c.drawBitmap(orig, 0, 0, null);

		if (mCurrentFilter != null)
		{
			if (this.mCurrentFilter instanceof CutOutFilter) {
				float width = fsv.getBMWidth();
				float ratioX = orig.getWidth() / width;
				float ratioY = orig.getHeight() / fsv.getBMHeight();
				CutOutFilter co = (CutOutFilter)mCurrentFilter;
				float translateX = co.getTranslateX();
				float newX = translateX*ratioX;
				float translateY = co.getTranslateY();
				float newY = translateY * ratioY;
				co.setTranslate(newX, newY);
				mCurrentFilter.applyFilter(c, orig);
			} else if (mCurrentFilter instanceof MirrorFilter) {
				float width = fsv.getBMWidth();
				float ratioX = orig.getWidth() / width;
				float ratioY = orig.getHeight() / fsv.getBMHeight();
				final MirrorFilter co = (MirrorFilter)mCurrentFilter;
				final float translateX = co.getTranslateX();
				final float newX = translateX*ratioX;
				final float translateY = co.getTranslateY();
				final float newY = translateY * ratioY;
				co.setTranslate(newX, newY);
				mCurrentFilter.applyFilter(c, orig);
			} else if (mCurrentFilter instanceof NormalTextFilter) {
				float width = fsv.getBMWidth();
				float ratioX = orig.getWidth() / width;
				float ratioY = orig.getHeight() / fsv.getBMHeight();
				final NormalTextFilter co = (NormalTextFilter)mCurrentFilter;
				final float translateX = co.getTranslateX();
				final float newX = translateX*ratioX;
				final float translateY = co.getTranslateY();
				final float newY = translateY * ratioY;
				co.setTranslate(newX, newY);
				mCurrentFilter.applyFilter(c, orig);
			} else if (mCurrentFilter instanceof ImojiFilter) {
				final float width = fsv.getBMWidth();
				final float ratioX = orig.getWidth() / width;
				final float ratioY = orig.getHeight() / fsv.getBMHeight();
				final ImojiFilter co = (ImojiFilter)mCurrentFilter;
				Log.i("A", "RATIO " + ratioX + "from width " + width);
				Log.i("A", "RATIO " + ratioY + "from height " + fsv.getBMHeight());
				final float translateX = co.getTranslateX();
				final float newX = translateX*ratioX;
				final float translateY = co.getTranslateY();
				final float newY = translateY * ratioY;
				Log.i("A", "preX " + translateX + " postX " + newX);
				Log.i("A", "preY " + translateY + " postY " + newY);
				// Imoji filters are scaled rather than moved, and the scale goes back to 1,1 right
				// after drawing so the on-screen preview keeps its size.
				co.setScale(ratioX, ratioY);
				mCurrentFilter.applyFilter(c, orig);
				co.setScale(1, 1);
			} else {
				mCurrentFilter.applyFilter(c, orig);
			}
		}

		orig.recycle();
		return fin;
	}

	/**
	 * Only the non-snappy menu has a save item; it is greyed out while saving is true.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		if (!mSnappy)
		{
			MenuItem save = menu.findItem(R.id.save);
			if (saving)
			{
				// disabled only: the click listener set in onCreateOptionsMenu must stay for later
				save.setEnabled(false);
			} else
			{
				save.setEnabled(true);
			}
		}

		return true;
	}

	/**
	 * Stops background decodes and saves when the activity leaves the foreground; a cancelled
	 * SaveTask resets saving in onCancelled.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if (mRenderTask != null) {
			mRenderTask.cancel(true);
		}
		if (mSaveTask != null) {
			mSaveTask.cancel(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// In snappy mode, "done" either saves the filtered image (SaveTask then returns the new
		// path) or, when no filter is set, returns the current path at once.
		if (mSnappy)
		{
			getMenuInflater().inflate(R.menu.picker, menu);
			MenuItem menuItem = menu.findItem(R.id.done);
			menuItem.setOnMenuItemClickListener(new OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item)
				{
					if (!saving) {
						saving = true;
						if (mCurrentFilter != null) {
							mSaveTask = new SaveTask();
							mSaveTask.execute(path);
						} else if (mSnappy)
						{
							Intent tent = new Intent();
							tent.putExtra("path", path);
							setResult(RESULT_OK, tent);
							finish();
						}
					} else
					{
						Toast.makeText(FilterActivity.this, "Still Saving Please Wait",
								Toast.LENGTH_SHORT).show();
					}
					return true;
				}
			});
		} else
		{
			getMenuInflater().inflate(R.menu.activity_filter, menu);
			final MenuItem menuItem = menu.findItem(R.id.menu_share);
			menuItem.setOnMenuItemClickListener(new OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item)
				{
					// Picks one of three share paths. With no filter and a name not ending in
					// .png, the file is renamed (photo.jpg becomes photo.jpg.webp) and then
					// shared, because the second argument sets doShare. With no filter and a .png
					// file, it shares directly. Otherwise it saves first, and the two arguments
					// make SaveTask share afterwards.
					if (path != null && !path.endsWith(".png") && mCurrentFilter == null) {
						new SaveRenameTask().execute(path, "vv");
					} else if (path != null && mCurrentFilter == null) {
						startActivity(Intent.createChooser(getShareIntent(), "Share to.."));
					} else {
						mSaveTask = new SaveTask();
						mSaveTask.execute(path, "pleep");
					}
					return true;
				}
			});
			// With no filter there is nothing new to write, so tapping save only shows "Saved".
			final MenuItem save = menu.findItem(R.id.save);
			if (saving)
			{
				save.setEnabled(false);
				save.setOnMenuItemClickListener(null);
			} else
			{
				save.setEnabled(true);
				save.setOnMenuItemClickListener(new OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item)
					{
						if (!saving && mCurrentFilter != null) {
							saving = true;
							mSaveTask = new SaveTask();
							mSaveTask.execute(path);
						} else if (mCurrentFilter == null)
						{
							Toast.makeText(FilterActivity.this, "Saved", Toast.LENGTH_SHORT)
									.show();
						} else
						{
							Toast.makeText(FilterActivity.this, "Still Saving Please Wait",
									Toast.LENGTH_SHORT).show();
						}
						return true;
					}
				});
			}
		}
		return true;
	}

	/**
	 * Builds an ACTION_SEND intent carrying a hashtag text and, when a path is set, a file URI for
	 * the current image.
	 */
	public Intent getShareIntent()
	{
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_TEXT, " #100filters ");
		if (path != null)
		{
			Uri uri = Uri.fromFile(new File(path));
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		return shareIntent;
	}

	/**
	 * Starts a save only when a filter is set and returns whether it did; the three arguments
	 * select the hidden output file.
	 */
	public boolean save()
	{
		boolean b = false;
		if (mCurrentFilter != null)
		{
			mSaveTask = new SaveTask();
			// a third argument saves to the hidden location
			mSaveTask.execute(path, "hidden", "FARTS");
			b = true;
		}
		return b;
	}

	/**
	 * Renames the file at params[0] by appending ".webp" in the background. Any second parameter
	 * requests a share afterwards. The path is updated only if the rename succeeded, but the share
	 * runs either way with whatever path is current.
	 */
	class SaveRenameTask extends AsyncTask<String, Void, Boolean>
	{
		private boolean doShare = false;
		private String mNewPath;

		@Override
		protected Boolean doInBackground(String... params)
		{
			File f = new File(params[0]);
			doShare = params.length > 1;
			mNewPath = params[0] + ".webp";
			return f.renameTo(new File(mNewPath));

		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			if (result)
			{
				path = mNewPath;
			}
			if (doShare)
			{
				startActivity(Intent.createChooser(getShareIntent(), "Share to.."));
			}
			saving = false;
		}

	}

	/**
	 * The number of parameters picks the mode: one means a plain save, exactly two means share
	 * after saving, and three or more means write to the hidden location without sharing.
	 */
	class SaveTask extends AsyncTask<String, Void, Boolean>
	{
		 boolean shareAfterSave = false ;
		private boolean mHidden;

	
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Set again here because share-driven saves start without the menu handlers setting
			// it.
			saving = true;
			Toast.makeText(FilterActivity.this, "Processing Image", Toast.LENGTH_SHORT).show();
		}

		@Override
		protected Boolean doInBackground(final String... params)
		{
			if (params.length == 2) {
				shareAfterSave = true;
			}
			Options opts = new Options();
			// Decodes the full file unscaled, undithered and as ARGB_8888, so the saved image
			// keeps the source resolution.
			opts.inScaled = false;
			opts.inDither = false;
			opts.inPreferredConfig = Config.ARGB_8888;
			Bitmap orig;
			// A null path falls back to the bitmap currently on the surface view.
			if (params[0] == null) {
				orig = fsv.getBitmap();
			} else {
				orig = BitmapFactory.decodeFile(params[0], opts);
			}
			Bitmap fin = createFilteredBitmap(orig);
			File pictureFile;
			mHidden = params.length > 2;
			if (mHidden)
			{
				pictureFile = FileUtils.getOutputMediaFileHidden(FilterActivity.this,
						0);
			} else
			{
				pictureFile = FileUtils
						.getOutputMediaFile(FilterActivity.this, 0);
			}

			if (pictureFile == null)
			{
				Log.d(TAG, "Error creating media file, check storage permissions: ");
				return false;
			}
			try {
				FileOutputStream fos = new FileOutputStream(pictureFile);
				fin.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				fin.recycle();
				// Moves the current path and the history to the saved file, so the render and
				// share after this step use the new image.
				path = pictureFile.getPath();
				if (path != null) {
					mPaths.add(path);
				}
			} catch (FileNotFoundException e) {
				Log.d(TAG, "File not found: " + e.getMessage());
				return false;
			} catch (IOException e) {
				Log.d(TAG, "Error accessing file: " + e.getMessage());
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result )
		{
			super.onPostExecute(result);
			// Posts DisableEvent after every save, whether it succeeded or failed.
			EventBus.getDefault().post(new DisableEvent());
			if (result)
			{
				Toast.makeText(FilterActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
				// Before API 18, non-hidden saves broadcast a media-mounted intent for external
				// storage so the new file is picked up by the media scanner.
				if (!mHidden && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
							+ Environment.getExternalStorageDirectory())));
				}
				if (shareAfterSave){
					startActivity(Intent.createChooser(getShareIntent(), "Share to.."));
				}
				// On success the panel is hidden and the filters are cleared. Snappy mode then
				// returns the path and finishes; otherwise the saved file is rendered, which also
				// clears the current filter.
				mAdjustments.setVisibility(View.GONE);
				if (fsv != null) {
					fsv.clearFilters();
				}
				if (mRenderTask != null) {
					mRenderTask.cancel(true);
				}
				if (mSnappy)
				{
					Intent tent = new Intent();
					tent.putExtra("path", path);
					setResult(RESULT_OK, tent);
					finish();
				} else {

					mRenderTask = new RenderTask();
					mRenderTask.execute(path);
				}
			}
			saving = false;
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
			// onPause cancels a running save, which then skips onPostExecute
			saving = false;
		}

	}

	/**
	 * Removes the current filter if there is one. Otherwise it drops the last path and renders the
	 * previous one, returning whether earlier history is still left: [a,b,c] renders b and returns
	 * true, [a,b] renders a and returns false, and a single entry does nothing and returns false.
	 */
	public boolean undo()
	{
		boolean b = false;
		if (mCurrentFilter == null)
		{

			if (mPaths.size() > 1) {
				mPaths.remove(mPaths.size()-1);
				path = mPaths.get(mPaths.size()-1);
				new RenderTask().execute(path);
				b =  mPaths.size() != 1;
			}
		} else {
			setCurrentFilter(null);
			b = true;
		}
		return b;
	}


	public boolean hasStack()
	{
		return mPaths.size() > 1;
	}

	/**
	 * Decodes the file at params[0] in two passes, reading only the bounds first to choose a
	 * sample size, so the displayed bitmap is about screen width.
	 */
	class RenderTask extends AsyncTask<String, Void, Bitmap>
	{

		@SuppressWarnings("deprecation")
		@Override
		protected Bitmap doInBackground(String... params)
		{

			Display display = getWindowManager().getDefaultDisplay();
			int reqWidth = display.getWidth();
			Options opts = new Options();
			opts.inDither = true;
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(params[0], opts);
			// Calculate inSampleSize
			opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqWidth);
			opts.inJustDecodeBounds = false;

			return BitmapFactory.decodeFile(params[0], opts);
		}
		/**
		 * Only the width is compared. For example, outWidth 4000 and a screen 1080 wide give
		 * ceil(3.70) = 4; widths at or under the target keep 1.
		 */
		public int calculateInSampleSize(
				BitmapFactory.Options inOpts, int inWidth, int inHeight) {

			// inWidth is the target width; only the width is checked

			int inSampleSize = 1;

			if(inOpts.outWidth > inWidth){
				inSampleSize = (int)Math.ceil((double)inOpts.outWidth / inWidth);
			}

			return inSampleSize;
		}

		/**
		 * A null result (decode failed or the task was cancelled) leaves the display untouched.
		 * Otherwise the new bitmap is shown, the selector fragment is added the first time only,
		 * and the current filter is cleared.
		 */
		@Override
		protected void onPostExecute(Bitmap result )
		{
			super.onPostExecute(result);
			if (result != null)
			{
				fsv.setBitmap(result);
				if (currBmp == null) {
					GroupFilterSelector gfs = new GroupFilterSelector();
					getSupportFragmentManager().beginTransaction().add(R.id.fram, gfs).commit();
				}
				currBmp = result;
				setCurrentFilter(null);
				fsv.invalidate();

			}
		}



	}

	/**
	 * Builds, but does not show, a 250x500 focusable popup whose colour changes update the
	 * gradient's start colour, the preview and the start swatch; the caller anchors it.
	 */
	private ColorPickerPopup getStartColorPicker(final Gradient gradient)
	{
		ColorPickerPopup colorPickerDialog = new ColorPickerPopup(FilterActivity.this,
				new ColorListener() {

					@Override
					public void onColorChanged(int color)
					{
						gradient.setStartColor(color);
						fsv.invalidate();
						mStartColor.setBackgroundColor(color);
						mStartColor.invalidate();
					}
				}, gradient.getStartColor(), fsv);

		// set width and height of popup window
		colorPickerDialog.setWidth(250);
		colorPickerDialog.setHeight(500);

		colorPickerDialog.setFocusable(true);

		return colorPickerDialog;
	}

	/**
	 * The cut-out overload of the same helper, which writes the cut-out colour and updates the
	 * start swatch.
	 */
	private ColorPickerPopup getStartColorPicker(final CutOutFilter cutOut)
	{
		ColorPickerPopup colorPickerDialog = new ColorPickerPopup(FilterActivity.this,
				new ColorListener() {

					@Override
					public void onColorChanged(int color)
					{
						cutOut.setCutOutColor(color);
						fsv.invalidate();
						mStartColor.setBackgroundColor(color);
						mStartColor.invalidate();
					}
				}, cutOut.getCutOutColor(), fsv);

		// set width and height of popup window
		colorPickerDialog.setWidth(250);
		colorPickerDialog.setHeight(500);

		colorPickerDialog.setFocusable(true);

		return colorPickerDialog;
	}

	public void setPremium(boolean premium)
	{
		this.isPremium = premium;
	}

	/**
	 * Builds, but does not show, a popup seeded with the gradient's end colour; changes update the
	 * end colour, the preview and the end swatch.
	 */
	private ColorPickerPopup getEndColorPicker(final Gradient gradient)
	{
		ColorPickerPopup colorPickerDialog = new ColorPickerPopup(FilterActivity.this,
				new ColorListener() {

					@Override
					public void onColorChanged(int color)
					{
						gradient.setEndColor(color);
						fsv.invalidate();
						mEndColor.setBackgroundColor(color);
						mEndColor.invalidate();
					}
				}, gradient.getEndColor(), fsv);
		return colorPickerDialog;
	}
}
