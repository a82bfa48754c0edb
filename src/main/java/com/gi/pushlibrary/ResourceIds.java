/*
 * Fixed integer resource ids, grouped by resource type in nested classes. Code uses them wherever
 * an id is needed, such as Layout.main in Prueba and Raw.time_zones in PushManager. Each value has
 * to equal the id that the built app assigns to the same resource. Otherwise a lookup returns a
 * different resource or throws Resources.NotFoundException at runtime.
 */
package com.gi.pushlibrary;

public final class ResourceIds {
	/**
	 * A public constructor, even though every member is a static constant.
	 */
	public ResourceIds() { }

	public static final class Layout {
		public static final int custom_notification = 0x7f030003;
		public static final int main = 0x7f030016;
		public static final int progress_async_task = 0x7f03001a;
		public static final int progress_async_task_locked = 0x7f03001b;
	}
	
	/**
	 * The values are not in declaration order (adjust_height and adjust_width fall between slide
	 * and hybrid), so only each name's value matters.
	 */
	public static final class Id {
		public final static int none = 0x7f0b0000;
		public final static int slide = 0x7f0b0001;
		public final static int hybrid = 0x7f0b0004;
		public final static int normal = 0x7f0b0005;
		public final static int satellite = 0x7f0b0006;
		public final static int terrain = 0x7f0b0007;
		public final static int holo_dark = 0x7f0b0008;
		public final static int holo_light = 0x7f0b0009;
		public final static int production = 0x7f0b000a;
		public final static int sandbox = 0x7f0b000b;
		public final static int strict_sandbox = 0x7f0b000c;
		public final static int buyButton = 0x7f0b000d;
		public final static int selectionDetails = 0x7f0b000e;
		public final static int match_parent = 0x7f0b000f;
		public final static int wrap_content = 0x7f0b0010;
		public final static int book_now = 0x7f0b0011;
		public final static int buy_now = 0x7f0b0012;
		public final static int buy_with_google = 0x7f0b0013;
		public final static int donate_with_google = 0x7f0b0014;
		public final static int classic = 0x7f0b0015;
		public final static int grayscale = 0x7f0b0016;
		public final static int monochrome = 0x7f0b0017;
		public final static int adjust_width = 0x7f0b0003;
		public final static int adjust_height = 0x7f0b0002;
		
		public final static int progress_async_task_bar_container = 0x7f0b006f;
		public final static int layout						= 0x7f0b001e;
		public final static int image						= 0x7f0b001f;
		public final static int title						= 0x7f0b0021;
		public final static int text						= 0x7f0b0022;
		public final static int linearLayout1				= 0x7f0b0020;
	}

	public static final class Raw {
		public static final int gtm_analytics = 0x7f05000e;
		/**
		 * Opened by PushManager.getTimeZoneIndex and read as comma-separated time zone ids.
		 */
		public static final int time_zones = 0x7f050018;
	}
}
