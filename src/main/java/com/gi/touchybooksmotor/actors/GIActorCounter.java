/*
 * A counter actor that holds an integer within inclusive bounds read as strings from config, and
 * shows it as the text of its label node. The increment, decrement and reset names are handled
 * here instead of as node actions. Each of them goes through updateCount, which clamps the value,
 * updates the label and then runs countChanged, minCountReached or maxCountReached through the
 * normal named-action path. This class builds no node; subclasses supply the label.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.nodes.GINodeWrapper;
import com.gi.touchybooksmotor.nodes.IGINodeWrapperLabel;

import java.util.HashMap;

public class GIActorCounter extends GIActor implements IGIActorCounter
{
	public static final String TBM_ACTOR_COUNTER_ACTION_MIN_COUNT_CHANGED = "countChanged";
	public static final String TBM_ACTOR_COUNTER_ACTION_MIN_COUNT_REACHED = "minCountReached";
	public static final String TBM_ACTOR_COUNTER_ACTION_MAX_COUNT_REACHED = "maxCountReached";
	
	public static final String TBM_ACTOR_COUNTER_ACTION_INCREMENT = "increment";
	public static final String TBM_ACTOR_COUNTER_ACTION_DECREMENT = "decrement";
	public static final String TBM_ACTOR_COUNTER_ACTION_RESET = "reset";
	
	public static final String TBM_ACTOR_COUNTER_CONFIG_KEY_INITIAL_VALUE = "countInitialValue";
	public static final String TBM_ACTOR_COUNTER_CONFIG_KEY_MAX_VALUE = "countMaxValue";
	public static final String TBM_ACTOR_COUNTER_CONFIG_KEY_MIN_VALUE = "countMinValue";
	
	private Integer count;
	private Integer initialValue;
	private Integer maxCount; // Inclusive
	private Integer minCount; // Inclusive
	
	@Deprecated
	public GIActorCounter(String name, GINodeWrapper aNode)
	{
		super(name, aNode);
	}

	/**
	 * Values are decimal strings, and a non-numeric one throws NumberFormatException. The initial
	 * value seeds both count and the reset target.
	 */
	public GIActorCounter(String name, HashMap <String, Object> config)
	{
		super(name, config);
		
		if (config != null)
		{
			String tmp = (String) config.get(TBM_ACTOR_COUNTER_CONFIG_KEY_INITIAL_VALUE);
			if (tmp != null)
			{
				this.count = this.initialValue = Integer.valueOf(tmp);
			}
			
			tmp = (String) config.get(TBM_ACTOR_COUNTER_CONFIG_KEY_MAX_VALUE);
			if (tmp != null)
			{
				this.maxCount = Integer.parseInt(tmp);
			}
			
			tmp = (String) config.get(TBM_ACTOR_COUNTER_CONFIG_KEY_MIN_VALUE);
			if (tmp != null)
			{
				this.minCount = Integer.parseInt(tmp);
			}
		}
	}

	/**
	 * Returns null, so the base constructor leaves the actor without a node.
	 */
	public GINodeWrapper createNodeFromData(HashMap <String, Object> config)
	{
		GINodeWrapper aNode = null;
		
		return aNode;
	}
	
	public void runActionNamed(String nameOfAction)
	{
		if (TBM_ACTOR_COUNTER_ACTION_INCREMENT.equalsIgnoreCase(nameOfAction))
		{
			this.incrementCount();
		}
		else if (TBM_ACTOR_COUNTER_ACTION_DECREMENT.equalsIgnoreCase(nameOfAction))
		{
			this.decrementCount();
		}
		else if (TBM_ACTOR_COUNTER_ACTION_RESET.equalsIgnoreCase(nameOfAction))
		{
			this.reset();
		}
		else
		{
			super.runActionNamed(nameOfAction);
		}
	}
	
	public void updateCount(Integer newCount)
	{
		String anAction = null;
		
		// The minimum is checked first, and a bound clamps the value: with min 0 and max 5,
		// updateCount(7) stores 5 and runs maxCountReached, while updateCount(3) stores 3 and runs
		// countChanged.
		if (newCount <= this.minCount)
		{
			this.count = this.minCount;
			anAction = TBM_ACTOR_COUNTER_ACTION_MIN_COUNT_REACHED;
		}
		else if (newCount >= this.maxCount)
		{
			this.count = this.maxCount;
			anAction = TBM_ACTOR_COUNTER_ACTION_MAX_COUNT_REACHED;
		}
		else
		{
			this.count = newCount;
			anAction = TBM_ACTOR_COUNTER_ACTION_MIN_COUNT_CHANGED;
		}
			
		((IGINodeWrapperLabel) node).setText(this.count.toString());
		
		if (anAction != null)
		{
			// These names are not counter commands, so they pass on to the base runActionNamed.
			this.runActionNamed(anAction);
		}
	}

	public void incrementCount()
	{
		updateCount(this.count + 1);
	}
	
	public void decrementCount()
	{
		updateCount(this.count - 1);
	}
	
	public void reset()
	{
		updateCount(this.initialValue);
	}

	/**
	 * Uses inclusive comparisons, matching the clamping in updateCount.
	 */
	public boolean maxCountReached()
	{
		boolean toRet = (this.count >= this.maxCount) ? true : false;
		
		return toRet;
	}
	
	public boolean minCountReached()
	{
		boolean toRet = (this.count <= this.minCount) ? true : false;
		
		return toRet;
	}
	
	// Setters and getters
	public Integer getMaxCount()
	{
		return maxCount;
	}
	
	public void setMaxCount(Integer maxCount)
	{
		this.maxCount = maxCount;
	}
	
	public Integer getMinCount()
	{
		return minCount;
	}
	
	public void setMinCount(Integer minCount)
	{
		this.minCount = minCount;
	}

	public Integer getInitialValue()
	{
		return initialValue;
	}
	
	public void setInitialValue(Integer initialValue)
	{
		this.initialValue = initialValue;
	}

}
