/*
 * Declares an empty public class with no members or behaviour.
 */
package com.seldedor.onehundredfilters;

public class EmptyStub 
{
}
