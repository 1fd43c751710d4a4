/*
 * Callback for MainFilterActivity: a null result, or one where c() is true or b() is false, hides
 * the app view. Otherwise it calls billingHelper.a with billingListener, provided both fields are
 * set.
 */
package com.seldedor.onehundredfilters;

import android.util.Log;
import android.view.View;

class PurchaseSetupListener implements com.a.a.a.a.j
{

	
	final MainFilterActivity activity;
	
	PurchaseSetupListener(MainFilterActivity activity)
	{
		this.activity = activity;
	}
	
	
	
    @Override
    public void a( com.a.a.a.a.l result )
    {
    	if (result == null || result.c() ) 
    	{
    		Log.i("A", "FAIL");
    		View v = activity.findViewById(R.id.app);
    		// findViewById returns null when the current layout lacks this view, so the hide is
    		// skipped in that case.
    		if ( v != null )    		
    			v.setVisibility(View.INVISIBLE);
    	}
    	else
    	{
    		if ( !result.b() )
    		{
    			View v = activity.findViewById(R.id.app);
    			if ( v != null )
    				v.setVisibility(View.INVISIBLE);
    		}
    		else if ( activity.billingHelper != null && activity.billingListener != null )
    		{
    			activity.billingHelper.a( activity.billingListener );
    		}
    		
    	}
    	
    	
    }
}
