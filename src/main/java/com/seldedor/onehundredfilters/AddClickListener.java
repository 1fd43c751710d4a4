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
        // Hands a new EmptyStub to c.a().c and changes no icons itself.
        EventBus.getDefault().post(new EmptyStub());
    }
}
