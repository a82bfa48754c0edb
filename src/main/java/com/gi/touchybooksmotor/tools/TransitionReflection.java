/*
 * Resolves cocos2d transition classes by name and builds a scene transition through their static
 * transition method.
 */
package com.gi.touchybooksmotor.tools;

import java.lang.reflect.Method;

import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCFadeTransition;

public class TransitionReflection {

	public static Class forName(String className) throws ClassNotFoundException {
		return Class.forName("org.cocos2d.transitions" + "." + className);
	}

	public static CCScene getSceneWithTransition(float duration, CCScene scene, Class sceneClass) {
		CCScene result;

		try {
			Class[] arguments = {float.class, CCScene.class};
			Object[] args = {duration, scene};
			// Looks up transition(float, CCScene); if the class lacks it or the call fails, a fade
			// transition with the same duration is returned.
			Method method = sceneClass.getMethod("transition", arguments);

			result = (CCScene) method.invoke(null, args);
		} catch(Exception e) {
			e.printStackTrace();
			result = CCFadeTransition.transition(duration, scene);
		}

		return result;
	}

}
