package com.seldedor.onehundredfilters;

import android.view.View;

import a.a.a.c;

class AddClickListener implements View.OnClickListener {
    final FilterSelectorFragment f;

    AddClickListener(FilterSelectorFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // Hands a new EmptyStub to c.a().c and changes no icons itself.
        c.a().c(new EmptyStub());
    }
}
