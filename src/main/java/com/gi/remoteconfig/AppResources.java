/*
 * Holds integer resource ids as constants in two nested classes, LayoutIds and StringIds, which
 * other code reads by name. For example, RemoteConfigDialog passes LayoutIds.main to
 * setContentView. Neither class has methods or any state beyond these values.
 */
package com.gi.remoteconfig;

/**
 * Resource ids of the app's layouts and strings.
 */
public final class AppResources {
	
	/**
	 * Layout ids; main is the content view of RemoteConfigDialog. Each field is a compile-time
	 * constant, so the Java compiler copies its value into every class that reads it, and a
	 * changed value only takes effect in callers that are recompiled.
	 */
	public static final class LayoutIds {
		public static final int main = 2130903062;
		public static final int progress_async_task = 2130903066;
		public static final int progress_async_task_locked = 2130903067;
	}
	
	/**
	 * String ids grouped by use: dialog texts, a rate-app dialog and a common_ group. Code reads
	 * them by name, so declaration order has no effect. Values are not sorted within a group; for
	 * example, rate_app_dialog_title is declared before rate_app_dialog_message although its value
	 * is larger.
	 */
	public static final class StringIds {
		
		public static final int dialog_export_image_to_file_mesagge = 2131099732;
		public static final int dialog_export_image_to_file_title = 2131099733;
		public static final int wallet_buy_button_place_holder = 2131099774;
		public static final int accept = 2131099775;
		public static final int decline = 2131099806;
		public static final int create_calendar_message = 2131099804;
		public static final int create_calendar_title = 2131099805;
		public static final int store_picture_message = 2131099810;
		public static final int store_picture_title = 2131099811;
		
		/**
		 * Five ids for one dialog: a title, a message, and negative, neutral and positive button
		 * labels, the same three kinds of button that the ten-argument showAlertDialogFragment
		 * overloads take.
		 */
		public static final int rate_app_dialog_title = 2131099809;
		public static final int rate_app_dialog_message = 2131099808;
		public static final int rate_app_dialog_negative_button = 2131099717;
		public static final int rate_app_dialog_neutral_button = 2131099718;
		public static final int rate_app_dialog_positive_button = 2131099719;	
		
		/**
		 * In declaration order the common_ ids have no gaps, each one more than the previous. The
		 * last field keeps its spelling as declared, and callers must use that exact name.
		 */
		public static final int common_android_wear_notification_needs_update_text = 2131099648;
		public static final int common_android_wear_update_text = 2131099649;
		public static final int common_android_wear_update_title = 2131099650;
		public static final int common_google_play_services_enable_button = 2131099651;
		public static final int common_google_play_services_enable_text = 2131099652;
		public static final int common_google_play_services_enable_title = 2131099653;
		public static final int common_google_play_services_error_notification_requested_by_msg = 2131099654;
		public static final int common_google_play_services_install_button = 2131099655;
		public static final int common_google_play_services_install_text_phone = 2131099656;
		public static final int common_google_play_services_install_text_tablet = 2131099657;
		public static final int common_google_play_services_install_title = 2131099658;
		public static final int common_google_play_services_invalid_account_text = 2131099659;
		public static final int common_google_play_services_invalid_account_title = 2131099660;
		public static final int common_google_play_services_needs_enabling_title = 2131099661;
		public static final int common_google_play_services_network_error_text = 2131099662;
		public static final int common_google_play_services_network_error_title = 2131099663;
		public static final int common_google_play_services_notification_needs_installation_title = 2131099664;
		public static final int common_google_play_services_notification_needs_update_title = 2131099665;
		public static final int common_google_play_services_notification_ticker = 2131099666;
		public static final int common_google_play_services_sign_in_failed_text = 2131099667;
		public static final int common_google_play_services_sign_in_failed_title = 2131099668;
		public static final int common_google_play_services_unknown_issue = 2131099669;
		public static final int common_google_play_services_unsupported_text = 2131099670;
		public static final int common_google_play_services_unsupported_title = 2131099671;
		public static final int common_google_play_services_update_button = 2131099672;
		public static final int common_google_play_services_update_text = 2131099673;
		public static final int common_google_play_services_update_title = 2131099674;
		public static final int common_open_on_phone = 2131099675;
		public static final int common_signin_button_text = 2131099676;
		public static final int common_signin_button_text_long = 2131099677;
		public static final int commono_google_play_services_api_unavailable_text = 2131099678;

	}

}
