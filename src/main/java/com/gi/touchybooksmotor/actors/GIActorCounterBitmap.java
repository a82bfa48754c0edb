/*
 * A counter actor whose label node the shared node factory builds as a bitmap label from the same
 * configuration map, called during the base constructor.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.factories.GINodeFactory;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.util.HashMap;

public class GIActorCounterBitmap extends GIActorCounter
{
	public GIActorCounterBitmap(String name, HashMap <String, Object> config)
	{
		super(name, config);
	}
	
	public GINodeWrapper createNodeFromData(HashMap <String, Object> config)
	{
		GINodeWrapper aNode = null;
		
		aNode = GINodeFactory.sharedGINodeFactory().nodeWithType(GINodeFactory.TBMNodeFactorytNodeType.TBMNodeFactorytNodeTypeBitMapLabel, config);
		
		return aNode;
	}}
