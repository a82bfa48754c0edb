/*
 * Holds int resource identifiers as constants in three groups, layouts, strings and views, which
 * the library passes to setContentView, findViewById and setText. Fields with initializers are
 * compile-time constants, so their values are copied into any code compiled against them. The
 * fields assigned in static blocks are not constant expressions, so they are read from this class
 * at run time and cannot be used as switch case labels. Nearly all of the identifiers
 * DownloaderActivity reads are of the second kind. If a value stops matching the packaged
 * resources, findViewById returns null, and a text or layout lookup throws
 * Resources.NotFoundException.
 */
package com.gi.expansionfileslibrary;

public final class ExpansionResourceIds {

	/**
	 * Layout identifiers; download is the only one this library's activity inflates, through
	 * setContentView.
	 */
	public static final class LayoutIds {
		/**
		 * A compile-time constant, so callers compiled against it keep this value even if the
		 * class changes.
		 */
		public static final int main = 2130903062;
		public static final int progress_async_task = 2130903066;
		public static final int progress_async_task_locked = 2130903067;
		public static final int status_bar_ongoing_event_progress_bar = 2130903074;
		/**
		 * A blank final, so it is assigned exactly once, in the static block below; the compiler
		 * rejects a second assignment or a missing one.
		 */
		public static final int download;

		static {
			// Runs when the class is first initialized, before any caller can read the field.
			download = 2130903047;
		}
	}

	/**
	 * String identifiers passed to TextView.setText and Button.setText, which resolve them through
	 * the app's resources.
	 */
	public static final class StringIds {
		public static final int accept = 2131099775;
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
		public static final int kilobytes_per_second = 2131099737;
		public static final int notification_download_complete = 2131099738;
		public static final int notification_download_failed = 2131099739;
		public static final int rate_app_dialog_message = 2131099808;
		public static final int rate_app_dialog_negative_button = 2131099717;
		public static final int rate_app_dialog_neutral_button = 2131099718;
		public static final int rate_app_dialog_positive_button = 2131099719;
		public static final int rate_app_dialog_title = 2131099809;
		public static final int state_completed = 2131099741;
		public static final int state_connecting = 2131099742;
		public static final int state_downloading = 2131099743;
		public static final int state_failed = 2131099744;
		public static final int state_failed_cancelled = 2131099745;
		/**
		 * One of only two state texts onDownloadStateChanged shows; it is used for the
		 * failed-fetching-URL state.
		 */
		public static final int state_failed_fetching_url = 2131099746;
		public static final int state_failed_sdcard_full = 2131099747;
		public static final int state_failed_unlicensed = 2131099748;
		public static final int state_fetching_url = 2131099749;
		public static final int state_idle = 2131099750;
		public static final int state_paused_by_request = 2131099751;
		public static final int state_paused_network_setup_failure = 2131099752;
		public static final int state_paused_network_unavailable = 2131099753;
		public static final int state_paused_roaming = 2131099754;
		public static final int state_paused_sdcard_unavailable = 2131099755;
		public static final int state_paused_wifi_disabled = 2131099756;
		public static final int state_paused_wifi_unavailable = 2131099757;
		/**
		 * Shown by onDownloadStateChanged for every state other than completed and
		 * failed-fetching-URL.
		 */
		public static final int state_unknown = 2131099758;
		public static final int store_picture_message = 2131099810;
		public static final int store_picture_title = 2131099811;
		public static final int text_button_cancel = 2131099759;
		/**
		 * The button and status texts that setDisplayState swaps are blank finals assigned in the
		 * static block, so they are read at run time.
		 */
		public static final int text_button_cancel_verify;
		public static final int text_button_pause;
		public static final int text_button_resume;
		public static final int text_button_resume_cellular = 2131099763;
		public static final int text_button_wifi_settings = 2131099764;
		public static final int text_download;
		public static final int text_paused_cellular = 2131099766;
		public static final int text_paused_cellular_2 = 2131099767;
		public static final int text_time = 2131099768;
		public static final int text_validation_complete;
		public static final int text_validation_failed;
		public static final int text_verifying_download;
		public static final int time_remaining = 2131099772;
		public static final int time_remaining_notification = 2131099773;
		public static final int app_name = 2131099727;
		public static final int wallet_buy_button_place_holder = 2131099774;

