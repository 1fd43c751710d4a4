/*
 * Copies text typed into an edit field into the ShapeFilter's name and redraws the preview fsv
 * after each change.
 */
package com.seldedor.onehundredfilters;

import android.text.Editable;
import android.text.TextWatcher;

import com.seldedor.filters.shape.ShapeFilter;

	class TextChangeWatcher implements TextWatcher {
		final FilterActivity activity;
	 private final ShapeFilter filter;
	 TextChangeWatcher(final FilterActivity outer, ShapeFilter filter ){
		this.activity = outer;
		this.filter = filter;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// count is the number of characters this edit inserted. When it is 0, the name becomes a
		// single space.
		if(count == 0){
			this.filter.setName(" ");
		}
		else{
			this.filter.setName(s.toString());
		}
		this.activity.fsv.invalidate();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
