package com.gi.pushlibrary.config;

/**
 * How a received push is shown and what it opens. The app gives these when it registers for
 * pushes; they are kept on the device with the registration (Registrar.PREFERENCES), and
 * C2DMReceiver shows a push by them, in whatever process it runs.
 */
public class PushOptions {

	public enum DisplayType { Notification }

	public enum LaunchType { Start_class }
}
