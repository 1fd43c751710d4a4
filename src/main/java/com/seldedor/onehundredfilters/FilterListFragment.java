/*
 * Builds the top-level group list. Each addFilterItem call inflates one row showing a
 * representative filter on a shared preview bitmap, records the group's FilterSource, and wires
 * the row to open a selector for that source. onActivityCreated adds the rows in a fixed order,
 * with "All" first. The "All" row's source later reads the recorded sources in that same order:
 * VorTunnels, CutOuts, Mirrors, Appreciation, Volga, Hipster, Tesla, Gradients, Boring, Plaid,
 * Dots.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldedor.filters.CircleFilter;
import com.seldedor.filters.ImageFilter;
import com.seldedor.filters.MonoFilter;
import com.seldedor.filters.PlaidFilter;
import com.seldedor.filters.Sepia;
import com.seldedor.filters.Tesla;
import com.seldedor.a.a.tile.MMirrorEffect;
import com.seldedor.a.a.tile.SpiralTunnelEffect;
import com.seldedor.a.a.tile.XMirrorEffect;
import com.seldedor.a.a.gradient.RainbowEffect;
import com.seldedor.filters.shape.Circle;
import com.seldedor.filters.shape.HeartShape;
import com.seldedor.effect.gradient.HalfToneEffect;

import java.util.ArrayList;

public class FilterListFragment extends Fragment {

    private Bitmap previewBitmap;
    /**
     * Package-visible so the "All" source can iterate it. It holds one source per row except
     * "All", in row order.
     */
    ArrayList<FilterSource> sources;
    private int count = 0;


    /**
     * name is also the row label, and the "All" match is case-sensitive. sources and
     * previewBitmap must already be set.
     */
    public void addFilterItem(ImageFilter imageFilter, String name, FilterSource src) {
        count++;
        // the "All" group replays every other group, so it is not listed itself
        if (!name.equals("All"))
            sources.add(src);
        // getView is non-null only after onCreateView, which the fragment lifecycle runs before
        // onActivityCreated, so this method must be called from there or later.
        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.filters);
        View item = getActivity().getLayoutInflater().inflate(R.layout.filter_item, null);
        ((TextView) item.findViewById(R.id.textView1)).setText(name);
        FilteredImageView iv = (FilteredImageView) item.findViewById(R.id.imageView1);
        // Ensures the view's onDraw is called when it draws.
        iv.setWillNotDraw(false);
        // Every row shares the same Bitmap object, loaded once in onActivityCreated.
        iv.setBitmap(previewBitmap);
        iv.setFilter(imageFilter);

        linearLayout.addView(item);
        // The listener keeps src, so tapping opens a selector filled by this group's source alone.
        item.setOnClickListener(new FilterOpenClickListener(FilterListFragment.this, src));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Loaded before the first addFilterItem call, which hands it to each row. The cast
        // requires tree_small to be a bitmap drawable.
        previewBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.tree_small)).getBitmap();
        // A new list is made each time onActivityCreated runs, before any row is added to it.
        sources = new ArrayList<>();
        Context context = getActivity().getApplicationContext();
        MMirrorEffect m = new MMirrorEffect(getActivity().getApplicationContext());
        // "All" is listed first, but its source reads the others only when tapped, and by then
        // every later group has been added.
        addFilterItem(m, "All", new AllFiltersApplier(FilterListFragment.this));

        SpiralTunnelEffect v = new SpiralTunnelEffect(context, "Vortex", 40, 0.5f, 10);
        // The same SpiralTunnelEffect object is both the row preview and the first entry of its
        // group. The Tesla, Plaid and Dots rows below pass their preview filter to their source in
        // the same way.
        addFilterItem(v, "VorTunnels", new VortexFiltersApplier(FilterListFragment.this, v));
        Circle c = new Circle(context);
        addFilterItem(c, "CutOuts", new CutOutFiltersApplier(FilterListFragment.this));

        XMirrorEffect x = new XMirrorEffect(context);
        addFilterItem(x, "Mirrors", new MirrorFiltersApplier(FilterListFragment.this));



        addFilterItem(new HeartShape(getActivity().getApplicationContext()), "Appreciation", new AppreciationFiltersApplier(FilterListFragment.this));

        HalfToneEffect blend = new HalfToneEffect(context);
        addFilterItem(blend, "Volga", new ColorFiltersApplier(FilterListFragment.this));

        addFilterItem(new MonoFilter(context), "Hipster", new ExgFiltersApplier(FilterListFragment.this));


        Tesla tesla = new Tesla(context, R.drawable.lightning);
        addFilterItem(tesla, "Tesla", new TeslaFiltersApplier(FilterListFragment.this, tesla));

        RainbowEffect g = new RainbowEffect(context);
        addFilterItem(g, "Gradients", new FilterProvider(FilterListFragment.this, g));

        addFilterItem(new Sepia(context), "Boring", new BoringFiltersApplier(FilterListFragment.this));

        PlaidFilter plaid = new PlaidFilter(context);
        addFilterItem(plaid, "Plaid", new PlaidFiltersApplier(FilterListFragment.this, plaid));

        CircleFilter dots = new CircleFilter(context);
        dots.setColor(Color.GREEN);
        addFilterItem(dots, "Dots", new DotsFiltersApplier(FilterListFragment.this, dots));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same filter_selector layout as FilterSelectorFragment, and both fragments fill
        // its R.id.filters container.
        return inflater.inflate(R.layout.filter_selector, container, false);

    }

}
