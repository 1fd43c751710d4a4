package com.seldedor.onehundredfilters;

/**
 * Implemented by objects that fill a selector with filter views, in whatever order they add them.
 */
public interface FilterSource {

	/**
	 * Called when we need to load all the filters into the given selector.
	 */
	public void loadFilters(FilterSelectorFragment filterSelector);

}
