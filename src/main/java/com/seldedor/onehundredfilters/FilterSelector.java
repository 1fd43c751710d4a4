/*
 * A fragment that fills a container with preview tiles. Each tile draws a bundled tree thumbnail
 * through one filter and lets the user pick that filter as FilterActivity's current filter. Once
 * the activity exists, the fragment registers on the default EventBus, wires the add, undo and
 * back buttons, and, if a GroupLoader was set, passes itself to it to load tiles. The selection
 * itself lives in FilterActivity; this fragment only mirrors it in the add icon. The add button
 * just posts an EmptyStub event.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldedor.openfilter.filters.CirclesFilter;
import com.seldedor.openfilter.filters.CrayTextFilter;
import com.seldedor.openfilter.filters.Filter;
import com.seldedor.openfilter.filters.Plaidinum;
import com.seldedor.filters.RandomColorFilter;
import com.seldedor.openfilter.filters.SprocketFilter;
import com.seldedor.openfilter.filters.SprocketsDownFilter;
import com.seldedor.openfilter.filters.Stencil;
import com.seldedor.filters.Tesla;
import com.seldedor.openfilter.filters.TextFilter;
import com.seldedor.openfilter.filters.cutouts.CircleFilter;
import com.seldedor.openfilter.filters.cutouts.CrossFilter;
import com.seldedor.openfilter.filters.cutouts.DownRectangleFilter;
import com.seldedor.openfilter.filters.cutouts.MonkeyFilter;
import com.seldedor.openfilter.filters.cutouts.PooFilter;
import com.seldedor.openfilter.filters.cutouts.RectangleFilter;
import com.seldedor.openfilter.filters.cutouts.TriangleDownFilter;
import com.seldedor.openfilter.filters.cutouts.TriangleLeftFilter;
import com.seldedor.openfilter.filters.cutouts.TriangleRightFilter;
import com.seldedor.openfilter.filters.cutouts.TriangleUpFilter;
import com.seldedor.openfilter.filters.cutouts.XFilter;
import com.seldedor.openfilter.filters.gradients.Rainbow;
import com.seldedor.openfilter.filters.mirrors.CrossMirrorFilter;
import com.seldedor.openfilter.filters.mirrors.CrossMirrorFilterReverse;
import com.seldedor.openfilter.filters.mirrors.MeaningfulMirror;
import com.seldedor.openfilter.filters.mirrors.XMirrorFilter;
import com.seldedor.openfilter.filters.mirrors.XMirrorFilterReverse;
import com.seldedor.openfilter.filters.mirrors.YMirrorFilter;
import com.seldedor.openfilter.filters.mirrors.YMirrorFilterReverse;
import com.seldedor.openfilter.filters.volga.HalfTone;
import com.seldedor.openfilter.filters.volga.OneTone;

import de.greenrobot.event.EventBus;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterSelector extends Fragment {

	/**
	 * Bitmap shared by every tile; it is set in onActivityCreated, so addFilter needs to run after
	 * that.
	 */
	private Bitmap thumb;
	/**
	 * Most recently tapped tile; kept across taps and not cleared when a filter is deselected.
	 */
	private View selectedView;
	private ImageView mAdd;
	private ImageView mSub;
	private ImageView mBack;

	private boolean mIsPremium = false;
	
	/**
	 * Incremented on every addFilter call, so a filter added twice counts twice.
	 */
	private int count = 0;
	
	/**
	 * Only a loader set before onActivityCreated is run; one set later is stored but not called.
	 */
	private GroupLoader groupLoader;
	
	public GroupLoader getGroupLoader() {
		return groupLoader;
	}

	public void setGroupLoader(GroupLoader groupLoader) {
		this.groupLoader = groupLoader;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		
		return inflater.inflate(R.layout.filter_selector, container, false);
	}

	
	/**
	 * EventBus delivers this on the main thread because it changes views; it relies on
	 * onActivityCreated having already looked up both buttons.
	 */
	public void onEventMainThread(DisableEvent ev) {
		mAdd.setImageResource(R.drawable.ic_action_add_check_disabled);
		mSub.setImageResource(R.drawable.ic_action_undo_enabled);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Matches the registration in onActivityCreated, so the bus drops its reference to this
		// fragment.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Registering here lets DisableEvent reach the fragment; the host must be a
		// FilterActivity, or the cast below throws.
		EventBus.getDefault().register(this);
		
		FilterActivity fs = (FilterActivity)getActivity();
		mIsPremium = fs.isPremium();
		
		mAdd = (ImageView)getView().findViewById(R.id.add);
		mAdd.setVisibility(View.VISIBLE);
		mAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tap applies nothing itself; it is only broadcast as an EmptyStub for
				// whatever subscribes on the default bus.
				EventBus.getDefault().post(new EmptyStub());
			}
		});
		
		mSub = (ImageView)getView().findViewById(R.id.sub);
		mSub.setVisibility(View.VISIBLE);
		mSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FilterActivity fs = (FilterActivity)getActivity();
				// The icon is greyed only when undo returns false; a true result leaves it as it
				// is.
				boolean undo = fs.undo();
				if(!undo) {
					mSub.setImageResource(R.drawable.ic_action_undo_disabled);
				}
			}
		});
		// Shows undo as enabled when the activity already reports a stack.
		if(fs.hasStack()) {
			mSub.setImageResource(R.drawable.ic_action_undo_enabled);
		}
		
		mBack = (ImageView)getView().findViewById(R.id.back);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FilterActivity fs = (FilterActivity)getActivity();
				// Clears the selection before popping this fragment off the back stack.
				fs.setCurrentFilter(null);				
				getFragmentManager().popBackStack();
			}
		});
		
		// The cast assumes this drawable resolves to a BitmapDrawable.
		thumb = ((BitmapDrawable)getResources().getDrawable(R.drawable.tree_small)).getBitmap();

		if(groupLoader!=null)
			groupLoader.load(FilterSelector.this);
	}
	
	/**
	 * Adds the built-in filters in a fixed order, then any listed in the raw filters JSON; this
	 * order is the order of the tiles.
	 */
	public void addAllFilters() {
		
		FragmentActivity activity = getActivity();
				
		// ---- CUTOUTS -------------
		CircleFilter cf = new CircleFilter(activity);
		this.addFilter(cf);
		
		Context baseContext = activity.getBaseContext();

		RectangleFilter rf = new RectangleFilter(baseContext);
		this.addFilter(rf);
		
		CircleFilter bcf = new CircleFilter(activity);
		this.addFilter(bcf);
		
		DownRectangleFilter drf = new DownRectangleFilter(baseContext);
		this.addFilter(drf);
		
		TriangleUpFilter tuf = new TriangleUpFilter(baseContext);
		this.addFilter(tuf);
		
		TriangleDownFilter tdf = new TriangleDownFilter(baseContext);
		this.addFilter(tdf);
		
		TriangleLeftFilter tlf = new TriangleLeftFilter(baseContext);
		this.addFilter(tlf);
		
		TriangleRightFilter trf = new TriangleRightFilter(baseContext);
		this.addFilter(trf);
		
		CrossFilter crf = new CrossFilter(activity);
		this.addFilter(crf);
		
		XFilter xf = new XFilter(baseContext);
		this.addFilter(xf);
		
		PooFilter pf = new PooFilter(baseContext);
		this.addFilter(pf);
		
		MonkeyFilter mf = new MonkeyFilter(baseContext);
		this.addFilter(mf);
		// ---- CUTOUTS -------------

		CirclesFilter csf = new CirclesFilter(baseContext);
		this.addFilter(csf);
		
		// ---- TEXT -----------------
		
		
		CrayTextFilter sf = new CrayTextFilter(baseContext, "305MIA");
		this.addFilter(sf);

		CrayTextFilter sf3 = new CrayTextFilter(baseContext, "415SF");
		// Colors are ARGB ints: 0xff0000ff is opaque blue, and 0xff444444 is opaque dark grey.
		sf3.setStartColor(0xff0000ff);
		sf3.setEndColor(0xff444444);
		this.addFilter(sf3);
		
		CrayTextFilter sf2 = new CrayTextFilter(baseContext, "404ATL");
		// Opaque black to opaque yellow.
		sf2.setStartColor(0xff000000);
		sf2.setEndColor(0xffffff00);
		this.addFilter(sf2);

		TextFilter yolo = new TextFilter(baseContext, "YOLO");
		this.addFilter(yolo);

		// ---- TEXT -----------------
		
		
		XMirrorFilter xmf = new XMirrorFilter(baseContext);
		this.addFilter(xmf);
		
		XMirrorFilterReverse xmfr = new XMirrorFilterReverse(baseContext);
		this.addFilter(xmfr);
		
		CrossMirrorFilter xymf = new CrossMirrorFilter(baseContext);
		this.addFilter(xymf);
		
		CrossMirrorFilterReverse xymfr = new CrossMirrorFilterReverse(baseContext);
		this.addFilter(xymfr);
		
		MeaningfulMirror mm = new MeaningfulMirror(baseContext);
		this.addFilter(mm);
		
		YMirrorFilter ymf = new YMirrorFilter(baseContext);
		this.addFilter(ymf);
		
		SprocketFilter sfi = new SprocketFilter(baseContext);
		this.addFilter(sfi);
		
		SprocketsDownFilter sfi2 = new SprocketsDownFilter(baseContext);
		this.addFilter(sfi2);
		
		YMirrorFilterReverse ymfr = new YMirrorFilterReverse(baseContext);
		this.addFilter(ymfr);
		
		Plaidinum pd = new Plaidinum(baseContext);
		this.addFilter(pd);
		
		HalfTone ht = new HalfTone(baseContext);
		this.addFilter(ht);
		
		Rainbow rb = new Rainbow(baseContext);
		this.addFilter(rb);
		
		OneTone ot1 = new OneTone(baseContext);
		this.addFilter(ot1);

		Stencil st = new Stencil(baseContext);
		this.addFilter(st);

		// One Tesla class gives three tiles, one for each drawable passed in.
		Tesla tf = new Tesla(baseContext, R.drawable.lightning);
		this.addFilter(tf);
		
		Tesla tf2 = new Tesla(baseContext, R.drawable.teslados);
		this.addFilter(tf2);

		Tesla tf3 = new Tesla(baseContext, R.drawable.teslathree);
		this.addFilter(tf3);
		
		RandomColorFilter rf1 = new RandomColorFilter(baseContext);
		this.addFilter(rf1);
		
		// Filters described in the bundled JSON resource
		InputStream is = getResources().openRawResource(R.raw.filters);
		// readStringFromStream closes the resource stream, so nothing else has to.
		String s = CommUtils.readStringFromStream(is);
		Log.i("HipsterFIlter", s);
		
		// A parse error is only printed; filters added before the failing entry stay in the list.
		try {
			JSONObject json = new JSONObject(s);
			JSONArray filters = json.getJSONArray("filters");
			// Expects an object holding a "filters" array; each element is built by
			// Filter.buildFilter and added in array order.
			for(int i=0, n=filters.length();i<n;i++) {
				JSONObject filter = filters.getJSONObject(i);
				Filter f = Filter.buildFilter(baseContext, filter);
				this.addFilter(f);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Inflates a tile, labels it, previews thumb through f and appends it to the filters
	 * container; the fragment's view and thumb must already exist.
	 */
	public void addFilter(final Filter f) {
		count++;
		LinearLayout ll = (LinearLayout) getView().findViewById(R.id.filters);
		View v = getActivity().getLayoutInflater().inflate(R.layout.filter_item, null);

		TextView tv = (TextView)v.findViewById(R.id.textView1);
		tv.setText(f.getLabel());
		
		FilteredImageView img = (FilteredImageView)v.findViewById(R.id.imageView1);
		// Clears the will-not-draw flag so the view's own drawing runs.
		img.setWillNotDraw(false);
		img.setBitmap(thumb);
		img.setFilter(f);
		ll.addView(v);

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(selectedView!=null) {
					FilteredImageView fi = (FilteredImageView)selectedView.findViewById(R.id.imageView1);
				}
				
				FilteredImageView fi = (FilteredImageView)v.findViewById(R.id.imageView1);

				selectedView = v;					
				
				FilterActivity fs = (FilterActivity)getActivity();
				
				Filter curr = fs.getCurrentFilter();
				
				// Tapping the selected filter again deselects it; another with the same label selects
				if(curr!=null) {
					// Compares by identity, so only the same Filter object deselects: tap A to
					// select A, tap A again to select none, tap B while A is selected to select B.
					if(curr == f) {
						fs.setCurrentFilter(null);
						mAdd.setImageResource(R.drawable.ic_action_add_check_disabled);
					} else {
						fs.setCurrentFilter(f);
						mAdd.setImageResource(R.drawable.ic_action_add_check_enabled);
					}
				} else {
					fs.setCurrentFilter(f);
					mAdd.setImageResource(R.drawable.ic_action_add_check_enabled);
				}
			}
		});
	}
	
	/**
	 * Counts addFilter calls, not distinct filters.
	 */
	public int getCount() {
		return this.count;
	}
}
