/*
 * Empty interface: it only marks a type, requiring no methods.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

public interface IGITextNode {

}
