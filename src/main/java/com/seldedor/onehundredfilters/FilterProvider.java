/*
 * Fills a FilterSelectorFragment with filter views in a fixed order: first the base RainbowEffect
 * passed in, then a TextFilter with the text "CRAZY". Next comes one ImageFilter for each
 * "gradient" entry in the raw filters JSON resource, then five RainbowEffect instances with types
 * 1 to 5. The selector's list follows the order of these addFilterView calls, so moving a block
 * reorders what the user sees.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;

import com.seldedor.filters.ImageFilter;
import com.seldedor.filters.TextFilter;
import com.seldedor.a.a.gradient.RainbowEffect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FilterProvider implements FilterSource {

	final FilterListFragment host;

	private final RainbowEffect baseFilter;

	FilterProvider(FilterListFragment host, RainbowEffect baseFilter) {
		this.host = host;
		this.baseFilter = baseFilter;
	}

	@Override
	public void loadFilters(FilterSelectorFragment filterSelector) {

		// Requires the host fragment to be attached, because getActivity() is dereferenced here
		// and again when the raw resource is opened.
		Context context = this.host.getActivity().getApplicationContext();

		filterSelector.addFilterView(baseFilter);

		TextFilter textFilter = new TextFilter(context,"CRAZY");
		
		
		filterSelector.addFilterView(textFilter);
		
		

		// read in the filters descriptor file and create a filter for each
		// gradient entry
		String json = StreamUtils.readStream(this.host.getActivity().getResources().openRawResource(R.raw.filters));

		// A malformed file, or a missing "filters" array or "type" key, throws a JSONException
		// that is only printed. Filters added before the failure stay, and the rainbow filters
		// below are still added.
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray filtersConfig = obj.getJSONArray("filters");
			int count = filtersConfig.length();
			for (int i = 0; i < count; i++) {
				JSONObject config = filtersConfig.getJSONObject(i);
				if (config.getString("type").equals("gradient")) {
					filterSelector.addFilterView(ImageFilter.createFilter(context, config));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		RainbowEffect rainbowA = new RainbowEffect(context);
		rainbowA.setRainbowType(1);
		rainbowA.setName("RainbowA");
		filterSelector.addFilterView(rainbowA);
		
		RainbowEffect rainbowB = new RainbowEffect(context);
		rainbowB.setRainbowType(2);
		rainbowB.setName("RainbowB");
		filterSelector.addFilterView(rainbowB);
		
		RainbowEffect rainbowC = new RainbowEffect(context);
		rainbowC.setRainbowType(3);
		rainbowC.setName("RainbowC");
		filterSelector.addFilterView(rainbowC);
		
		RainbowEffect rainbowD = new RainbowEffect(context);
		rainbowD.setRainbowType(4);
		rainbowD.setName("RainbowD");
		filterSelector.addFilterView(rainbowD);

		RainbowEffect rainbowE = new RainbowEffect(context);
		rainbowE.setRainbowType(5);
		rainbowE.setName("RainbowE");
		filterSelector.addFilterView(rainbowE);

	}
}
