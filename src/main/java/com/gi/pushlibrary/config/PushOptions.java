package com.gi.pushlibrary.config;

/**
 * How a received push is shown and what it opens: the app sets these when it registers for pushes
 * (they last as long as the process), and C2DMReceiver shows the push by them.
 */
public class PushOptions {

	public enum DisplayType { Notification }

	public enum LaunchType { Start_class }

	public static DisplayType displayType;
	public static LaunchType launchType;
	/**
	 * The name of the app's drawable shown as the notification's icon.
	 */
	public static String iconName;
	public static String activityClassName;
}
