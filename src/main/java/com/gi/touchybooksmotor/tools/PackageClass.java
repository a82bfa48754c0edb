/*
 * Maps short cocos2d class names to fully qualified names for reflection, and takes the last
 * component of a path.
 */
package com.gi.touchybooksmotor.tools;

import java.io.File;

public class PackageClass {

	public static String concatenate(String className) {
		String str = "";

		// For example, "CCEaseIn" becomes "org.cocos2d.actions.ease.CCEaseIn"; a name that matches
		// neither test goes to the interval package.
		if(className.equals("CCFadeTransition")) {
			str = "org.cocos2d.transitions" + "." + className;
		} else if(className.contains("Ease")) {
			str = "org.cocos2d.actions.ease" + "." + className;
		} else {
			str = "org.cocos2d.actions.interval" + "." + className;
		}

		return str;
	}

	public static String lastPathComponent(String event) {
		// With "/" as the separator, "a/b/c.png" gives "c.png", and "a/b/" gives "b" because split
		// drops trailing empty strings.
		String[] pathComponent = event.split(File.separator);
		return pathComponent[pathComponent.length-1];
	}

	public static Class forName(String className) throws ClassNotFoundException {
		return Class.forName(PackageClass.concatenate(className));
	}

}
