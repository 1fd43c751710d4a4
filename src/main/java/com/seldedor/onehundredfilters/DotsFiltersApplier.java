/*
 * Fills the Dots group with a single entry: the green CircleFilter built as the list row's
 * preview, renamed "Dots" on each load.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;

import com.seldedor.filters.CircleFilter;

class DotsFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;
    private final CircleFilter filter;

    DotsFiltersApplier(FilterListFragment listFragment, CircleFilter filter) {
        this.listFragment = listFragment;
        this.filter = filter;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();

        // The rename acts on that shared instance, so the list's preview row holds the same
        // renamed object.
        filter.setName("Dots");
        f.addFilterView(filter);


    }
}
