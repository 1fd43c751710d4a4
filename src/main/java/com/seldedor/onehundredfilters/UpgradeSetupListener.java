/*
 * Holds an UpgradeActivity reference and declares no methods of its own.
 */
package com.seldedor.onehundredfilters;

class UpgradeSetupListener implements com.a.a.a.a.h
{

	final UpgradeActivity activity;
	
	
	
	UpgradeSetupListener(UpgradeActivity activity)
	{
		this.activity = activity;
	}
}
