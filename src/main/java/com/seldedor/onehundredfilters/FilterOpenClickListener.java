package com.seldedor.onehundredfilters;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class FilterOpenClickListener implements View.OnClickListener {
    private final FilterSource listener;
    final FilterListFragment listFragment;

    FilterOpenClickListener(FilterListFragment listFragment, FilterSource listener) {
        this.listFragment = listFragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A new selector is created for each tap. The listener is set before commit so
        // onActivityCreated can load it.
        FilterSelectorFragment conf = new FilterSelectorFragment();
        conf.setFilterListener(listener);
        // add keeps the list underneath, and the back-stack entry is what BackClickListener's
        // popBackStack removes.
        listFragment.getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fram, conf).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack("filters").commit();

    }
}
