/*
 * Backs the "All" row by reusing the list fragment's group sources, asking each one in turn to
 * load its filters into the same selector.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;

class AllFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;

    AllFiltersApplier(FilterListFragment listFragment) {
        this.listFragment = listFragment;
    }
    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();
        // The order follows registration in FilterListFragment. "All" is never added to this list,
        // so the loop cannot re-enter this method.
        for (FilterSource source : listFragment.sources) {
            source.loadFilters(f);
        }
    }
}
