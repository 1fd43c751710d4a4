/*
 * Fills the CutOuts group with twenty-one filters built in code: nineteen shape filters followed
 * by two text overlays, in call order. Every call creates a fresh instance, so each opening of the
 * group, directly or through "All", builds new objects. None of them is the Circle used as this
 * group's preview row in the list.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;

import com.seldedor.filters.TextOverlay;
import com.seldedor.filters.shape.BarShape;
import com.seldedor.filters.shape.Circle;
import com.seldedor.filters.shape.DPad;
import com.seldedor.filters.shape.Diamond;
import com.seldedor.filters.shape.DownShape;
import com.seldedor.filters.shape.Heart;
import com.seldedor.filters.shape.LeftShape;
import com.seldedor.filters.shape.Monkey;
import com.seldedor.filters.shape.OvalShape;
import com.seldedor.filters.shape.OvalUpShape;
import com.seldedor.filters.shape.PooShape;
import com.seldedor.filters.shape.RightShape;
import com.seldedor.filters.shape.RoundBorderShape;
import com.seldedor.filters.shape.SquareBorderShape;
import com.seldedor.filters.shape.StarShape;
import com.seldedor.filters.shape.Stripe;
import com.seldedor.filters.shape.ThinDiamond;
import com.seldedor.filters.shape.UpShape;
import com.seldedor.filters.shape.XPadShape;

class CutOutFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;

    CutOutFiltersApplier(FilterListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();
        f.addFilterView(new StarShape(context));
        f.addFilterView(new Circle(context));
        // Heart is a different class from HeartShape, which the item click listener locks for
        // non-premium users. Heart is not among the locked classes, so this entry is not blocked
        // by its class.
        f.addFilterView(new Heart(context));

        f.addFilterView(new SquareBorderShape(context));
        f.addFilterView(new RoundBorderShape(context));

        f.addFilterView(new BarShape(context));
        f.addFilterView(new Stripe(context));
        f.addFilterView(new OvalShape(context));
        f.addFilterView(new OvalUpShape(context));

        f.addFilterView(new UpShape(context));
        f.addFilterView(new DownShape(context));
        f.addFilterView(new LeftShape(context));
        f.addFilterView(new RightShape(context));

        f.addFilterView(new DPad(context));
        f.addFilterView(new XPadShape(context));
        f.addFilterView(new Diamond(context));
        f.addFilterView(new ThinDiamond(context));
        f.addFilterView(new PooShape(context));

        f.addFilterView(new Monkey(context));

        // The two overlays differ only in the text passed in. Each row's label is whatever getName
        // returns for that filter.
        f.addFilterView(new TextOverlay(context, "YOLO"));
        f.addFilterView(new TextOverlay(context, "CUSTOM"));

    }
}
