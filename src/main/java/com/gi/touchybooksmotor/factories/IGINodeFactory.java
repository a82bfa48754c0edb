/*
 * Declares how a node wrapper is built from a node-type value and its configuration map.
 */
package com.gi.touchybooksmotor.factories;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

public interface IGINodeFactory 
{
	GINodeWrapper nodeWithType(GINodeFactory.TBMNodeFactorytNodeType type , HashMap<String, Object> nodeData);
}
