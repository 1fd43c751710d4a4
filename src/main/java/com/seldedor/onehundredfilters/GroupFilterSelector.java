/*
 * Builds a fragment that lists filter groups as rows, each with a title and a shared thumbnail
 * previewed through one representative filter. Tapping a row opens a FilterSelector, which is
 * handed that group's loader to fill in its filters. When the activity is created, loadGroups
 * calls addGroup once per group, in display order. addGroup inflates each row into the filters
 * layout and records every loader except "All" in groupLoaders. The "All" loader walks that list
 * when it runs, so it loads every other group's filters in registration order.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldedor.openfilter.filters.BorderNormalTextFilter;
import com.seldedor.openfilter.filters.CirclesFilter;
import com.seldedor.openfilter.filters.CrayTextFilter;
import com.seldedor.openfilter.filters.Filter;
import com.seldedor.openfilter.filters.FourLetter;
import com.seldedor.openfilter.filters.ImojiFilter;
import com.seldedor.openfilter.filters.MonoFilter;
import com.seldedor.openfilter.filters.NormalTextFilter;
import com.seldedor.openfilter.filters.Plaidinum;
import com.seldedor.openfilter.filters.QuadFilter;
import com.seldedor.openfilter.filters.QuadMirrorFilter;
import com.seldedor.filters.RandomColorFilter;
import com.seldedor.openfilter.filters.Rotate;
import com.seldedor.openfilter.filters.SepiaFilter;
import com.seldedor.openfilter.filters.ShredderMirrorFilter;
import com.seldedor.filters.Tesla;
import com.seldedor.openfilter.filters.TextFilter;
import com.seldedor.openfilter.filters.cutouts.CastleFilter;
import com.seldedor.openfilter.filters.cutouts.CircleFilter;
import com.seldedor.openfilter.filters.cutouts.CrossDiamondFilter;
import com.seldedor.openfilter.filters.cutouts.CrossFilter;
import com.seldedor.openfilter.filters.cutouts.DiamondFilter;
import com.seldedor.openfilter.filters.cutouts.DownRectangleFilter;
import com.seldedor.openfilter.filters.cutouts.HeartFilter;
import com.seldedor.openfilter.filters.cutouts.MonkeyFilter;
import com.seldedor.openfilter.filters.cutouts.OneFilter;
import com.seldedor.openfilter.filters.cutouts.OpenHeartFilter;
import com.seldedor.openfilter.filters.cutouts.OvalFilter;
import com.seldedor.openfilter.filters.cutouts.OvalUpFilter;
import com.seldedor.openfilter.filters.cutouts.RectangleFilter;
import com.seldedor.openfilter.filters.cutouts.RoundSquareBorderFilter;
import com.seldedor.openfilter.filters.cutouts.SquareBorderFilter;
import com.seldedor.openfilter.filters.cutouts.SquareDiamondFilter;
import com.seldedor.openfilter.filters.cutouts.StarFilter;
import com.seldedor.openfilter.filters.cutouts.TriangleDownFilter;
import com.seldedor.openfilter.filters.cutouts.TriangleLeftFilter;
import com.seldedor.openfilter.filters.cutouts.TriangleRightFilter;
import com.seldedor.openfilter.filters.cutouts.TriangleUpFilter;
import com.seldedor.openfilter.filters.cutouts.XFilter;
import com.seldedor.openfilter.filters.gradients.Rainbow;
import com.seldedor.openfilter.filters.mirrors.BoringSquareTunnelFilter;
import com.seldedor.openfilter.filters.mirrors.BoringTriangleTunnelFilter;
import com.seldedor.openfilter.filters.mirrors.BoringTunnelFilter;
import com.seldedor.openfilter.filters.mirrors.CrossMirrorFilter;
import com.seldedor.openfilter.filters.mirrors.CrossMirrorFilterReverse;
import com.seldedor.openfilter.filters.mirrors.Flippy;
import com.seldedor.openfilter.filters.mirrors.FlippyPrime;
import com.seldedor.openfilter.filters.mirrors.Floppy;
import com.seldedor.openfilter.filters.mirrors.FloppyPrime;
import com.seldedor.openfilter.filters.mirrors.HalfQuadSuperFilter;
import com.seldedor.openfilter.filters.mirrors.MeaningfulMirror;
import com.seldedor.openfilter.filters.mirrors.MegaTunnelFilter;
import com.seldedor.openfilter.filters.mirrors.QuadSuperFilter;
import com.seldedor.openfilter.filters.mirrors.TunnelFilter;
import com.seldedor.openfilter.filters.mirrors.VortexFilter;
import com.seldedor.openfilter.filters.mirrors.XMirrorFilter;
import com.seldedor.openfilter.filters.mirrors.XMirrorFilterReverse;
import com.seldedor.openfilter.filters.mirrors.YMirrorFilter;
import com.seldedor.openfilter.filters.mirrors.YMirrorFilterReverse;
import com.seldedor.openfilter.filters.mirrors.xMirrorOther;
import com.seldedor.openfilter.filters.volga.HalfTone;
import com.seldedor.openfilter.filters.volga.HalfToneCircl;
import com.seldedor.openfilter.filters.volga.OneTone;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupFilterSelector extends Fragment{
	
	private View selectedView;
	private int count = 0;
	/**
	 * Holds the loaders of every group except "All", in registration order. addGroup fills it and
	 * the "All" loader reads it.
	 */
	private ArrayList<GroupLoader> groupLoaders;
	/**
	 * Preview bitmap shared by every group row. It is set at the start of loadGroups, before the
	 * first addGroup call, because addGroup passes it to each row's FilteredImageView.
	 */
	private Bitmap thumb;
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because addGroup calls getView(), which only
        // returns the inflated layout after onCreateView has returned.
        loadGroups();
    }
    
    /**
     * Registers each group with a preview filter, a title and a loader, and the order of the
     * addGroup calls is the order of the rows. The filters inside a group are mostly built fresh
     * each time its loader runs, so each tap gets new instances.
     */
    private void loadGroups(){
    	thumb = ((BitmapDrawable)getResources().getDrawable(R.drawable.tree_small)).getBitmap();
    	// Starts a fresh list, so the loaders from an earlier call are dropped before the groups
    	// below are added again.
    	this.groupLoaders = new ArrayList<GroupLoader>();
    	final FragmentActivity a = getActivity();


        // The preview instance is built with "test", while the loader builds a separate instance
        // with "Popular/Search".
        final ImojiFilter img = new ImojiFilter(a.getApplicationContext(),"test");
        addGroup(img,"imoji",new GroupLoader(){

            @Override
            public void load(FilterSelector fs) {
                ImojiFilter img = new ImojiFilter(a.getApplicationContext(),"Popular/Search");
                fs.addFilter(img);


            }
        });


    	
    	// The "All" row is previewed through a MeaningfulMirror. Its loader adds nothing of its
    	// own.
    	final MeaningfulMirror meaningfulMirror= new MeaningfulMirror(a.getApplicationContext());
    	addGroup(meaningfulMirror, "All", new GroupLoader() {			
			@Override
			public void load(FilterSelector fs) {
                Context bc = getActivity().getApplicationContext();

				// Reads groupLoaders when the loader runs, not when it was created, so groups
				// registered after "All" are included too. "All" itself is never in the list, so
				// this loop does not call back into itself.
				for (GroupLoader g : groupLoaders){
					g.load(fs);
				}
			}
		});
    
    	
    	// The preview instance is captured by the loader and added as the first list entry, so the
    	// row and the list share one object.
    	final VortexFilter vort = new VortexFilter(a.getApplicationContext(),"Vortex",40f,.5f,10f);
    	addGroup(vort, "VorTunnels", new GroupLoader() {
			
			@Override
			public void load(FilterSelector fs) {				
				Context bc = getActivity().getApplicationContext();
				fs.addFilter(vort);
				fs.addFilter(new VortexFilter(bc,"ChunkyVor",9f,1f,15f));
				fs.addFilter(new VortexFilter(bc,"WideVor",5f,1f,15f));
				fs.addFilter(new TunnelFilter(bc));
				fs.addFilter(new BoringSquareTunnelFilter(bc));
				fs.addFilter(new BoringTriangleTunnelFilter(bc));
				fs.addFilter(new BoringTunnelFilter(bc));
				fs.addFilter(new MegaTunnelFilter(bc));
			}
		});	
    	
    	// The CutOuts preview uses its own CircleFilter, separate from the one the loader adds.
    	addGroup(new CircleFilter(a.getApplicationContext()), "CutOuts", new GroupLoader() {
			
			@Override
			public void load(FilterSelector fs) {
				Context bc = getActivity().getApplicationContext();
				fs.addFilter(new StarFilter(bc));
				fs.addFilter(new CircleFilter(bc));
				fs.addFilter(new HeartFilter(bc));
				fs.addFilter(new SquareBorderFilter(bc));
				fs.addFilter(new RoundSquareBorderFilter(bc));
				fs.addFilter(new RectangleFilter(bc));
				fs.addFilter(new DownRectangleFilter(bc));
				fs.addFilter(new OvalFilter(bc));
				fs.addFilter(new OvalUpFilter(bc));
				fs.addFilter(new TriangleUpFilter(bc));
				fs.addFilter(new TriangleDownFilter(bc));
				fs.addFilter(new TriangleLeftFilter(bc));
				fs.addFilter(new TriangleRightFilter(bc));
				fs.addFilter(new CrossFilter(bc));
				fs.addFilter(new XFilter(bc));
				fs.addFilter(new DiamondFilter(bc));
				fs.addFilter(new CrossDiamondFilter(bc));
				fs.addFilter(new MonkeyFilter(bc));
				// Adds two TextFilter entries that differ only in their text argument.
				fs.addFilter(new TextFilter(bc, "YOLO"));
				fs.addFilter(new TextFilter(bc, "CUSTOM"));

			}
		});
    	
    	addGroup(new YMirrorFilter(a.getApplicationContext()), "Mirrors", new GroupLoader() {
			
			@Override
			public void load(FilterSelector fs) {
				Context bc = getActivity().getApplicationContext();
				fs.addFilter(new YMirrorFilter(bc));
				fs.addFilter(new YMirrorFilterReverse(bc));
				fs.addFilter(new XMirrorFilter(bc));
				fs.addFilter(new XMirrorFilterReverse(bc));
				fs.addFilter(new xMirrorOther(bc));
				fs.addFilter(new CrossMirrorFilter(bc));
				fs.addFilter(new CrossMirrorFilterReverse(bc));
				fs.addFilter(new MeaningfulMirror(bc));
				fs.addFilter(new FlippyPrime(bc));

				fs.addFilter(new Flippy(bc));

				fs.addFilter(new FloppyPrime(bc));
				fs.addFilter(new Floppy(bc));

				fs.addFilter(new QuadMirrorFilter(bc));
				fs.addFilter(new QuadFilter(bc));
				fs.addFilter(new HalfQuadSuperFilter(bc));
				fs.addFilter(new QuadSuperFilter(bc));

				
			}
		});	
    	
    	// Same activity as a, reached through getActivity() directly.
    	final OpenHeartFilter oh =new OpenHeartFilter(getActivity().getApplicationContext());
    	
    	addGroup(oh, "Appreciation", new GroupLoader() {
			
			@Override
			public void load(FilterSelector fs) {
				Context bc = getActivity().getApplicationContext();
				fs.addFilter(new OpenHeartFilter(bc));
				fs.addFilter(new SquareDiamondFilter(bc));
				fs.addFilter(new CastleFilter(bc));
				fs.addFilter(new OneFilter(bc,"TWo"));
				
				fs.addFilter(new FourLetter(bc,"FOUR"));
				// Adds two ShredderMirrorFilter entries that differ only in the integer argument.
				fs.addFilter(new ShredderMirrorFilter(bc,0));
				fs.addFilter(new ShredderMirrorFilter(bc,1));
				
				fs.addFilter(new BorderNormalTextFilter(bc,"Border Text"));
				
				// Reads the raw deluxe resource as a string and parses its "filters" array. Each
				// entry whose "type" is not "gradient" is built by Filter.buildFilter. For
				// example, entries typed "gradient", "x" and "y" add two filters.
				InputStream is = getActivity().getResources().openRawResource(R.raw.deluxe);
				String in = CommUtils.readStringFromStream(is);
				try {
					JSONObject jso = new JSONObject(in);
					JSONArray jsa = jso.getJSONArray("filters");
					int l = jsa.length();
					for (int i = 0; i < l ; i++){
						JSONObject js = jsa.getJSONObject(i);
						// getString throws JSONException when an entry has no "type". That ends
						// the loop, and the filters added before it stay in the list.
						if (!js.getString("type").equals("gradient"))
						fs.addFilter(Filter.buildFilter(bc, js));
					}
				} catch (JSONException e) {
					// On any JSON error the stack trace is printed and loading stops at that
					// point, with no further entries added from this file.
					e.printStackTrace();
				}

			}
		});
    	
    	
    	// Volga is previewed through a HalfTone with default settings.
    	addGroup(new HalfTone(a.getApplicationContext()), "Volga", new GroupLoader() {

			@Override
			public void load(FilterSelector fs) {
				Context bc = getActivity().getApplicationContext();
				// The first OneTone keeps its default colour and label. The variants below change
				// only the start colour and the label.
				OneTone oneTone = new OneTone(bc);
				fs.addFilter(oneTone);
				OneTone polar = new OneTone(bc);
				polar.setStartColor(Color.rgb(64, 206, 241));
				polar.setLabel("Polar");
				fs.addFilter(polar);
                OneTone lemon = new OneTone(bc);
                lemon.setStartColor(Color.YELLOW);
                lemon.setLabel("Lemon");
                fs.addFilter(lemon);
				OneTone pine = new OneTone(bc);
				pine.setLabel("Pine");
				pine.setStartColor(Color.GREEN);
				fs.addFilter(pine);
				OneTone pom = new OneTone(bc);
				pom.setLabel("Pom");
				pom.setStartColor(Color.rgb(239, 114, 111));
				fs.addFilter(pom);
				// The HalfTone variants set a label and a start colour, and some also set an end
				// colour.
				HalfTone yTone = new HalfTone(bc);
				yTone.setLabel("yTone");
				fs.addFilter(yTone);
				HalfTone halfPolar = new HalfTone(bc);
				halfPolar.setLabel("HalfPolar");
				halfPolar.setStartColor(Color.rgb(64, 206, 241));
				fs.addFilter(halfPolar);
				HalfTone polarIce = new HalfTone(bc);
				polarIce.setLabel("PolarIce");
				polarIce.setStartColor(Color.rgb(64, 206, 241));
				polarIce.setEndColor(Color.WHITE);
				fs.addFilter(polarIce);
				HalfTone yPolar = new HalfTone(bc);
				yPolar.setLabel("yPolar");
				yPolar.setStartColor(Color.rgb(64, 206, 241));
				yPolar.setEndColor(Color.YELLOW);
				fs.addFilter(yPolar);
				HalfTone halfPom = new HalfTone(bc);
				halfPom.setLabel("HalfPom");
				halfPom.setStartColor(Color.rgb(239, 114, 111));
				fs.addFilter(halfPom);
				HalfTone polarPom = new HalfTone(bc);
				polarPom.setLabel("PolarPom");
				polarPom.setStartColor(Color.rgb(239, 114, 111));
				polarPom.setEndColor(Color.rgb(64, 206, 241));
				fs.addFilter(polarPom);
				HalfTone pinePom = new HalfTone(bc);
				pinePom.setLabel("PinePom");
				pinePom.setStartColor(Color.rgb(239, 114, 111));
				pinePom.setEndColor(Color.GREEN);
				fs.addFilter(pinePom);
				
				// The first HalfToneCircl keeps its defaults. Each variant after it sets only a
				// label and an end colour.
				HalfToneCircl hole = new HalfToneCircl(bc);
				fs.addFilter(hole);
				HalfToneCircl pomHole = new HalfToneCircl(bc);
				pomHole.setLabel("PomHole");
				pomHole.setEndColor(Color.rgb(239, 114, 111));
				fs.addFilter(pomHole);
				HalfToneCircl polarHole = new HalfToneCircl(bc);
				polarHole.setLabel("PolarHole");
				polarHole.setEndColor(Color.rgb(64, 206, 241));
				fs.addFilter(polarHole);
                HalfToneCircl pineHole = new HalfToneCircl(bc);
                pineHole.setLabel("PineHole");
                pineHole.setEndColor(Color.GREEN);
                fs.addFilter(pineHole);
                HalfToneCircl yHole = new HalfToneCircl(bc);
                yHole.setLabel("yHole");
                yHole.setEndColor(Color.YELLOW);
                fs.addFilter(yHole);
                HalfToneCircl jHole = new HalfToneCircl(bc);
                jHole.setLabel("jHole");
                jHole.setEndColor(Color.rgb(255,102,0));
                fs.addFilter(jHole);




			}
		});
    	// The Hipster list comes entirely from the raw exgfs resource, again skipping entries
    	// whose type is "gradient". The MonoFilter is only the row preview.
    	Filter hip = new MonoFilter(a.getApplicationContext());
    	addGroup(hip, "Hipster", new GroupLoader() {
			
			@Override
			public void load(FilterSelector fs) {
				Context bc = getActivity().getApplicationContext();

				InputStream is = getActivity().getResources().openRawResource(R.raw.exgfs);
				String in = CommUtils.readStringFromStream(is);
				try {
					JSONObject jso = new JSONObject(in);
					JSONArray jsa = jso.getJSONArray("filters");
					int l = jsa.length();
					for (int i = 0; i < l ; i++){
						JSONObject js = jsa.getJSONObject(i);
						if (!js.getString("type").equals("gradient"))
						fs.addFilter(Filter.buildFilter(bc, js));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				
			}
		});

        // Each Tesla instance is built from a drawable resource. The preview instance is reused as
        // the first list entry.
        final Tesla tesla = new Tesla(a.getApplicationContext(),R.drawable.lightning);
        addGroup(tesla, "Tesla", new GroupLoader() {

            @Override
            public void load(FilterSelector fs) {
                Context bc = getActivity().getApplicationContext();
                fs.addFilter(tesla);
                fs.addFilter(new Tesla(bc,R.drawable.teslados));
                fs.addFilter(new Tesla(bc,R.drawable.teslathree));

            }
        });

    	final Rainbow rainbow = new Rainbow(a.getApplicationContext());
    	addGroup(rainbow, "Gradients", new GroupLoader() {
			
			@Override
			public void load(FilterSelector fs) {
				Context bc = getActivity().getApplicationContext();

				// The preview Rainbow is reused as the first entry.
				fs.addFilter(rainbow);
				
				CrayTextFilter crayy = new CrayTextFilter(bc, "CRAZY");
				fs.addFilter(crayy);

				
				// Takes only the entries of the raw filters resource whose type equals "gradient".
				// The Boring group reads the same file and keeps the remaining entries, so the two
				// groups split it between them.
				InputStream is = getActivity().getResources().openRawResource(R.raw.filters);
				String in = CommUtils.readStringFromStream(is);
				try {
					JSONObject jj = new JSONObject(in);
					JSONArray jsa = jj.getJSONArray("filters");
					int l = jsa.length();
					for (int i = 0; i < l ; i++){
						JSONObject js = jsa.getJSONObject(i);
						if (js.getString("type").equals("gradient"))
						fs.addFilter(Filter.buildFilter(bc, js));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				
				// Adds five more Rainbow instances with types 1 through 5, each under its own
				// label.
				Rainbow rainbowA = new Rainbow(bc);
				rainbowA.setType(1);
				rainbowA.setLabel("RainbowA");
				fs.addFilter(rainbowA);
				Rainbow rainbowB = new Rainbow(bc);
				rainbowB.setType(2);
				rainbowB.setLabel("RainbowB");
				fs.addFilter(rainbowB);
				Rainbow rainbowC = new Rainbow(bc);
				rainbowC.setType(3);
				rainbowC.setLabel("RainbowC");
				fs.addFilter(rainbowC);
				Rainbow rainbowD = new Rainbow(bc);
				rainbowD.setType(4);
				rainbowD.setLabel("RainbowD");
				fs.addFilter(rainbowD);
				Rainbow rainbowE = new Rainbow(bc);
				rainbowE.setType(5);
				rainbowE.setLabel("RainbowE");
				fs.addFilter(rainbowE);
				
			}
		});
    	
    	// SepiaFilter is only the Boring row preview and is not added to the list.
    	addGroup(new SepiaFilter(a.getApplicationContext()), "Boring", new GroupLoader() {
			
			@Override
			public void load(FilterSelector fs) {
				Context bc = getActivity().getApplicationContext();

				fs.addFilter(new RandomColorFilter(bc));


				
				NormalTextFilter normal = new NormalTextFilter(bc, "BoringText");
				normal.setStartColor(Color.BLACK);
				fs.addFilter(normal);
				
				
				InputStream is = getActivity().getResources().openRawResource(R.raw.filters);
				String in = CommUtils.readStringFromStream(is);
				// Logs the whole JSON text each time this group loads.
				Log.i("HipsterFIlter", in);
				try {
					JSONObject jj = new JSONObject(in);
					JSONArray jsa = jj.getJSONArray("filters");
					int l = jsa.length();
					for (int i = 0; i < l ; i++){
						JSONObject js = jsa.getJSONObject(i);
						if (!js.getString("type").equals("gradient"))
						fs.addFilter(Filter.buildFilter(bc, js));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Four Rotate variants are appended after the JSON-built filters, so they always
				// come last in this group.
				fs.addFilter(new Rotate(bc,Rotate.ROTATE_LEFT));
				fs.addFilter(new Rotate(bc,Rotate.ROTATE_RIGHT));
				fs.addFilter(new Rotate(bc,Rotate.MIRROR_LEFT));
				fs.addFilter(new Rotate(bc,Rotate.UPSIDE_DOWN));
				
				
				}
		});
    	
    	
    	final Plaidinum plaid = new Plaidinum(a.getApplicationContext());
    	addGroup(plaid, "Plaid", new GroupLoader() {

			@Override
			public void load(FilterSelector fs) {
				Context bc = getActivity().getApplicationContext();
				fs.addFilter(plaid);
				
				// A second Plaidinum is set to the SCREEN blend mode and labelled separately from
				// the default preview one.
				Plaidinum p = new Plaidinum(bc);
				p.setMode(PorterDuff.Mode.SCREEN);
				p.setLabel("Screeninum");
				fs.addFilter(p);
				
			}
		});
    	
    	

    	final CirclesFilter dots = new CirclesFilter(a.getApplicationContext());
    	// The colour is set before addGroup so the row preview already shows it.
    	dots.setStartColor(Color.GREEN);
    	addGroup(dots, "Dots", new GroupLoader() {
            @Override
            public void load(FilterSelector fs) {
                Context bc = getActivity().getApplicationContext();
                // The label is set on the shared preview instance each time the group loads, and
                // that same object is the group's only entry.
                dots.setLabel("Dots");
                fs.addFilter(dots);
            }
        });
    	
    	
    }
    
    /**
     * Adds one group row and records its loader for the "All" group. It needs getView() to be
     * non-null, so it can only run after onCreateView. Each call appends one row below the
     * existing ones.
     */
    public void addGroup(final Filter f, String title, final GroupLoader gl){
    	count +=1;
    	// the "All" group loads every other group, so it is not listed itself
    	if (!title.equals("All"))
    	groupLoaders.add(gl);
    	LinearLayout ll = (LinearLayout)getView().findViewById(R.id.filters);
    	View v = getActivity().getLayoutInflater().inflate(R.layout.filter_item, null);
    	TextView tv = (TextView)v.findViewById(R.id.textView1);
    	tv.setText(title);
    	FilteredImageView img = (FilteredImageView)v.findViewById(R.id.imageView1);
    	// Clears the will-not-draw flag so the view's onDraw runs and the filtered thumbnail is
    	// painted.
    	img.setWillNotDraw(false);
    	img.setBitmap(thumb);
    	img.setFilter(f);
    	
    	ll.addView(v);
    	
    	// The listener keeps gl, so each tap builds a new FilterSelector for this group.
    	v.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				FilterSelector fs = new FilterSelector();
				fs.setGroupLoader(gl);
				// Uses add rather than replace, so the group list stays under the new fragment.
				// The back-stack entry "filters" lets Back remove the selector and show the list
				// again.
				getActivity().getSupportFragmentManager().beginTransaction()
					.add(R.id.fram, fs).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack("filters").commit();
			}
		});
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {	    	
	    // attachToRoot is false because the fragment manager attaches the returned view to
	    // container itself.
	    return inflater.inflate(R.layout.filter_selector, container, false);		
    }
}
