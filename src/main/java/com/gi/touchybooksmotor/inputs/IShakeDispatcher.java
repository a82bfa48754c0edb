/*
 * Registers shake listeners by class and removes shake handlers singly or all.
 */
package com.gi.touchybooksmotor.inputs;

public interface IShakeDispatcher {

	void addShakeListener(Class localShakeListenerClass);

	void removeShakeHandler(Object target);

	void removeAllShakeHandlers();
}
