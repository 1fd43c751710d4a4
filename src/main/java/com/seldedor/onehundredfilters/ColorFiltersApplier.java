/*
 * Builds the Volga group entirely in code: five JuliusEffect, seven HalfToneEffect and six
 * HoleyEffect variants. Each one is given a name and colours through setters before it is added,
 * and rows appear in call order. Two inline colours recur across the families: rgb(64, 206, 241)
 * in the Polar-named entries and rgb(239, 114, 111) in the Pom-named ones. Changing either shade
 * means editing every occurrence.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Color;

import com.seldedor.effect.gradient.HalfToneEffect;
import com.seldedor.effect.gradient.HoleyEffect;
import com.seldedor.effect.gradient.JuliusEffect;

class ColorFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;

    ColorFiltersApplier(FilterListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {

        Context context = listFragment.getActivity().getApplicationContext();

        // The first entry keeps JuliusEffect's default name and colour. The four that follow
        // change only their name and their setColor value.
        f.addFilterView(new JuliusEffect(context));
        JuliusEffect polar = new JuliusEffect(context);
        polar.setColor(Color.rgb(64, 206, 241));
        polar.setName("Polar");
        f.addFilterView(polar);
        JuliusEffect lemon = new JuliusEffect(context);
        lemon.setColor(Color.YELLOW);
        lemon.setName("Lemon");

        f.addFilterView(lemon);

        JuliusEffect pine = new JuliusEffect(context);
        pine.setName("Pine");
        pine.setColor(Color.GREEN);
        f.addFilterView(pine);

        JuliusEffect pom = new JuliusEffect(context);
        pom.setName("Pom");
        pom.setColor(Color.rgb(239, 114, 111));
        f.addFilterView(pom);

        // yTone is only given a name, so both of its colours stay at the HalfToneEffect defaults.
        HalfToneEffect yTone = new HalfToneEffect(context);
        yTone.setName("yTone");
        f.addFilterView(yTone);

        // Only the start colour is set here, so the end colour stays at its default. PolarIce,
        // yPolar, PolarPom and PinePom below set both colours.
        HalfToneEffect halfPolar = new HalfToneEffect(context);
        halfPolar.setName("HalfPolar");
        halfPolar.setStartColor(Color.rgb(64, 206, 241));
        f.addFilterView(halfPolar);


        HalfToneEffect polarIce = new HalfToneEffect(context);
        polarIce.setName("PolarIce");
        polarIce.setStartColor(Color.rgb(64, 206, 241));
        polarIce.setEndColor(Color.WHITE);
        f.addFilterView(polarIce);

        HalfToneEffect yPolar = new HalfToneEffect(context);
        yPolar.setName("yPolar");
        yPolar.setStartColor(Color.rgb(64, 206, 241));
        yPolar.setEndColor(Color.YELLOW);
        f.addFilterView(yPolar);

        HalfToneEffect halfPom = new HalfToneEffect(context);
        halfPom.setName("HalfPom");
        halfPom.setStartColor(Color.rgb(239, 114, 111));
        f.addFilterView(halfPom);


        HalfToneEffect polarPom = new HalfToneEffect(context);
        polarPom.setName("PolarPom");
        polarPom.setStartColor(Color.rgb(239, 114, 111));
        polarPom.setEndColor(Color.rgb(64, 206, 241));
        f.addFilterView(polarPom);


        HalfToneEffect pinePom = new HalfToneEffect(context);
        pinePom.setName("PinePom");
        pinePom.setStartColor(Color.rgb(239, 114, 111));
        pinePom.setEndColor(Color.GREEN);
        f.addFilterView(pinePom);


        // The first HoleyEffect keeps its default name and edge colour. The five after it change
        // only those two settings.
        HoleyEffect holeyEffect = new HoleyEffect(context);
        f.addFilterView(holeyEffect);


        HoleyEffect pomHole = new HoleyEffect(context);
        pomHole.setName("PomHole");
        pomHole.setEdgeColor(Color.rgb(239, 114, 111));
        f.addFilterView(pomHole);

        HoleyEffect polarHole = new HoleyEffect(context);
        polarHole.setName("PolarHole");
        polarHole.setEdgeColor(Color.rgb(64, 206, 241));
        f.addFilterView(polarHole);

        HoleyEffect pineHole = new HoleyEffect(context);
        pineHole.setName("PineHole");
        pineHole.setEdgeColor(Color.GREEN);
        f.addFilterView(pineHole);

        HoleyEffect yHole = new HoleyEffect(context);
        yHole.setName("yHole");
        yHole.setEdgeColor(Color.YELLOW);
        f.addFilterView(yHole);

        HoleyEffect jHole = new HoleyEffect(context);
        jHole.setName("jHole");
        // jHole's edge colour rgb(255, 102, 0) is used nowhere else in this group.
        jHole.setEdgeColor(Color.rgb(255, 102, 0));
        f.addFilterView(jHole);
    }
}
