/*
 * Groups named int identifiers into four static nested classes: StringIds, ViewIds, DrawableIds
 * and LayoutIds. There are no methods, no mutable state and no call order to respect. Each field
 * is a static final int set from a literal, so Java treats it as a constant variable and copies
 * the number into every class that reads it. After a value changes, those readers must be
 * recompiled or they keep the old number. Each nested class uses its own numeric band, and the
 * four bands do not overlap. Within each class, declaration order does not follow numeric order.
 */
package com.gi.selnodor.standalone;

/**
 * The nested classes are static, so a field is reached as AppResourceIds.StringIds.app_name with
 * no outer instance. Several names appear in more than one nested class with different numbers,
 * for example time_remaining, splash, options and restoring_transactions. The class qualifier
 * alone decides which number a reference gets, so static-importing two nested classes makes such
 * names ambiguous.
 */
public final class AppResourceIds {
	/**
	 * The 164 constants here take every integer from 2131099648 through 2131099811 exactly once,
	 * so no two string names share a value and the band has no gaps. Because they are compile-time
	 * constants, they can serve as case labels in a switch over an int.
	 */
	public static final class StringIds {
		/**
		 * The constants from here through common_open_on_phone run in declaration order, one
		 * apart: 28 values from 2131099648 to 2131099675. Adding a constant in the middle of this
		 * run would need a number that is already taken.
		 */
		public static final int common_android_wear_notification_needs_update_text=2131099648;
		public static final int common_android_wear_update_text=2131099649;
		public static final int common_android_wear_update_title=2131099650;
		public static final int common_google_play_services_enable_button=2131099651;
	    public static final int common_google_play_services_enable_text=2131099652;
	    public static final int common_google_play_services_enable_title=2131099653;
	    public static final int common_google_play_services_error_notification_requested_by_msg=2131099654;
	    public static final int common_google_play_services_install_button=2131099655;
	    public static final int common_google_play_services_install_text_phone=2131099656;
	    public static final int common_google_play_services_install_text_tablet=2131099657;
	    public static final int common_google_play_services_install_title=2131099658;
	    public static final int common_google_play_services_invalid_account_text=2131099659;
	    public static final int common_google_play_services_invalid_account_title=2131099660;
	    public static final int common_google_play_services_needs_enabling_title=2131099661;
	    public static final int common_google_play_services_network_error_text=2131099662;
	    public static final int common_google_play_services_network_error_title=2131099663;
	    public static final int common_google_play_services_notification_needs_installation_title=2131099664;
	    public static final int common_google_play_services_notification_needs_update_title=2131099665;
	    public static final int common_google_play_services_notification_ticker=2131099666;
	    public static final int common_google_play_services_sign_in_failed_text=2131099667;
	    public static final int common_google_play_services_sign_in_failed_title=2131099668;
	    public static final int common_google_play_services_unknown_issue=2131099669;
	    public static final int common_google_play_services_unsupported_text=2131099670;
	    public static final int common_google_play_services_unsupported_title=2131099671;
	    public static final int common_google_play_services_update_button=2131099672;
	    public static final int common_google_play_services_update_text=2131099673;
	    public static final int common_google_play_services_update_title=2131099674;
	    public static final int common_open_on_phone=2131099675;
	    /**
	     * This takes 2131099678, not 2131099676. The two values after common_open_on_phone belong
	     * to common_signin_button_text (2131099676) and common_signin_button_text_long
	     * (2131099677), declared further down.
	     */
	    public static final int commono_google_play_services_api_unavailable_text=2131099678;
	    /**
	     * app_name (2131099727) sits numerically between welcome (2131099726) and billing_agree
	     * (2131099728), though it is declared far from both. Moving a declaration never changes
	     * its number.
	     */
	    public static final int app_name=2131099727;
	    /**
	     * The activity_ constants form one consecutive run in declaration order, 22 values from
	     * 2131099776 to 2131099797. Their positions in the numbering therefore match their
	     * positions in the list.
	     */
	    public static final int activity_actionmanagertest=2131099776;
	    public static final int activity_actionstest=2131099777;
	    public static final int activity_atlastest=2131099778;
	    public static final int activity_box2dtest=2131099779;
	    public static final int activity_clickandmovetest=2131099780;
	    public static final int activity_cocosnodetest=2131099781;
	    public static final int activity_drawprimitivestest=2131099782;
	    public static final int activity_easeactionstest=2131099783;
	    public static final int activity_effectsadvancedtest=2131099784;
	    public static final int activity_effectstest=2131099785;
	    public static final int activity_jbox2dtest=2131099786;
	    public static final int activity_menutest=2131099787;
	    public static final int activity_motionstreaktest=2131099788;
	    public static final int activity_parallaxtest=2131099789;
	    public static final int activity_particletest=2131099790;
	    public static final int activity_rotateworldtest=2131099791;
	    public static final int activity_scenetest=2131099792;
	    public static final int activity_schedulertest=2131099793;
	    public static final int activity_soundenginetest=2131099794;
	    public static final int activity_spritestest=2131099795;
	    public static final int activity_tilemaptest=2131099796;
	    public static final int activity_transitionstest=2131099797;
	    /**
	     * hello (2131099807) is declared just before welcome (2131099726), a drop of 81. This
	     * shows that neighbouring declarations can be far apart numerically.
	     */
	    public static final int hello=2131099807;
	    public static final int welcome=2131099726;
	    public static final int two_handed_sword=2131099723;
	    /**
	     * updateAvailableMessage (2131099724) and updateClient (2131099725) are adjacent, just
	     * below welcome (2131099726). two_handed_sword (2131099723) is just below them.
	     */
	    public static final int updateAvailableMessage=2131099724;
	    public static final int updateClient=2131099725;
	    /**
	     * potions (2131099716) lies inside the block used by items_for_sale and items_you_own
	     * (2131099712 and 2131099713), learn_more (2131099714), parentalControlMessage
	     * (2131099715) and the rate_app_dialog buttons (2131099717 to 2131099719).
	     */
	    public static final int potions=2131099716;
    	public static final int items_for_sale=2131099712;
    	public static final int items_you_own=2131099713;
		public static final int recent_transactions=2131099720;
		public static final int restoring_transactions=2131099721;
		public static final int select_item=2131099722;
		/**
		 * edit_payload is 2131099707. Its companions edit_payload_accept, edit_payload_clear and
		 * edit_payload_title, declared later, take the next three values, 2131099708 to
		 * 2131099710.
		 */
		public static final int edit_payload=2131099707;
		/**
		 * Each message/title pair here puts the message one below its title: create_calendar
		 * 2131099804/2131099805 and store_picture 2131099810/2131099811. The rate_app_dialog pair
		 * follows the same rule at 2131099808/2131099809.
		 */
		public static final int create_calendar_message=2131099804;
		public static final int create_calendar_title=2131099805;
		public static final int store_picture_message=2131099810;
		public static final int store_picture_title=2131099811;
		/**
		 * These two fill 2131099676 and 2131099677, between common_open_on_phone (2131099675) and
		 * commono_google_play_services_api_unavailable_text (2131099678).
		 */
		public static final int common_signin_button_text=2131099676;
		public static final int common_signin_button_text_long=2131099677;
		public static final int wallet_buy_button_place_holder=2131099774;
		/**
		 * The dialog title (2131099809) and message (2131099808) sit near the top of the band,
		 * while its three buttons use 2131099717 to 2131099719. The button numbers cannot be
		 * worked out from the title number.
		 */
		public static final int rate_app_dialog_title=2131099809;
		public static final int rate_app_dialog_message=2131099808;
		/**
		 * Among the buttons, numeric order is negative (2131099717), neutral (2131099718),
		 * positive (2131099719), which is the reverse of the declaration order here.
		 */
		public static final int rate_app_dialog_positive_button=2131099719;
		public static final int rate_app_dialog_negative_button=2131099717;
		public static final int rate_app_dialog_neutral_button=2131099718;
    	
