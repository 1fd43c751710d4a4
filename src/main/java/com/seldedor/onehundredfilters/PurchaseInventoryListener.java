/*
 * Callback for MainFilterActivity that rewrites the VineDatabase when result.c() is false. If
 * inventory.a("1appreciation_qq") is true, it keeps a single row ("QQ","Q","Q","Q") and hides the
 * ad view and the app view; otherwise it leaves the table empty.
 */
package com.seldedor.onehundredfilters;

import android.view.View;

import com.google.ads.AdView;

class PurchaseInventoryListener implements com.a.a.a.a.k 
{
	
	
	final MainFilterActivity activity;
	
	PurchaseInventoryListener(MainFilterActivity activity )
	{
		this.activity = activity;
	}
	
	
	@Override
	public void a( com.a.a.a.a.l result, com.a.a.a.a.m inventory )
	{
		// When result.c() is true, nothing at all is changed.
		if ( !result.c() )
    	{
    		
    		if (inventory.a("1appreciation_qq"))
    		{	    			    			
    			VineDatabase vines = new VineDatabase( activity );
    			vines.open();
    			vines.deleteAll();
    			vines.insertVine("QQ","Q","Q","Q");
    			vines.close();
    			((AdView) activity.findViewById(R.id.adView)).setVisibility(View.INVISIBLE);
    			activity.findViewById( R.id.app ).setVisibility( View.INVISIBLE );	    			
    		}
    		else
    		{
    		    			
    			VineDatabase vines = new VineDatabase( activity );
    			vines.open();
    			vines.deleteAll();
    			vines.close();
    		}
    	}
	}
}
