/*
 * Fills the Hipster group entirely from the exgfs raw JSON resource. The root object's "filters"
 * array is walked in order, and each entry whose "type" is not "gradient" becomes a row through
 * ImageFilter.createFilter.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;

import com.seldedor.filters.ImageFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExgFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;

    ExgFiltersApplier(FilterListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();
        String json = StreamUtils.readStream(listFragment.getActivity().getResources().openRawResource(R.raw.exgfs));
        JSONObject jObject;
        try {
            jObject = new JSONObject(json);
            JSONArray jArray = jObject.getJSONArray("filters");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject oneObject = jArray.getJSONObject(i);

                // A missing "type" throws JSONException, so that entry and every later one are
                // dropped while earlier rows stay.
                if (!(oneObject.getString("type").equals("gradient"))) {
                    f.addFilterView(ImageFilter.createFilter(context, oneObject));
                }
            }
        } catch (JSONException e) {
            // The error is only printed. A resource that fails at the root leaves the group with
            // no rows.
            e.printStackTrace();
        }
    }
}
