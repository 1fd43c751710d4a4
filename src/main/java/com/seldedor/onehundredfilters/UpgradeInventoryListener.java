/*
 * Callback for UpgradeActivity: when result.c() is true it only logs the result. Otherwise it
 * stores inventory.a("1appreciation_qq") in upgraded and refreshes the inventory, and if upgraded
 * is true it sets RESULT_OK and finishes. In both of these cases it then updates the upgrade
 * button and hides the wait screen.
 */
package com.seldedor.onehundredfilters;

import android.app.Activity;
import android.util.Log;

class UpgradeInventoryListener implements com.a.a.a.a.k
{

	final UpgradeActivity activity;

	
	UpgradeInventoryListener(UpgradeActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void a( com.a.a.a.a.l result, com.a.a.a.a.m inventory ) 
	{
		if ( result.c() ) 
		{
            activity.logError( "Failed to query inventory: " + result );
        }
        else
        {
        	activity.upgraded = inventory.a( "1appreciation_qq" );
        	if ( activity.upgraded )
        	{
        		activity.updateInventory();
        		activity.setResult( Activity.RESULT_OK );
        		activity.finish();
        	}
        	else
        	{
        		activity.updateInventory();        		
        	}
            activity.updateUpgradeButton();
    		activity.showWaitScreen(  false );
            Log.d( "TrivialDrive", "Initial inventory query finished; enabling main UI." );
       }
		
	}

}
