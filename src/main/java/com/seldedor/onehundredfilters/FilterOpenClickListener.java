package com.seldedor.onehundredfilters;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class FilterOpenClickListener implements View.OnClickListener {
    private final FilterSource source;
    final FilterListFragment listFragment;

    FilterOpenClickListener(FilterListFragment listFragment, FilterSource source) {
        this.listFragment = listFragment;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // A new selector is created for each tap. The source is set before commit so
        // onActivityCreated can load it.
        FilterSelectorFragment conf = new FilterSelectorFragment();
        conf.setFilterSource(source);
        // add keeps the list underneath, and the back-stack entry is what BackClickListener's
        // popBackStack removes.
        listFragment.getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fram, conf).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack("filters").commit();

    }
}
