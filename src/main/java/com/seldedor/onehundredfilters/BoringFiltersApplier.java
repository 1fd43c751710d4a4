/*
 * Fills the Boring group in a fixed order: a random-colour filter, a black offset-text filter,
 * every non-gradient entry from the filters raw JSON resource, then four Flip variants. The Flip
 * entries come after the try block, so they are still added when the JSON fails to parse.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.seldedor.filters.RandomColorFilter;
import com.seldedor.filters.ImageFilter;
import com.seldedor.filters.OffsetTextFilter;
import com.seldedor.filters.Flip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BoringFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;

    BoringFiltersApplier(FilterListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();

        f.addFilterView(new RandomColorFilter(context));

        OffsetTextFilter ott = new OffsetTextFilter(context, "BoringText");
        // Only the start colour is set, so the end colour keeps the filter's default.
        ott.setStartColor(Color.BLACK);


        f.addFilterView(ott);
        String json = StreamUtils.readStream(listFragment.getActivity().getResources().openRawResource(R.raw.filters));
        // Logs the entire resource text at info level each time this group loads.
        Log.i("HipsterFIlter", json);
        JSONObject jObject;
        try {
            jObject = new JSONObject(json);
            JSONArray jArray = jObject.getJSONArray("filters");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject oneObject = jArray.getJSONObject(i);

                // Gradient entries are skipped. A missing "type" throws and ends the loop, but
                // rows already added stay.
                if (!(oneObject.getString("type").equals("gradient"))) {
                    f.addFilterView(ImageFilter.createFilter(context, oneObject));
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The four Flip filters differ only in the integer argument, 0 to 3.
        f.addFilterView(new Flip(context, 0));
        f.addFilterView(new Flip(context, 1));
        f.addFilterView(new Flip(context, 2));
        f.addFilterView(new Flip(context, 3));
    }
}