		/**
		 * As with the other message/title pairs, the message (2131099705) is one below the title
		 * (2131099706). buy (2131099704) is one below the message.
		 */
		public static final int cannot_connect_title = 2131099706;
		public static final int cannot_connect_message = 2131099705;
		public static final int buy = 2131099704;
		public static final int restore_market_success = 2131099740;
		/**
		 * The billing_not_supported pair uses 2131099702 for the message and 2131099703 for the
		 * title, directly below buy at 2131099704.
		 */
		public static final int billing_not_supported_title = 2131099703;
		public static final int billing_not_supported_message = 2131099702;
		
		
		/**
		 * adsversion (2131099798) is the first value after the activity_ run ends at 2131099797.
		 */
		public static final int adsversion = 2131099798;
		
		/**
		 * back, capital_no, capital_yes and dialog_exit_text hold four consecutive values,
		 * 2131099679 to 2131099682, although the last two are declared at the end of the class.
		 */
		public static final int back = 2131099679;
		public static final int learn_more = 2131099714;
		/**
		 * help_url (2131099711) is adjacent to edit_payload_title (2131099710) and items_for_sale
		 * (2131099712). It has no numeric tie to the help* constants, which start at 2131099683.
		 */
		public static final int help_url = 2131099711;
		public static final int parentalControlMessage = 2131099715;
		public static final int edit_payload_title = 2131099710;
		public static final int edit_payload_accept = 2131099708;
		public static final int edit_payload_clear = 2131099709;
		/**
		 * The billing_ group takes 2131099728 to 2131099731 in the order agree, cancel, message,
		 * sync. billing_message is declared separately below, so the declared order differs from
		 * the numeric order.
		 */
		public static final int billing_agree = 2131099728;
		public static final int billing_cancel = 2131099729;
		public static final int billing_sync = 2131099731;
		public static final int capital_no = 2131099680;
		
		public static final int billing_message = 2131099730;
		/**
		 * The inapp_ values run cancel 2131099734, fail 2131099735, restoring 2131099736. That is
		 * the reverse of their declaration order.
		 */
		public static final int inapp_restoring = 2131099736;
		public static final int inapp_fail = 2131099735;
		public static final int inapp_cancel = 2131099734;
		/**
		 * kilobytes_per_second (2131099737) sits between inapp_restoring (2131099736) and
		 * notification_download_complete (2131099738).
		 */
		public static final int kilobytes_per_second = 2131099737;

		/**
		 * notification_download_failed (2131099739) is one above notification_download_complete
		 * (2131099738), even though it is declared first.
		 */
		public static final int notification_download_failed = 2131099739;
		public static final int notification_download_complete = 2131099738;

		/**
		 * amazon_inapp_not_available (2131099799) and the android_test_ constants share one run:
		 * canceled 2131099800, item_unavailable 2131099801, purchased 2131099802, refunded
		 * 2131099803.
		 */
		public static final int android_test_item_unavailable = 2131099801;
		public static final int amazon_inapp_not_available = 2131099799;

		/**
		 * The 18 state_ constants fill 2131099741 to 2131099758 with no gaps. Numerically they
		 * follow the alphabetical order of their names, for example state_completed 2131099741,
		 * state_connecting 2131099742, state_idle 2131099750, state_unknown 2131099758.
		 * Declaration order differs, so the position of a name in this list says nothing about its
		 * number.
		 */
		public static final int state_idle = 2131099750;
		public static final int state_fetching_url = 2131099749;
		public static final int state_connecting = 2131099742;
		public static final int state_downloading = 2131099743;
		public static final int state_completed = 2131099741;
		public static final int state_paused_network_unavailable = 2131099753;
		public static final int state_paused_by_request = 2131099751;
		public static final int state_paused_wifi_unavailable = 2131099757;
		public static final int state_paused_wifi_disabled = 2131099756;
		public static final int state_paused_roaming = 2131099754;
		public static final int state_paused_sdcard_unavailable = 2131099755;
		/**
		 * The failed states cluster numerically: state_failed 2131099744, cancelled 2131099745,
		 * fetching_url 2131099746, sdcard_full 2131099747, unlicensed 2131099748. The paused
		 * states cluster at 2131099751 to 2131099757.
		 */
		public static final int state_failed_fetching_url = 2131099746;
		public static final int state_failed_unlicensed = 2131099748;
		public static final int state_failed = 2131099744;
		public static final int state_failed_sdcard_full = 2131099747;
		public static final int state_failed_cancelled = 2131099745;
		public static final int state_paused_network_setup_failure = 2131099752;
		public static final int state_unknown = 2131099758;
		/**
		 * The text_ and time_remaining constants continue straight after state_unknown, from
		 * text_button_cancel at 2131099759 to time_remaining_notification at 2131099773.
		 * wallet_buy_button_place_holder (2131099774) and accept (2131099775) close the run before
		 * the activity_ block.
		 */
		public static final int text_button_cancel_verify = 2131099760;
		public static final int text_button_wifi_settings = 2131099764;
		public static final int text_button_resume_cellular = 2131099763;
		public static final int text_paused_cellular = 2131099766;
		public static final int text_paused_cellular_2 = 2131099767;
		public static final int text_verifying_download = 2131099771;
		public static final int text_validation_complete = 2131099769;
		public static final int text_validation_failed = 2131099770;
		public static final int text_download = 2131099765;
		public static final int text_button_pause = 2131099761;
		public static final int text_button_resume = 2131099762;
		public static final int text_time = 2131099768;
		/**
		 * StringIds.time_remaining (2131099772) shares its name with ViewIds.time_remaining
		 * (2131427452). The two are unrelated fields, told apart only by the nested class.
		 */
		public static final int time_remaining = 2131099772;
		public static final int time_remaining_notification = 2131099773;
		public static final int text_button_cancel = 2131099759;

