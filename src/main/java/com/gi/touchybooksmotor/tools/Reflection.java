/*
 * Creates cocos2d actions by name through reflection, calling the static action method whose
 * parameter types match the given arguments.
 */
package com.gi.touchybooksmotor.tools;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCIntervalAction;

public class Reflection {

	public static Object classFromString(String className, Object[] arguments) {
		Class thisClass;
		Method actionMethod;

		Object returnValue = null;
		try{
			thisClass = PackageClass.forName(className);

			// Parameter types come from the runtime classes of the arguments, so no argument may
			// be null.
			Class[] argumentsClass = new Class[arguments.length];

			for(int i = 0; i < argumentsClass.length; i++) {
				argumentsClass[i] = getClassArgument(arguments[i], className);
			}

			// getMethod needs an exact signature, which is why boxed numbers and booleans are
			// mapped to primitives below.
			actionMethod = thisClass.getMethod("action", argumentsClass);

			// Any failure, including a result that is not a CCAction, is printed, and null is
			// returned.
			returnValue = (CCAction) actionMethod.invoke(null, arguments);
		} catch(Exception e) {
			returnValue = null;
			e.printStackTrace();
		}

		return returnValue;
	}

	private static Class getClassArgument(Object object, String action) {
		Class result = object.getClass();

		if(result.equals(Float.class)) {
			result = float.class;
		} else if(result.equals(Integer.class)) {
			result = int.class;
		} else if(result.equals(Boolean.class)) {
			result = boolean.class;
		} else if(action.contains("Ease")) {
			result = CCIntervalAction.class;
		}

		return result;
	}

}
