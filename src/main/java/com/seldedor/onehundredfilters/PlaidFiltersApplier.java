/*
 * Fills the Plaid group with two entries. The first is the unchanged PlaidFilter instance that
 * also previews the list row. The second is a new PlaidFilter named "Screeninum" whose blend mode
 * is set to PorterDuff.Mode.SCREEN.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.PorterDuff;

import com.seldedor.filters.PlaidFilter;

class PlaidFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;
    private final PlaidFilter filter;

    PlaidFiltersApplier(FilterListFragment listFragment, PlaidFilter filter) {
        this.listFragment = listFragment;
        this.filter = filter;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();

        f.addFilterView(filter);

        PlaidFilter pm = new PlaidFilter(context);
        pm.setMode(PorterDuff.Mode.SCREEN);
        pm.setName("Screeninum");
        f.addFilterView(pm);


    }
}