		/**
		 * These three belong to the 2131099799 to 2131099803 run begun by
		 * amazon_inapp_not_available and android_test_item_unavailable. purchased is 2131099802,
		 * canceled 2131099800 and refunded 2131099803.
		 */
		public static final int android_test_purchased = 2131099802;
		public static final int android_test_canceled = 2131099800;
		public static final int android_test_refunded = 2131099803;
		
		/**
		 * The message name is used exactly as spelled. The pair is 2131099732 for the message and
		 * 2131099733 for the title, between billing_sync (2131099731) and inapp_cancel
		 * (2131099734).
		 */
		public static final int dialog_export_image_to_file_mesagge = 2131099732;
		public static final int dialog_export_image_to_file_title = 2131099733;
		
		/**
		 * decline (2131099806) and accept (2131099775) are declared together but lie 31 apart.
		 */
		public static final int decline = 2131099806;
		public static final int accept = 2131099775;
		
		/**
		 * The seven menu constants fill 2131099695 to 2131099701. In that band OFF comes before
		 * ON, followed by Exit, Games, Help, Rate and Scenes.
		 */
		public static final int menuExit= 2131099697;
		
		/**
		 * menuEffectsON is 2131099696, one above menuEffectsOFF at 2131099695, even though ON is
		 * declared first.
		 */
		public static final int menuEffectsON = 2131099696;
		public static final int menuRate = 2131099700;
		public static final int menuScenes = 2131099701;
		public static final int menuEffectsOFF = 2131099695;
		public static final int menuHelp = 2131099699;
		public static final int menuGames = 2131099698;
		
		/**
		 * For each of the six help topics, Title is one above Text. For example, helpScenesText
		 * 2131099691 gives helpScenesTitle 2131099692, and helpBackText 2131099683 gives
		 * helpBackTitle 2131099684. The whole set fills 2131099683 to 2131099694.
		 */
		public static final int helpScenesTitle = 2131099692;
		public static final int helpScenesText = 2131099691;
		public static final int helpGamesTitle = 2131099688;
		public static final int helpGamesText = 2131099687;
		public static final int helpRateTitle = 2131099690;
		public static final int helpRateText = 2131099689;
		public static final int helpBackTitle = 2131099684;
		public static final int helpBackText = 2131099683;
		public static final int helpExitTitle = 2131099686;
		public static final int helpExitText = 2131099685;
		/**
		 * The Sound pair is declared text first (2131099693) and then title (2131099694). It ends
		 * the help run directly below menuEffectsOFF (2131099695).
		 */
		public static final int helpSoundText = 2131099693;
		public static final int helpSoundTitle = 2131099694;
		
		/**
		 * capital_yes (2131099681) is one above capital_no (2131099680), which is declared much
		 * earlier.
		 */
		public static final int capital_yes = 2131099681;
		
		/**
		 * dialog_exit_text (2131099682) is the last of the back/capital_no/capital_yes run and
		 * sits directly below helpBackText (2131099683).
		 */
		public static final int dialog_exit_text = 2131099682;
	}
	
	/**
	 * View identifiers run from 2131427328 (none) to 2131427455 (description), with gaps. For
	 * example, nothing in this class uses 2131427396 to 2131427399. Unlike StringIds, the band is
	 * not filled densely.
	 */
	public static final class ViewIds {
		/**
		 * holo_dark and holo_light (2131427336 and 2131427337) sit inside a run from none
		 * (2131427328) to strict_sandbox (2131427340). In that run, numeric order does not match
		 * the declared order; for example, terrain (2131427335) is numerically below the holo
		 * pair.
		 */
		public static final int holo_dark=2131427336;
		public static final int holo_light=2131427337;
		public static final int terrain=2131427335;
		public static final int satellite = 2131427334;
		public static final int hybrid = 2131427332;
		public static final int normal = 2131427333;
		/**
		 * none holds 2131427328, the lowest value in this class.
		 */
		public static final int none = 2131427328;
	    public static final int slide = 2131427329;
		public static final int adjust_height = 2131427330;
		public static final int adjust_width = 2131427331;
		/**
		 * production, sandbox and strict_sandbox are consecutive, 2131427338 to 2131427340, in
		 * declaration order.
		 */
		public static final int production=2131427338;
		public static final int sandbox=2131427339;
		public static final int strict_sandbox=2131427340;
		/**
		 * match_parent and wrap_content (2131427343 and 2131427344) are separated from
		 * strict_sandbox (2131427340) by buyButton and selectionDetails, which are declared
		 * further down.
		 */
		public static final int match_parent=2131427343;
		public static final int wrap_content=2131427344;
		/**
		 * book_now through monochrome run consecutively from 2131427345 to 2131427351 in
		 * declaration order.
		 */
		public static final int book_now=2131427345;
		public static final int buy_now=2131427346;
		public static final int buy_with_google=2131427347;
		public static final int donate_with_google=2131427348;
		public static final int classic=2131427349;
		public static final int grayscale=2131427350;
		public static final int monochrome=2131427351;
		/**
		 * ImageViewMasTouchy (2131427377) sits numerically just after
		 * LinearLayoutDialogIrAMasTouchy (2131427376) and just before layoutMain (2131427378).
		 */
		public static final int ImageViewMasTouchy=2131427377;
		/**
		 * text is 2131427362 and title is 2131427361, one below it. image (2131427359) is
		 * separated from title by linearLayout1 (2131427360).
		 */
		public static final int text=2131427362;
		public static final int title=2131427361;
		public static final int image=2131427359;
		/**
		 * buyButton (2131427341) and selectionDetails (2131427342) fill the two values between
		 * strict_sandbox and match_parent.
		 */
		public static final int buyButton=2131427341;
		public static final int selectionDetails=2131427342;
		/**
		 * buttonRow (2131427393) belongs to the download-screen run from layoutDialogDownload
		 * (2131427379) to wifiSettingsButton (2131427395), which ends the dense part of this
		 * class.
		 */
		public static final int buttonRow=2131427393;
		/**
		 * pauseButton (2131427387) and cancelButton (2131427388) follow progressTimeRemaining
		 * (2131427386) in the numbering.
		 */
		public static final int pauseButton = 2131427387;
		public static final int cancelButton = 2131427388;
		public static final int resumeOverCellular = 2131427394;
		public static final int textPausedParagraph1 = 2131427391;
		public static final int textPausedParagraph2 = 2131427392;
		public static final int scrollView1 = 2131427389;
		public static final int approveCellular = 2131427390;
		/**
		 * downloaderDashboard (2131427381) lies between statusText (2131427380) and
		 * progressAsFraction (2131427382).
		 */
		public static final int downloaderDashboard = 2131427381;
		public static final int statusText = 2131427380;
		public static final int layoutDialogDownload = 2131427379;
		/**
		 * progressBar (2131427383) and progress_bar (2131427454) are separate fields with separate
		 * values. Names that differ only in case and underscores are easy to swap.
		 */
		public static final int progressBar = 2131427383;
		public static final int progressAsFraction = 2131427382;
		public static final int progressAsPercentage = 2131427384;
		public static final int progressAverageSpeed = 2131427385;
		public static final int progressTimeRemaining = 2131427386;
		public static final int wifiSettingsButton = 2131427395;
		/**
		 * notificationLayout opens the last run, 2131427449 to 2131427455, which ends with
		 * description. Declared order differs; for example, progress_text (2131427451) is
		 * numerically below progress_bar (2131427454).
		 */
		public static final int notificationLayout = 2131427449;
		public static final int appIcon = 2131427450;
		public static final int description = 2131427455;
		public static final int progress_bar = 2131427454;
		public static final int progress_bar_frame = 2131427453;
		public static final int progress_text = 2131427451;
		/**
		 * ViewIds.time_remaining is 2131427452. The StringIds field with the same name holds a
		 * different number, 2131099772.
		 */
		public static final int time_remaining = 2131427452;
		
