/*
 * Plain holder for one chooser row: its display label, launch intent and icon.
 */
package com.seldedor.onehundredfilters;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class AppInfo
{

    public CharSequence label;
    public Intent intent;
    public Drawable icon;

}
