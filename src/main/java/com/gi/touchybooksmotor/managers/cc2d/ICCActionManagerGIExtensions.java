/*
 * Defines no methods, so it can only be used as a type name.
 */
package com.gi.touchybooksmotor.managers.cc2d;

public interface ICCActionManagerGIExtensions {

}