		/**
		 * The promo group fills 2131427352 to 2131427358, starting at layoutAdsGroup (2131427352)
		 * and ending at layout (2131427358). LinearLayoutLibro (2131427363) sits above image,
		 * linearLayout1, title and text.
		 */
		public static final int LayoutPromo = 2131427353;
		public static final int LinearLayoutLibro = 2131427363;
		public static final int layoutAdsGroup = 2131427352;
		public static final int imageViewPromo  = 2131427355;
		public static final int closeButton  = 2131427354;
		public static final int installButton  = 2131427356;
		public static final int linearLayout1  = 2131427360;
		public static final int layout  = 2131427358;
		public static final int webViewCrossPromo  = 2131427357;
		/**
		 * btRestore (2131427368) is not adjacent to the other billing dialog views, btClose
		 * (2131427364), txtBillingMessage (2131427365) and btAgree (2131427366).
		 * TextViewDialogExitYes (2131427367) lies between them.
		 */
		public static final int btRestore  = 2131427368;
		public static final int btClose  = 2131427364;
		public static final int btAgree  = 2131427366;
		/**
		 * imageViewLoading (2131427425) stands alone. Nothing else in this class uses 2131427402
		 * to 2131427424 or 2131427426 to 2131427435.
		 */
		public static final int imageViewLoading  = 2131427425;
		public static final int txtBillingMessage  = 2131427365;
		/**
		 * The exit-dialog views use 2131427367, 2131427369 and 2131427370 for the text views and
		 * 2131427371/2131427372 for the Yes/No layouts. Yes comes before No in both pairs.
		 */
		public static final int TextViewDialogExitYes  = 2131427367;
		public static final int TextViewDialogExitNo  = 2131427369;
		public static final int TextViewDialogExitMessage  = 2131427370;
		public static final int LinearLayoutDialogExitNo =  2131427372;
		public static final int LinearLayoutDialogExitYes =  2131427371;
		/**
		 * LinearLayoutDialogVolverAlCuento (2131427374) and imageViewVolverAlCuento (2131427375)
		 * come right after linearLayoutPpalMoreTouchy (2131427373).
		 */
		public static final int LinearLayoutDialogVolverAlCuento =  2131427374;
		public static final int imageViewVolverAlCuento =  2131427375;
		public static final int linearLayoutPpalMoreTouchy = 2131427373;
		public static final int LinearLayoutDialogIrAMasTouchy = 2131427376;
		public static final int layoutMain = 2131427378;
		/**
		 * LinearLayoutRate and linearLayoutGames (2131427400 and 2131427401) come after a
		 * four-value gap above wifiSettingsButton (2131427395).
		 */
		public static final int LinearLayoutRate = 2131427400;
		public static final int linearLayoutGames = 2131427401;
		
		/**
		 * progress_async_task_bar_container (2131427439) is numerically after the three tabs
		 * fields (2131427436 to 2131427438), though it is declared before them.
		 */
		public static final int progress_async_task_bar_container = 2131427439;
		public static final int tabsLayout = 2131427436;
		public static final int tabsImage = 2131427437;
		public static final int tabsText = 2131427438;
		
		/**
		 * start and the scene navigation fields run consecutively from 2131427440 to 2131427443 in
		 * declaration order.
		 */
		public static final int start = 2131427440;
		public static final int scene_back_button = 2131427441;
		public static final int scenes_grid= 2131427442;
		public static final int scene_next_button= 2131427443;
		
		/**
		 * The five screenshots_grid_item fields run consecutively from 2131427444 to 2131427448 in
		 * declaration order, just below notificationLayout (2131427449).
		 */
		public static final int screenshots_grid_item_bg_on= 2131427444;
		public static final int screenshots_grid_item_bg_off= 2131427445;
		public static final int screenshots_grid_item_image= 2131427446;
		public static final int screenshots_grid_item_image_number= 2131427447;
		public static final int screenshots_grid_item_text_number= 2131427448;
	}
	
