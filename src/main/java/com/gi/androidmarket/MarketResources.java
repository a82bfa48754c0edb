/*
 * Collects integer ids for the string resources used by the market billing code, all inside the
 * nested StringResources class. AndroidMarketInApp passes the cannot_connect,
 * billing_not_supported, help_url and learn_more ids to getString and AlertDialog.Builder, which
 * look them up in the app's resource table. Each value must match the id that table assigns to the
 * named string. Otherwise a lookup returns a different string or, for an id that does not exist,
 * throws Resources.NotFoundException. Most fields get their value in the declaration, and six are
 * assigned in a static block, which changes how callers see them.
 */
package com.gi.androidmarket;

public final class MarketResources{
	public static final class StringResources{
		/**
		 * Fields with an initialiser are compile-time constants, so their values are copied into
		 * each class that reads them when that class is compiled; after a change here, those
		 * classes must be recompiled to see the new id.
		 */
		public static final int accept = 2131099775;
		public static final int amazon_inapp_not_available = 2131099799;
		public static final int android_test_canceled = 2131099800;
		public static final int android_test_item_unavailable = 2131099801;
		public static final int android_test_purchased = 2131099802;
		public static final int android_test_refunded = 2131099803;
		/**
		 * Declared without a value and assigned in the static block below, so this field is not a
		 * compile-time constant: readers load it at run time, and it cannot be used as a switch
		 * case label.
		 */
		public static final int billing_not_supported_message;
		public static final int billing_not_supported_title;
		public static final int buy = 2131099704;
		public static final int cannot_connect_message;
		public static final int cannot_connect_title;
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
		public static final int create_calendar_message = 2131099804;
		public static final int create_calendar_title = 2131099805;
		public static final int decline = 2131099806;
		public static final int dialog_export_image_to_file_mesagge = 2131099732;
		public static final int dialog_export_image_to_file_title = 2131099733;
		public static final int edit_payload = 2131099707;
		public static final int edit_payload_accept = 2131099708;
		public static final int edit_payload_clear = 2131099709;
		public static final int edit_payload_title = 2131099710;
		public static final int help_url;
		public static final int items_for_sale = 2131099712;
		public static final int items_you_own = 2131099713;
		public static final int learn_more;
		public static final int potions = 2131099716;
		public static final int recent_transactions = 2131099720;
		public static final int restoring_transactions = 2131099721;
		public static final int select_item = 2131099722;
		public static final int store_picture_message = 2131099810;
		public static final int store_picture_title = 2131099811;
		public static final int two_handed_sword = 2131099723;
		public static final int wallet_buy_button_place_holder = 2131099774;
		public static final int welcome = 2131099726;

		static{
			billing_not_supported_message = 2131099702;
			billing_not_supported_title = 2131099703;
			cannot_connect_message = 2131099705;
			cannot_connect_title = 2131099706;
			help_url = 2131099711;
			learn_more = 2131099714;
		}
	}
}
