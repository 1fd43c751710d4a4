/*
 * Fills the Mirrors group with sixteen tiling and mirror filters, built fresh on each load and
 * shown in call order. None of them is the XMirrorEffect instance used as this group's preview
 * row. The MMirrorEffect here is also a separate object from the one previewing the "All" row.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;

import com.seldedor.filters.QuadFilter;
import com.seldedor.filters.QuadMirrorFilter;
import com.seldedor.a.a.tile.CrossEffect;
import com.seldedor.a.a.tile.CrossMirrorEffect;
import com.seldedor.a.a.tile.FloppyEffect;
import com.seldedor.a.a.tile.FloppyMirrorEffect;
import com.seldedor.a.a.tile.FlippyEffect;
import com.seldedor.a.a.tile.FlippyMirrorEffect;
import com.seldedor.a.a.tile.HalfQuadEffect;
import com.seldedor.a.a.tile.MMirrorEffect;
import com.seldedor.a.a.tile.QuadMirrorEffect;
import com.seldedor.a.a.tile.XMirrorAltEffect;
import com.seldedor.a.a.tile.XMirrorEffect;
import com.seldedor.a.a.tile.XTyEffect;
import com.seldedor.a.a.tile.YMirrorAltEffect;
import com.seldedor.a.a.tile.YMirrorEffect;

class MirrorFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;

    MirrorFiltersApplier(FilterListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();


        // The axis variants come in plain and Alt pairs, with X before Y.
        f.addFilterView(new XMirrorEffect(context));
        f.addFilterView(new XMirrorAltEffect(context));
        f.addFilterView(new YMirrorEffect(context));
        f.addFilterView(new YMirrorAltEffect(context));

        f.addFilterView(new XTyEffect(context));

        f.addFilterView(new CrossEffect(context));
        f.addFilterView(new CrossMirrorEffect(context));
        f.addFilterView(new MMirrorEffect(context));

        // Flippy and Floppy each appear as a plain effect followed by its mirror variant.
        f.addFilterView(new FlippyEffect(context));
        f.addFilterView(new FlippyMirrorEffect(context));

        f.addFilterView(new FloppyEffect(context));
        f.addFilterView(new FloppyMirrorEffect(context));

        // QuadFilter and QuadMirrorFilter come from the filters package and the next two from the
        // tile package. QuadMirrorFilter and QuadMirrorEffect are therefore distinct classes.
        f.addFilterView(new QuadFilter(context));
        f.addFilterView(new QuadMirrorFilter(context));
        f.addFilterView(new QuadMirrorEffect(context));
        f.addFilterView(new HalfQuadEffect(context));


    }
}