	/**
	 * Drawable identifiers span 2130837504 (anim_loading_1) to 2130837848 (win_dialog_bkg_hd).
	 * Many SD images have an _hd twin, but the number gap between twins varies, so one identifier
	 * cannot be computed from the other.
	 */
	public static final class DrawableIds {
		/**
		 * The plus-one icons take 2130837660 to 2130837663 in the order medium, small, standard,
		 * tall. That is not the declared order.
		 */
		public static final int ic_plusone_small_off_client=2130837661;
		public static final int ic_plusone_medium_off_client=2130837660;
		public static final int ic_plusone_standard_off_client=2130837662;
		public static final int ic_plusone_tall_off_client=2130837663;
		/**
		 * The common_ drawables form one run of 26 consecutive values in declaration order,
		 * 2130837561 to 2130837586.
		 */
		public static final int common_full_open_on_phone=2130837561;
		public static final int common_ic_googleplayservices=2130837562;
		public static final int common_signin_btn_icon_dark=2130837563;
		public static final int common_signin_btn_icon_disabled_dark=2130837564;
		public static final int common_signin_btn_icon_disabled_focus_dark=2130837565;
		public static final int common_signin_btn_icon_disabled_focus_light=2130837566;
		public static final int common_signin_btn_icon_disabled_light=2130837567;
		public static final int common_signin_btn_icon_focus_dark=2130837568;
		public static final int common_signin_btn_icon_focus_light=2130837569;
		public static final int common_signin_btn_icon_light=2130837570;
		public static final int common_signin_btn_icon_normal_dark=2130837571;
		public static final int common_signin_btn_icon_normal_light=2130837572;
		public static final int common_signin_btn_icon_pressed_dark=2130837573;
		public static final int common_signin_btn_icon_pressed_light=2130837574;
		public static final int common_signin_btn_text_dark=2130837575;
		public static final int common_signin_btn_text_disabled_dark=2130837576;
		public static final int common_signin_btn_text_disabled_focus_dark=2130837577;
		public static final int common_signin_btn_text_disabled_focus_light=2130837578;
		public static final int common_signin_btn_text_disabled_light=2130837579;
		public static final int common_signin_btn_text_focus_dark=2130837580;
		public static final int common_signin_btn_text_focus_light=2130837581;
		public static final int common_signin_btn_text_light=2130837582;
		public static final int common_signin_btn_text_normal_dark=2130837583;
		public static final int common_signin_btn_text_normal_light=2130837584;
		public static final int common_signin_btn_text_pressed_dark=2130837585;
		public static final int common_signin_btn_text_pressed_light=2130837586;
		/**
		 * powered_by_google_dark and _light are adjacent, 2130837699 and 2130837700.
		 */
		public static final int powered_by_google_dark=2130837699;
		public static final int powered_by_google_light=2130837700;
		public static final int default_screenshot=2130837604;
	    /**
	     * In each on/off pair here, on is one above off: sound 2130837839/2130837838, resume
	     * 2130837823/2130837822, scene 2130837828/2130837827. help, vote, pages, bookshelf and
	     * bookgames follow the same rule.
	     */
	    public static final int sound_on=2130837839;
	    public static final int sound_off=2130837838;
	    public static final int resume_on=2130837823;
	    public static final int resume_off=2130837822;
	    public static final int scene_on=2130837828;
	    public static final int scene_off=2130837827;
	    /**
	     * Each language has four shop demo values, ordered off, on, off_hd, on_hd. For de these
	     * are 2130837600 to 2130837603. The en set has a fifth, en_shop_demo_of_copia_hd
	     * (2130837606), so en spans 2130837606 to 2130837610.
	     */
	    public static final int de_shop_demo_on_hd=2130837603;
	    public static final int de_shop_demo_off_hd=2130837601;
	    public static final int en_shop_demo_on_hd=2130837610;
	    public static final int en_shop_demo_off_hd=2130837608;
	    public static final int en_shop_demo_of_copia_hd=2130837606;
	    public static final int fr_shop_demo_on_hd=2130837630;
	    public static final int fr_shop_demo_off_hd=2130837628;
	    public static final int es_shop_demo_on_hd=2130837614;
	    public static final int es_shop_demo_off_hd=2130837612;
	    /**
	     * The it shop demo set (2130837669 to 2130837672) is far from the de/en/es set and the fr
	     * set, so the languages do not share one stride.
	     */
	    public static final int it_shop_demo_on_hd=2130837672;
	    public static final int it_shop_demo_off_hd=2130837670;
	    public static final int de_shop_demo_on=2130837602;
	    public static final int de_shop_demo_off=2130837600;
	    public static final int en_shop_demo_on=2130837609;
	    public static final int en_shop_demo_off=2130837607;
	    public static final int fr_shop_demo_on=2130837629;
	    public static final int fr_shop_demo_off=2130837627;
	    public static final int es_shop_demo_on=2130837613;
	    public static final int es_shop_demo_off=2130837611;
	    public static final int it_shop_demo_on=2130837671;
	    public static final int it_shop_demo_off=2130837669;
	    /**
	     * options (2130837684) sits just below the options_tabs_ block and differs from
	     * LayoutIds.options (2130903063).
	     */
	    public static final int options=2130837684;
	    public static final int help_on=2130837658;
	    public static final int help_off=2130837657;
	    
	    /**
	     * The options_tabs_ drawables fill 2130837685 to 2130837696. sound_effects is 2130837694,
	     * with off at 2130837695 and on at 2130837696.
	     */
	    public static final int options_tabs_bg=2130837687;
	    public static final int options_tab_bg_selector_transparent=2130837685;
	    public static final int options_tab_text_selector=2130837686;
	    public static final int options_tabs_ic_selector_back=2130837688;
	    public static final int options_tabs_ic_selector_exit=2130837689;
	    public static final int options_tabs_ic_selector_games=2130837690;
	    public static final int options_tabs_ic_selector_help=2130837691;
	    public static final int options_tabs_ic_selector_rate=2130837692;
	    public static final int options_tabs_ic_selector_scenes=2130837693;
	    public static final int options_tabs_ic_selector_sound_effects=2130837694;
	    public static final int options_tabs_ic_selector_sound_effects_on=2130837696;
	    public static final int options_tabs_ic_selector_sound_effects_off=2130837695;
	    
	    /**
	     * background_demo (2130837514) has its _hd twin at 2130837515, declared in the HD section.
	     */
	    public static final int background_demo = 2130837514;
	    
	    /**
	     * bg_alert (2130837517) sits between banner_bg (2130837516) and billing_dialog_bt_close
	     * (2130837518).
	     */
	    public static final int bg_alert = 2130837517;
	    public static final int win_dialog_bkg = 2130837847;
	    
	    public static final int ico_promotional = 2130837665;
	    /**
	     * btn_games_hd (2130837549) and btn_games_touch_hd (2130837550) are adjacent, though the
	     * touch variant is declared in the HD section below.
	     */
	    public static final int btn_games_hd = 2130837549; 
	    public static final int ico_notification = 2130837664;
	    public static final int ic_launcher = 2130837659;
	    public static final int icon = 2130837667;
	    public static final int notify_panel_notification_icon_bg = 2130837683;
	    
	    /**
	     * dialog_confirm_exit (2130837605) is far from its button drawables, 2130837559 and the
	     * pressed variant 2130837560.
	     */
	    public static final int dialog_confirm_exit = 2130837605;
	    public static final int button_dialog_confirm_exit = 2130837559;
	    public static final int button_dialog_confirm_exit_pressed = 2130837560;

	    public static final int boton_back = 2130837523;
	    public static final int boton_back_touch = 2130837525;
	    
	    /**
	     * The five SD boton_mas_touchy values are consecutive in the order de, en, es, fr, it: de
	     * is 2130837532 and it is 2130837536. The declared order starts with es.
	     */
	    public static final int boton_mas_touchy_sd_es = 2130837534;
	    public static final int boton_mas_touchy_sd_en = 2130837533;
	    public static final int boton_mas_touchy_sd_fr = 2130837535;
	    public static final int boton_mas_touchy_sd_de = 2130837532;
	    public static final int boton_mas_touchy_sd_it = 2130837536;
	    
	    /**
	     * The SD boton_volver_al_cuento values run de to it in declaration order, from 2130837542
	     * to 2130837546.
	     */
	    public static final int boton_volver_al_cuento_sd_de = 2130837542;
	    public static final int boton_volver_al_cuento_sd_en = 2130837543;
	    public static final int boton_volver_al_cuento_sd_es = 2130837544;
	    public static final int boton_volver_al_cuento_sd_fr = 2130837545;
	    public static final int boton_volver_al_cuento_sd_it = 2130837546;

	    public static final int remove_ads = 2130837821;
	    
		// SD drawables
	    public static final int mascara_juegos = 2130837679;
	    /**
	     * The SD mask pair is 2130837679 and 2130837680. The HD pair uses 2130837682 for
	     * mascara_juegos_hd and 2130837681 for mascara_juegos_2_hd, which is the reverse order.
	     */
	    public static final int mascara_juegos_2 = 2130837680;
	    
