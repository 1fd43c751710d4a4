package com.seldedor.onehundredfilters;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Holds a list that survives configuration changes because the instance is retained. items is null
 * until setItems is called.
 */
public class RetainedListFragment extends Fragment
{

    ArrayList items;

    
    public RetainedListFragment()
    {
        // Retain the Fragment instance across configuration changes.
        setRetainInstance( true );
    }


    public ArrayList getItems()
    {
        return items;
    }


    /**
     * Sets the retained items.
     */
    public void setItems( ArrayList items )
    {
        this.items = items;
    }


}
