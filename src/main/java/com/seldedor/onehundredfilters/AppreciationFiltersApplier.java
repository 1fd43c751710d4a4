/*
 * Fills the Appreciation group with eight fixed shape and text filters, then every non-gradient
 * entry parsed from the deluxe raw JSON resource, in file order. Filters are added to the selector
 * one at a time, so a parse failure leaves on screen whatever was added before it.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;

import com.seldedor.filters.ImageFilter;
import com.seldedor.filters.InitialsFilter;
import com.seldedor.filters.RotatedTextFilter;
import com.seldedor.filters.Shredder;
import com.seldedor.filters.shape.Castle;
import com.seldedor.filters.shape.HeartShape;
import com.seldedor.filters.shape.LetterShape;
import com.seldedor.filters.shape.SquareUpShape;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppreciationFiltersApplier implements FilterSource {
    final FilterListFragment listFragment;

    AppreciationFiltersApplier(FilterListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void loadFilters(FilterSelectorFragment f) {
        Context context = listFragment.getActivity().getApplicationContext();
        // Every fixed entry here is a type the selector locks until isPremium() is true.
        f.addFilterView(new HeartShape(context));
        f.addFilterView(new SquareUpShape(context));
        f.addFilterView(new Castle(context));
        f.addFilterView(new LetterShape(context, "TWo"));
        f.addFilterView(new InitialsFilter(context, "FOUR"));
        // The two Shredder entries differ only in their integer argument. Both are Shredder
        // instances, so both are locked for non-premium users.
        f.addFilterView(new Shredder(context, 0));
        f.addFilterView(new Shredder(context, 1));
        f.addFilterView(new RotatedTextFilter(context, "Border Text"));

        // The whole resource is read into one string before parsing. The JSON root must be an
        // object holding a "filters" array.
        String json = StreamUtils.readStream(listFragment.getActivity().getResources().openRawResource(R.raw.deluxe));
        try {
            JSONObject jObject = new JSONObject(json);

            JSONArray jArray = jObject.getJSONArray("filters");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject oneObject = jArray.getJSONObject(i);
                // Entries whose "type" is "gradient" are skipped. An entry with no "type" makes
                // getString throw, which jumps to the catch and drops that entry and every later
                // one.
                if (!(oneObject.getString("type").equals("gradient"))) {
                    f.addFilterView(ImageFilter.createFilter(context, oneObject));
                }
            }
        } catch (JSONException e) {
            // The error is only printed, so the group opens with the fixed eight plus any entries
            // parsed before the failure.
            e.printStackTrace();
        }

    }
}