		static {
			// The order of assignment inside the block does not matter, as long as each blank
			// final is assigned exactly once.
			text_button_cancel_verify = 2131099760;
			text_button_pause = 2131099761;
			text_button_resume = 2131099762;
			text_download = 2131099765;
			text_validation_complete = 2131099769;
			text_validation_failed = 2131099770;
			text_verifying_download = 2131099771;
		}
	}

	/**
	 * View identifiers looked up with findViewById. Each one must exist in the download layout, or
	 * the lookup returns null and the later cast or call fails.
	 */
	public static final class ViewIds {
		public static final int adjust_height = 2131427330;
		public static final int adjust_width = 2131427331;
		public static final int appIcon = 2131427450;
		public static final int book_now = 2131427345;
		public static final int buttonRow = 2131427393;
		public static final int buyButton = 2131427341;
		public static final int buy_now = 2131427346;
		public static final int buy_with_google = 2131427347;
		public static final int classic = 2131427349;
		public static final int description = 2131427455;
		public static final int donate_with_google = 2131427348;
		public static final int grayscale = 2131427350;
		public static final int holo_dark = 2131427336;
		public static final int holo_light = 2131427337;
		public static final int hybrid = 2131427332;
		public static final int match_parent = 2131427343;
		public static final int monochrome = 2131427351;
		public static final int none = 2131427328;
		public static final int normal = 2131427333;
		public static final int notificationLayout = 2131427449;
		public static final int production = 2131427338;
		public static final int progress_async_task_bar_container = 2131427439;
		/**
		 * Separate from progressBar below, which is the identifier setDisplayState looks up.
		 */
		public static final int progress_bar = 2131427454;
		public static final int progress_bar_frame = 2131427453;
		public static final int progress_text = 2131427451;
		public static final int sandbox = 2131427339;
		public static final int satellite = 2131427334;
		public static final int scrollView1 = 2131427389;
		public static final int selectionDetails = 2131427342;
		public static final int slide = 2131427329;
		public static final int strict_sandbox = 2131427340;
		public static final int terrain = 2131427335;
		public static final int textPausedParagraph1 = 2131427391;
		public static final int textPausedParagraph2 = 2131427392;
		public static final int time_remaining = 2131427452;
		public static final int title = 2131427361;
		public static final int wrap_content = 2131427344;
		/**
		 * The fields from here on are those setDisplayState looks up, all blank finals assigned in
		 * the static block.
		 */
		public static final int layoutMain;
		public static final int layoutDialogDownload;
		public static final int statusText;
		public static final int downloaderDashboard;
		public static final int progressBar;
		public static final int progressAsFraction;
		public static final int pauseButton;
		public static final int cancelButton;
		public static final int progressTimeRemaining;
		public static final int progressAverageSpeed;
		public static final int progressAsPercentage;
		public static final int approveCellular;
		/**
		 * Looked up again each time the download dialog is shown, rather than stored in a field.
		 */
		public static final int resumeOverCellular;
		public static final int wifiSettingsButton;

		static {
			// Must name a FrameLayout, because setDisplayState casts it to one before adding the
			// splash view.
			layoutMain = 2131427378;
			// Must name a LinearLayout, because setDisplayState casts it to one, and its
			// visibility shows or hides the whole dialog.
			layoutDialogDownload = 2131427379;
			// Must name a TextView, because setDisplayState casts it to one and
			// onDownloadStateChanged sets its text.
			statusText = 2131427380;
			downloaderDashboard = 2131427381;
			progressBar = 2131427383;
			progressAsFraction = 2131427382;
			// Names the one button whose listener and label setDisplayState replaces in each mode,
			// so it must be a Button.
			pauseButton = 2131427387;
			cancelButton = 2131427388;
			progressTimeRemaining = 2131427386;
			progressAverageSpeed = 2131427385;
			progressAsPercentage = 2131427384;
			// The only identifier here that setDisplayState looks up without a cast, since it only
			// hides or shows the view.
			approveCellular = 2131427390;
			resumeOverCellular = 2131427394;
			wifiSettingsButton = 2131427395;
		}
	}

}
