/*
 * Reacts to the end of in-app billing setup on UpgradeActivity. Failures are logged through the
 * activity, and success starts an inventory query whose results go to the activity's
 * inventoryListener.
 */
package com.seldedor.onehundredfilters;

import android.util.Log;

import com.inapp.billing.iab.util.BillingResult;
import com.inapp.billing.iab.util.SetupFinishedListener;

	 class BillingSetupListener implements SetupFinishedListener {
		final UpgradeActivity activity;
		BillingSetupListener(final UpgradeActivity outer){
			 this.activity = outer; 
		}
	 @Override
	  	        public void onSetupFinished(BillingResult result) {
	  	            // A null result counts as a failure and returns before result is used further,
	  	            // so no inventory query starts.
	  	            if (result == null || result.isFailure()) {
	       	        	Log.i("A", "FAIL");
						activity.logError("Problem setting up in-app billing");
	                 return;
	  	            }
	  	            // Only a non-null, non-failing result gets here. Anything that still does not
	  	            // report success is logged with the result text, and no query is made.
	  	            if(!result.isSuccess()){
	  	            	activity.logError("Problem setting up in-app billing: " + result);
	  	            } else {
	  	            // IAB is fully set up. Now, let's get an inventory of stuff we own.
	  	            activity.billingHelper.queryInventory(activity.inventoryListener);
	  	            }
	  	        }
		 
	 }
