/*
 * Empty EventBus message; FilterSelector answers it by switching its add and undo icons.
 */
package com.seldedor.onehundredfilters;

public class DisableEvent {
		
	public DisableEvent() {
			
	}
	
}
