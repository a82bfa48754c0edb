/*
 * Fixed push settings: messages are shown as notifications and launch the start class.
 */
package com.tb.touchybooksstandalone.push;

import com.gi.pushlibrary.config.PushOptions;

public class PushConfig {

	public static final PushOptions.DisplayType notificationType = PushOptions.DisplayType.Notification;
	public static final PushOptions.LaunchType startType = PushOptions.LaunchType.Start_class;
}
