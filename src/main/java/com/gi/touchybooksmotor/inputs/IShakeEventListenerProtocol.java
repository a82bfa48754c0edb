/*
 * Marker interface with no members; implementing it requires no methods.
 */
package com.gi.touchybooksmotor.inputs;

public interface IShakeEventListenerProtocol {

}
