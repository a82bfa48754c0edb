package com.gi.cocos2dgenera.a;

import java.lang.reflect.Method;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/**
 * Tweens a named property of the target from one value to another: each step calls the target's
 * set<Property> setter, taking a float or an int (e.g. "opacity" calls setOpacity(int)).
 */
public class a_2 extends CCIntervalAction {

	private final String property;
	private final float from;
	private final float to;
	private Method setter;

	protected a_2(float duration, String property, float from, float to) {
		super(duration);
		this.property = property;
		this.from = from;
		this.to = to;
	}

	public static a_2 a(float duration, String property, float from, float to) {
		return new a_2(duration, property, from, to);
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		try {
			setter = node.getClass().getMethod(name, float.class);
		} catch (NoSuchMethodException e) {
			try {
				setter = node.getClass().getMethod(name, int.class);
			} catch (NoSuchMethodException e2) {
				throw new IllegalArgumentException("No property " + property + " in " + node.getClass().getName());
			}
		}
	}

	@Override
	public void update(float t) {
		float value = from + (to - from) * t;
		try {
			if (setter.getParameterTypes()[0] == int.class) {
				setter.invoke(target, (int) value);
			} else {
				setter.invoke(target, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
