/*
 * Fills the Tesla group with three entries. The first is the Tesla built on the lightning
 * drawable, which also previews the list row. Two new Tesla filters follow, built on the teslados
 * and teslathree drawables.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;

import com.seldedor.filters.Tesla;

class TeslaFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;
    private final Tesla filter;

    TeslaFiltersApplier(FilterListFragment listFragment, Tesla filter) {
        this.listFragment = listFragment;
        this.filter = filter;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();

        f.addFilterView(filter);
        f.addFilterView(new Tesla(context,R.drawable.teslados));
        f.addFilterView(new Tesla(context,R.drawable.teslathree));




    }
}
