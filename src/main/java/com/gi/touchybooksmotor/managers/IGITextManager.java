/*
 * An empty interface: implementing it requires no methods at all.
 */
package com.gi.touchybooksmotor.managers;

public interface IGITextManager {

}
