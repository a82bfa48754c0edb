/*
 * Holds one lazily created dispatcher in a static field: sharedInstance builds it on first use,
 * and end clears it so a later call builds another.
 */
package com.gi.touchybooksmotor.inputs;

public class ShakeDispatcher implements IShakeDispatcher, IShakeEventListenerProtocol {

	public static ShakeDispatcher sharedInstance () {
		/**
		 * Is a singleton initialized?
		 */
		if (sharedShakeDispatcherSingleton == null) {
			/**
			 * Initialize default singleton
			 */
			sharedShakeDispatcherSingleton = new ShakeDispatcher ();
		}

		return sharedShakeDispatcherSingleton;
	}

	@Override
	public void addShakeListener (Class localShakeListenerClass) {
		
	}

	@Override
	public void removeShakeHandler (Object target) {
		
	}

	@Override
	public void removeAllShakeHandlers () {
		
	}
	
    /**
     * Public and writable, so code outside sharedInstance and end can also replace or null it.
     */
    public static ShakeDispatcher sharedShakeDispatcherSingleton = null;
	
	public static void end () {
		sharedShakeDispatcherSingleton = null;
	}
	
}
