/*
 * Callback that adds one group's filters to a FilterSelector.
 */
package com.seldedor.onehundredfilters;

public interface GroupLoader {

	public void load(FilterSelector fs);
}