	    /**
	     * The SD and HD variants interleave, as in btn_save_disk 2130837551, btn_save_disk_hd
	     * 2130837552, btn_save_disk_hl 2130837553, btn_save_disk_hl_hd 2130837554. The send_mail
	     * set does the same from 2130837555 to 2130837558.
	     */
	    public static final int btn_save_disk = 2130837551;
	    public static final int btn_save_disk_hl = 2130837553;
	    public static final int btn_send_mail = 2130837555;
	    public static final int btn_send_mail_hl = 2130837557;
		
	    /**
	     * bookgames (off 2130837519, on 2130837520) comes numerically just before bookshelf (off
	     * 2130837521, on 2130837522), and on is one above off in both.
	     */
	    public static final int bookshelf_off = 2130837521;
	    public static final int bookshelf_on = 2130837522;
	    public static final int bookgames_on = 2130837520;
	    public static final int bookgames_off = 2130837519;
	    public static final int pages_off = 2130837697;
	    public static final int pages_on = 2130837698;
	    
	    // HD drawables
	    public static final int mascara_juegos_hd = 2130837682;
	    /**
	     * mascara_juegos_2_hd (2130837681) is numerically below mascara_juegos_hd (2130837682).
	     */
	    public static final int mascara_juegos_2_hd = 2130837681;
	    public static final int background_demo_hd = 2130837515;
	    public static final int ico_promotional_hd = 2130837666;
	    
	    public static final int btn_games_touch_hd = 2130837550;
	    /**
	     * back_btn_hd and back_btn_touch_hd (2130837512 and 2130837513) are not the same fields as
	     * boton_back_hd (2130837524) and boton_back_touch_hd (2130837526).
	     */
	    public static final int back_btn_hd = 2130837512;
	    public static final int back_btn_touch_hd = 2130837513;
	    
	    /**
	     * The HD boton_mas_touchy values run de 2130837527 to it 2130837531, in the same language
	     * order as the SD set. The HD set sits five below the SD set, not one above.
	     */
	    public static final int boton_mas_touchy_hd_en = 2130837528;
	    public static final int boton_mas_touchy_hd_es = 2130837529;
	    public static final int boton_mas_touchy_hd_fr = 2130837530;
	    public static final int boton_mas_touchy_hd_de = 2130837527;
	    public static final int boton_mas_touchy_hd_it = 2130837531;
	    
	    /**
	     * The HD boton_volver_al_cuento values run de 2130837537 to it 2130837541, each five below
	     * its SD twin; for example, de is 2130837537 against 2130837542.
	     */
	    public static final int boton_volver_al_cuento_hd_en = 2130837538;
	    public static final int boton_volver_al_cuento_hd_es = 2130837539;
	    public static final int boton_volver_al_cuento_hd_fr = 2130837540;
	    public static final int boton_volver_al_cuento_hd_de = 2130837537;
	    public static final int boton_volver_al_cuento_hd_it = 2130837541;
	    
	    /**
	     * The plain and touch variants pair with an offset of one: boton_back 2130837523 and
	     * boton_back_hd 2130837524, boton_back_touch 2130837525 and boton_back_touch_hd
	     * 2130837526.
	     */
	    public static final int boton_back_hd = 2130837524;
	    public static final int boton_back_touch_hd = 2130837526;
	    /**
	     * flecha and flecha_menu each have their _hd twin one above: flecha 2130837615/2130837616
	     * and flecha_menu 2130837617/2130837618.
	     */
	    public static final int flecha_menu = 2130837617;
	    public static final int flecha_menu_hd = 2130837618;
	    public static final int flecha = 2130837615;
	    public static final int flecha_hd = 2130837616;
	    public static final int btn_save_disk_hd = 2130837552;
	    public static final int btn_save_disk_hl_hd = 2130837554;
	    public static final int btn_send_mail_hd = 2130837556;
	    public static final int btn_send_mail_hl_hd = 2130837558;
	    
	    // Drawables publication menu
	    // HD
	    public static final int fondo_bandas_arriba = 2130837620;
	    /**
	     * The five fondo_bandas values fill 2130837619 to 2130837623 in the order abajo, arriba,
	     * center, der, izq, which is not their declared order.
	     */
	    public static final int fondo_bandas_abajo = 2130837619;
	    public static final int fondo_bandas_izq = 2130837623;
	    public static final int fondo_bandas_der = 2130837622;
	    public static final int fondo_bandas_center = 2130837621;
	    /**
	     * fondo_defecto (2130837624) is followed by fondo_mas_touchy (2130837625) and
	     * fondo_mas_touchy_hd (2130837626).
	     */
	    public static final int fondo_defecto = 2130837624;
	    public static final int fondo_mas_touchy = 2130837625;
	    public static final int fondo_mas_touchy_hd = 2130837626;
	    
	    /**
	     * Almost every publication_menu _hd constant is exactly one above its SD twin; for
	     * example, autoplay_hd is 2130837702 and autoplay is 2130837701. The one exception is
	     * publication_menu__bg, so this offset cannot be used as a rule.
	     */
	    public static final int publication_menu__autoplay_hd = 2130837702;
	    public static final int publication_menu__autoplay_touch_hd = 2130837704;
	    public static final int publication_menu__games_touch_hd = 2130837734;
	    public static final int publication_menu__games_hd = 2130837728;
	    public static final int publication_menu__read_by_myself_hd = 2130837778;
	    public static final int publication_menu__read_by_myself_touch_hd = 2130837780;
	    public static final int publication_menu__read_for_me_hd = 2130837782;
	    public static final int publication_menu__read_for_me_touch_hd = 2130837784;
	    public static final int publication_menu__games_ventana_hd = 2130837736;
	    public static final int publication_menu__games_head_hd = 2130837730;
	    public static final int publication_menu__coloring_head_hd = 2130837714;
	    public static final int publication_menu__differences_head_hd = 2130837718;
	    public static final int publication_menu__drawing_head_hd = 2130837722;
	    public static final int publication_menu__find_head_hd = 2130837724;
	    public static final int publication_menu__maze_head_hd = 2130837738;
	    public static final int publication_menu__pairs_head_hd = 2130837740;
	    public static final int publication_menu__points_head_hd = 2130837772;
	    public static final int publication_menu__puzzle_head_hd = 2130837774;
	    public static final int publication_menu__search_head_hd = 2130837786;
	    public static final int publication_menu__simo_head_hd = 2130837788;
	    public static final int publication_menu__song_head_hd = 2130837790;

