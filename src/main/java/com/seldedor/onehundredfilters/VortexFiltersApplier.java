/*
 * Fills the VorTunnels group with eight rows in call order: the "Vortex" SpiralTunnelEffect shared
 * with the list row's preview, two more spiral variants, then five tunnel effects of other shapes.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;

import com.seldedor.a.a.tile.ChunnelEffect;
import com.seldedor.a.a.tile.CircleTunnelEffect;
import com.seldedor.a.a.tile.QunnelEffect;
import com.seldedor.a.a.tile.SpiralTunnelEffect;
import com.seldedor.a.a.tile.SquareTunnelEffect;
import com.seldedor.a.a.tile.TriangleTunnelEffect;

class VortexFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;
    private final SpiralTunnelEffect filter;

    VortexFiltersApplier(FilterListFragment listFragment, SpiralTunnelEffect filter) {
        this.listFragment = listFragment;
        this.filter = filter;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();
        f.addFilterView(filter);

        // ChunkyVor and WideVor share the last two arguments, 1 and 15, and differ only in the
        // first, 9 versus 5. The preview used 40, 0.5f and 10.
        f.addFilterView(new SpiralTunnelEffect(context, "ChunkyVor", 9, 1, 15));

        f.addFilterView(new SpiralTunnelEffect(context, "WideVor", 5, 1, 15));

        f.addFilterView(new CircleTunnelEffect(context));
        f.addFilterView(new SquareTunnelEffect(context));
        f.addFilterView(new TriangleTunnelEffect(context));
        f.addFilterView(new ChunnelEffect(context));
        f.addFilterView(new QunnelEffect(context));
    }
}
