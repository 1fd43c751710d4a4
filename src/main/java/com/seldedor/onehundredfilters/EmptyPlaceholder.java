/*
 * Declares a public class that has only an empty public constructor, with no fields and no other
 * members.
 */
package com.seldedor.onehundredfilters;

public class EmptyPlaceholder {

	public EmptyPlaceholder()  {
		
	}
}
