package com.gi.pushlibrary.config;

/**
 * How a received push is shown and what it opens.
 */
public class PushOptions {

	public enum DisplayType { Notification }

	public enum LaunchType { Start_class }
}
