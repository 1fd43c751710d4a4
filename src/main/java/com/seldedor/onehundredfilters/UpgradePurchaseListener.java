/*
 * Callback for UpgradeActivity: when result.c() is true it only hides the wait screen. When
 * purchase.a() equals "1appreciation_qq" it marks the activity upgraded, refreshes the button and
 * inventory, returns RESULT_OK and finishes. Any other value leaves the screen as it is.
 */
package com.seldedor.onehundredfilters;

import android.app.Activity;

class UpgradePurchaseListener implements com.a.a.a.a.i
{
	final UpgradeActivity activity;

	
	UpgradePurchaseListener(UpgradeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a( com.a.a.a.a.l result, com.a.a.a.a.n purchase )
	{
		if ( result.c() ) 
		{
            activity.showWaitScreen(false);
            return;
        }
       
        if (purchase.a().equals("1appreciation_qq"))
        {
            // now update the UI
        	activity.upgraded = true;
        	activity.updateUpgradeButton();
        	activity.updateInventory();
        	activity.setResult( Activity.RESULT_OK );
        	activity.finish();
        	
        	activity.showWaitScreen( false );
        }
    }


}
