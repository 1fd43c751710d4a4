/*
 * Handles the selector's back button: it clears the activity's current filter, then pops the top
 * back-stack entry.
 */
package com.seldedor.onehundredfilters;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FilterSelectorFragment f;

    BackClickListener(FilterSelectorFragment f) {
        this.f = f;
    }
    @Override
    public void onClick(View v) {
        ((FilterActivity) f.getActivity()).setCurrentFilter(null);

        f.getFragmentManager().popBackStack();

    }
}