	    public static final int publication_menu__play__differences_hd = 2130837748;
	    public static final int publication_menu__play__differences_touch_hd = 2130837750;
	    public static final int publication_menu__play__match_hd = 2130837756;
	    public static final int publication_menu__play__match_touch_hd = 2130837758;
	    public static final int publication_menu__play__pairs_hd = 2130837760;
	    public static final int publication_menu__play__pairs_touch_hd = 2130837762;
	    public static final int publication_menu__play__finding_hd = 2130837752;
	    public static final int publication_menu__play__finding_touch_hd = 2130837754;
	    public static final int publication_menu__play__coloring_hd = 2130837744;
	    public static final int publication_menu__play__coloring_touch_hd = 2130837746;
	    public static final int publication_menu__play__puzzle_hd = 2130837764;
	    public static final int publication_menu__play__puzzle_touch_hd = 2130837766;
	    public static final int publication_menu__play__songs_hd = 2130837768;
	    public static final int publication_menu__play__songs_touch_hd = 2130837770;
	    
	    /**
	     * publication_menu__bg_hd is 2130837712, while its SD twin publication_menu__bg is
	     * 2130837705, a gap of seven. bg_games_hd (2130837707) sits one above bg_games
	     * (2130837706).
	     */
	    public static final int publication_menu__bg_hd = 2130837712;
	    public static final int publication_menu__bg_games_hd = 2130837707;
	    
	    public static final int publication_menu__bg_games_mascara_1_hd = 2130837709;
	    public static final int publication_menu__bg_games_mascara_2_hd = 2130837711;
	    
	    /**
	     * Each flag_hd value is one above its SD twin: eeuu 2130837816, selected 2130837818,
	     * spanish 2130837820.
	     */
	    public static final int publication_menu_flag_eeuu_hd = 2130837816;
	    public static final int publication_menu_flag_spanish_hd = 2130837820;
	    public static final int publication_menu_flag_selected_hd = 2130837818;
		
	    public static final int publication_menu__finding_text_info_hd = 2130837726;
	    public static final int publication_menu__differences_text_info_hd = 2130837720;
	    public static final int publication_menu__coloring_text_info_hd = 2130837716;
	    public static final int publication_menu__puzzle_text_info_hd = 2130837776;
	    public static final int publication_menu__pairs_text_info_hd = 2130837742;
	    
	    public static final int publication_menu__games_text_hd = 2130837732;
	    
	    /**
	     * The HD titulo_ values take the even numbers from 2130837792 to 2130837814, and their SD
	     * twins take the odd numbers directly below.
	     */
	    public static final int publication_menu__titulo_coloring_hd = 2130837792;
	    public static final int publication_menu__titulo_differences_hd = 2130837794;
	    public static final int publication_menu__titulo_drawing_hd = 2130837796;
	    public static final int publication_menu__titulo_find_hd = 2130837798;
	    public static final int publication_menu__titulo_finding_hd = 2130837800;
	    public static final int publication_menu__titulo_maze_hd = 2130837802;
	    public static final int publication_menu__titulo_pairs_hd = 2130837804;
	    public static final int publication_menu__titulo_points_hd = 2130837806;
	    public static final int publication_menu__titulo_puzzle_hd = 2130837808;
	    public static final int publication_menu__titulo_search_hd = 2130837810;
	    public static final int publication_menu__titulo_simon_hd = 2130837812;
	    public static final int publication_menu__titulo_songs_hd = 2130837814;
	    
	    
	    // SD
	    
	    public static final int publication_menu__autoplay = 2130837701;
	    public static final int publication_menu__autoplay_touch = 2130837703;
	    public static final int publication_menu__games_touch = 2130837733;
	    public static final int publication_menu__games = 2130837727;
	    public static final int publication_menu__read_by_myself = 2130837777;
	    public static final int publication_menu__read_by_myself_touch = 2130837779;
	    public static final int publication_menu__read_for_me = 2130837781;
	    public static final int publication_menu__read_for_me_touch = 2130837783;
	    public static final int publication_menu__games_ventana = 2130837735;
	    public static final int publication_menu__games_head = 2130837729;
	    public static final int publication_menu__coloring_head = 2130837713;
	    public static final int publication_menu__differences_head = 2130837717;
	    public static final int publication_menu__drawing_head = 2130837721;
	    public static final int publication_menu__find_head = 2130837723;
	    public static final int publication_menu__maze_head = 2130837737;
	    public static final int publication_menu__pairs_head = 2130837739;
	    public static final int publication_menu__points_head = 2130837771;
	    public static final int publication_menu__puzzle_head = 2130837773;
	    public static final int publication_menu__search_head = 2130837785;
	    public static final int publication_menu__simo_head = 2130837787;
	    public static final int publication_menu__song_head = 2130837789;
	    
	    public static final int publication_menu__play__differences = 2130837747;
	    public static final int publication_menu__play__differences_touch = 2130837749;
	    public static final int publication_menu__play__match = 2130837755;
	    public static final int publication_menu__play__match_touch = 2130837757;
	    public static final int publication_menu__play__pairs = 2130837759;
	    public static final int publication_menu__play__pairs_touch = 2130837761;
	    public static final int publication_menu__play__finding = 2130837751;
	    public static final int publication_menu__play__finding_touch = 2130837753;
	    public static final int publication_menu__play__coloring = 2130837743;
	    public static final int publication_menu__play__coloring_touch = 2130837745;
	    public static final int publication_menu__play__puzzle = 2130837763;
	    public static final int publication_menu__play__puzzle_touch = 2130837765;
	    public static final int publication_menu__play__songs = 2130837767;
	    public static final int publication_menu__play__songs_touch = 2130837769;

	    /**
	     * publication_menu__bg (2130837705) and publication_menu__bg_games (2130837706) are
	     * adjacent, unlike their HD twins.
	     */
	    public static final int publication_menu__bg = 2130837705;
	    public static final int publication_menu__bg_games = 2130837706;
	    
	    public static final int publication_menu__bg_games_mascara_1 = 2130837708;
	    public static final int publication_menu__bg_games_mascara_2 = 2130837710;
	    
	    public static final int publication_menu_flag_eeuu = 2130837815;
	    public static final int publication_menu_flag_spanish = 2130837819;
	    public static final int publication_menu_flag_selected = 2130837817;
	    
	    public static final int publication_menu__finding_text_info = 2130837725;
	    public static final int publication_menu__differences_text_info = 2130837719;
	    public static final int publication_menu__coloring_text_info = 2130837715;
	    public static final int publication_menu__puzzle_text_info = 2130837775;
	    public static final int publication_menu__pairs_text_info = 2130837741;
	    
	    public static final int publication_menu__games_text = 2130837731;
	    
	    public static final int publication_menu__titulo_coloring = 2130837791;
	    public static final int publication_menu__titulo_differences = 2130837793;
	    public static final int publication_menu__titulo_drawing = 2130837795;
	    public static final int publication_menu__titulo_find = 2130837797;
	    public static final int publication_menu__titulo_finding = 2130837799;
	    public static final int publication_menu__titulo_maze = 2130837801;
	    public static final int publication_menu__titulo_pairs = 2130837803;
	    public static final int publication_menu__titulo_points = 2130837805;
	    public static final int publication_menu__titulo_puzzle = 2130837807;
	    public static final int publication_menu__titulo_search = 2130837809;
	    public static final int publication_menu__titulo_simon = 2130837811;
	    public static final int publication_menu__titulo_songs = 2130837813;
	    
