package com.seldedor.onehundredfilters;

import android.view.View;

import de.greenrobot.event.EventBus;

class AddClickListener implements View.OnClickListener {
    final FilterSelectorFragment f;

    AddClickListener(FilterSelectorFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // Posts a new EmptyStub on the EventBus and changes no icons itself.
        EventBus.getDefault().post(new EmptyStub());
    }
}