	    /**
	     * m_lapiz and m_puzzle have their _hd twins one above: 2130837675/2130837676 and
	     * 2130837677/2130837678.
	     */
	    public static final int m_lapiz = 2130837675;
	    public static final int m_lapiz_hd = 2130837676;
	    public static final int m_puzzle = 2130837677;
	    public static final int m_puzzle_hd = 2130837678;
		/**
		 * The congratulations_ drawables fill 2130837587 to 2130837598, each SD value followed by
		 * its _hd twin. The order is back, coloring, differences, find, pairs, puzzle.
		 */
		public static final int congratulations_back = 2130837587;
		public static final int congratulations_back_hd = 2130837588;
	    public static final int congratulations_differences = 2130837591;
		public static final int congratulations_differences_hd = 2130837592;
		public static final int congratulations_find = 2130837593;
		public static final int congratulations_find_hd = 2130837594;
		public static final int congratulations_coloring = 2130837589;
		public static final int congratulations_coloring_hd = 2130837590;
		public static final int congratulations_puzzle = 2130837597;
		public static final int congratulations_puzzle_hd = 2130837598;
		public static final int congratulations_pairs = 2130837595;
		public static final int congratulations_pairs_hd = 2130837596;
		
		/**
		 * shape_help (2130837836) sits just above the billing shapes at 2130837834 and 2130837835.
		 */
		public static final int shape_help = 2130837836;
		
		/**
		 * The eight loading frames run consecutively in declaration order from 2130837504 to
		 * 2130837511. anim_loading_1 holds the lowest value in this class.
		 */
		public static final int anim_loading_1 = 2130837504;
		public static final int anim_loading_2 = 2130837505;
		public static final int anim_loading_3 = 2130837506;
		public static final int anim_loading_4 = 2130837507;
		public static final int anim_loading_5 = 2130837508;
		public static final int anim_loading_6 = 2130837509;
		public static final int anim_loading_7 = 2130837510;
		public static final int anim_loading_8 = 2130837511;
		
		/**
		 * win_dialog_bkg_hd (2130837848) is the highest value in this class, one above
		 * win_dialog_bkg (2130837847).
		 */
		public static final int win_dialog_bkg_hd = 2130837848;
		
		/**
		 * vote_on (2130837846) is one above vote_off (2130837845), matching the on/off rule of the
		 * other toggles.
		 */
		public static final int vote_on=2130837846;
		public static final int vote_off=2130837845;
		
		/**
		 * DrawableIds.splash (2130837840) and LayoutIds.splash (2130903072) share a name but hold
		 * different numbers.
		 */
		public static final int splash=2130837840;
		
		public static final int banner_bg=2130837516;
		
		/**
		 * list_item_button_exit_selector (2130837673) is not numerically near the exit-dialog
		 * drawables at 2130837559 to 2130837560 and 2130837605.
		 */
		public static final int list_item_button_exit_selector=2130837673;
		/**
		 * The billing dialog drawables split into billing_dialog_bt_close (2130837518) and a
		 * selector/shape run from 2130837833 to 2130837835.
		 */
		public static final int billing_dialog_bt_close= 2130837518;
		public static final int selector_billing_dialog_button= 2130837833;
		public static final int shape_billing_dialog_button= 2130837834;
		public static final int shape_billing_dialog_button_pressed= 2130837835;
		
		/**
		 * bt_bookshelf (2130837547) lies just after the SD boton_volver_al_cuento run, which ends
		 * at 2130837546.
		 */
		public static final int bt_bookshelf=2130837547;
		
		/**
		 * Each scenes_ arrow has its hover variant one above: back 2130837829/2130837830 and next
		 * 2130837831/2130837832.
		 */
		public static final int scenes_back=2130837829;
		public static final int scenes_back_hover=2130837830;
		public static final int scenes_next=2130837831;
		public static final int scenes_next_hover=2130837832;
		
		/**
		 * The scene gallery selectors and scene_number run 2130837824 to 2130837826, between
		 * resume_on (2130837823) and scene_off (2130837827).
		 */
		public static final int scene_gallery_back_selector=2130837824;
		public static final int scene_gallery_next_selector=2130837825;
		public static final int scene_number=2130837826;
	}
	
	/**
	 * The 21 layout identifiers are all distinct, within 2130903040 to 2130903074. They leave
	 * 2130903048, 2130903049, 2130903051 to 2130903061 and 2130903069 unused.
	 */
	public static final class LayoutIds { 
		/**
		 * main (2130903062) is declared first but lies in the upper part of the band, just below
		 * options (2130903063).
		 */
		public static final int main=2130903062;
		/**
		 * custom_notification (2130903043) sits between crosspromowebview (2130903042) and
		 * dialog_billing_agree (2130903044).
		 */
		public static final int custom_notification=2130903043;
		public static final int download=2130903047;
		public static final int splash = 2130903072;
		/**
		 * LayoutIds.restoring_transactions (2130903068) has the same name as
		 * StringIds.restoring_transactions (2131099721), with a different number.
		 */
		public static final int restoring_transactions = 2130903068;
		/**
		 * The ads, crosspromo, dialog and download layouts run consecutively from 2130903040 to
		 * 2130903047. ads_container holds the lowest value in this class.
		 */
		public static final int ads_container= 2130903040;
		public static final int crosspromo= 2130903041;
		public static final int crosspromowebview= 2130903042;
		public static final int dialog_billing_agree= 2130903044;
		public static final int dialog_exit= 2130903045;
		/**
		 * help (2130903050) stands alone between download (2130903047) and main (2130903062).
		 */
		public static final int help= 2130903050;
		public static final int dialog_mas_touchybooks= 2130903046;
		/**
		 * status_bar_ongoing_event_progress_bar (2130903074) is the highest value in this class,
		 * one above splash_default (2130903073).
		 */
		public static final int status_bar_ongoing_event_progress_bar = 2130903074;
		public static final int splash_default = 2130903073;
		/**
		 * progress_async_task (2130903066) and its locked variant (2130903067) are adjacent.
		 */
		public static final int progress_async_task = 2130903066;
		public static final int progress_async_task_locked = 2130903067;
		/**
		 * options_tabs_item (2130903064) and options_tabs_trans_bg (2130903065) follow options
		 * (2130903063) directly.
		 */
		public static final int options_tabs_item = 2130903064;
		public static final int options_tabs_trans_bg= 2130903065;
		
		public static final int options= 2130903063;
		
		/**
		 * scenes (2130903070) and screenshots_grid_item (2130903071) are adjacent. They sit just
		 * above the unused value 2130903069 and just below splash (2130903072).
		 */
		public static final int scenes = 2130903070;
		public static final int screenshots_grid_item = 2130903071;
	}
}
