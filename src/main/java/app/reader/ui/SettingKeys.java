/*
 * Holds a long list of public static final String keys and one helper, debugLog, which writes to
 * the Android log at info level only while AccessibilityConfig.isDebug is true. The keys carry no
 * behaviour here; each value is a literal, mostly in snake case, some ending in a slash, some with
 * a slash in the middle, a few in upper case. Because these are compile-time constants, Java
 * copies their values into every class that reads them, so a changed value reaches those classes
 * only after they are recompiled.
 */
package app.reader.ui;

import android.util.Log;

import app.config.AccessibilityConfig;

/**
 * Fields are fixed at class load and cannot be reassigned; two keys match only if equals finds
 * every character the same, including case, spaces, underscores and slashes, so values must be
 * copied exactly.
 */
public class SettingKeys {

/**
 * bookName here holds "book_name", while bookname further down holds "bookname"; they are distinct
 * strings and not interchangeable.
 */
public static final String addToBookshelf = "add_to_bookshelf";
public static final String exportToLocal = "export_to_local";
public static final String exportByOtherWays = "export_by_other_ways";
public static final String importBooks = "import_books";
public static final String addBookmarkBtn = "add_bookmark_btn";
public static final String deleteBookmarkBtn = "delete_bookmark_btn";
public static final String bookName = "book_name";
public static final String bookshelfButton = "bookshelf_button";
public static final String bookshelfTitle = "bookshelf_title";
public static final String bookStoreButton = "book_store_button";
/**
 * A trailing slash is part of the value, so "me_button/" and "me_button" are different keys.
 */
public static final String meButton = "me_button/";
public static final String bookshelfSidebarButton = "bookshelf_sidebar_button ";
public static final String bookshelfMenuButton = "bookshelf_menu_button";
public static final String bookshelfSortIcon = "bookshelf_sort_icon";
public static final String bookReaderView = "book_reader_view";
public static final String bookReaderFeeView = "book_reader_fee_view";
public static final String bookReaderEpubFeeView = "book_reader_epub_fee_view";
public static final String exitButton = "exit_button";
/**
 * Apart from meButton, none of the keys from addToBookshelf down to feedbackButton ends in a
 * slash.
 */
public static final String settingCenter = "setting_center";
public static final String feedbackButton = "feedback_button";

public static final String rename = "rename";
public static final String delete = "delete";
public static final String noClouldBook = "no_clould_book";
public static final String noClouldBookUnderTab = "no_clould_book_under_tab";
public static final String protectEyesSettingItems = "protect_eyes_setting_items";
public static final String restReminderSettingItems = "rest_reminder_setting_items";
public static final String screenOffSettingItems = "screen_off_setting_items";
public static final String protectEyes = "eye_protect/";

public static final String backButton = "back_button";
public static final String readerPlugins = "reader_plugins";
public static final String searchButton = "search_button";
public static final String progressRestoreButton = "progress_restore_button";
public static final String horizontalScreenButton = "horizontal_screen_button/";
public static final String moreButton = "more_button";
/**
 * catalogueTab, bookmarkTab and notesTab end in a slash while catalogueButton and noteButton do
 * not; the form of each has to be kept as it is.
 */
public static final String catalogueTab = "catalogue_tab/";
public static final String bookmarkTab = "bookmark_tab/";
public static final String notesTab = "notes_tab/";
public static final String catalogueButton = "catalogue_button";
public static final String noteButton = "note_button";
public static final String daylightModeButton = "daylight_mode_button";
public static final String nightModeButton = "night_mode_button";
public static final String smallerFontButton = "smaller_font_button";
public static final String biggerFontButton = "bigger_font_button";
public static final String fontSizeSeekbar = "font_size_seekbar";
public static final String fontButton = "font_button";
public static final String pluginButton = "plugin_button";
public static final String bookshelfEbookCover ="bookshelf_ebook_cover/";
public static final String bookshelfFolderEbookCover = "bookshelf_folder_ebook_cover/";
public static final String bookshelfFolderCover = "bookshelf_folder_cover/";
public static final String bookmarkItem = "bookmark_item";
public static final String clearBookmarks = "clear_bookmarks";
public static final String deleteBookmarks = "delete_bookmarks";
public static final String order = "order";
public static final String preChapterButton = "pre_chapter_button";
public static final String scrollSpeedSeekbar = "scroll_speed_seekbar";
public static final String nextChapterButton = "next_chapter_button";
public static final String catalogueItemContent = "catalogue_item_content";
/**
 * chapterItem is the stem of the chapter_item keys below: chapterItem + "/downloading" equals
 * chapterItemDownloading.
 */
public static final String chapterItem = "chapter_item";
public static final String notesItems = "notes_items";
public static final String editNote = "edit_note";
public static final String notesTitle = "notes_title";
public static final String deleteNote = "delete_note";
public static final String highlightDeleteButton = "highlight_delete_button";

public static final String bookmarkListNull = "bookmark_list_null";
public static final String notesListNull = "notes_list_null";
public static final String notesMenuItems = "notes_menu_items";
public static final String exportNotes = "export_notes";
public static final String clearNotes = "clear_notes";
public static final String highlightColor = "highlight_color";
public static final String copyButton = "copy_button";
public static final String shareButton = "share_button";
public static final String highlightMenuItems = "highlight_menu_items";

public static final String saveButton = "save_button";

public static final String autoPagingMenuItems = "auto_paging_ menu_items";
public static final String autoPaging = "auto_paging";
public static final String scaleButton = "scale_button";
public static final String brightnessButton = "brightness_button";
public static final String bgColorTab = "bg_color_tab/";
public static final String fontColorTab = "font_color_tab/";
public static final String moreSettingsButton = "more_settings_button";
public static final String moreColorSettings = "more_color_settings";
public static final String backHomeButton = "back_home_button";
public static final String settingsButton = "settings_button";

/**
 * Unlike most values, shareSmsMailIcon, bbs and tts are upper case; equals is case-sensitive, so
 * "bbs" would not match bbs.
 */
public static final String shareSmsMailIcon = "SHARE_SMS/MAIL_ICON";
public static final String scrollPage = "scroll_page/";
public static final String verticalLayout = "vertical_layout/";
/**
 * horizontalSpacing ends in an underscore, like bgcolorPrefix below; appending text to it gives a
 * longer key, for example horizontalSpacing + "1" is "horizontal_spacing_1".
 */
public static final String horizontalSpacing = "horizontal_spacing_";
public static final String pagingEffectReal = "paging_effect_real/";
public static final String pagingEffectSlide = "paging_effect_slide/";
public static final String pagingEffectOverride = "paging_effect_override/";
public static final String pagingEffectNone = "paging_effect_none/";
public static final String pagingEffectItems = "paging_effect_items";
public static final String readSettingDisplay = "read_setting_display/";
public static final String readSettingFont = "read_setting_font";
public static final String readSettingFontSpacing = "read_setting_font_spacing/";
public static final String readSettingLightnessBackground = "read_setting_lightness_background/";
public static final String readSettingPaging = "read_setting_ paging/";
public static final String showInfo = "show_info";
public static final String showInfoItems = "show_info_items";
public static final String pagingMode = "paging_mode";
public static final String pagingEffect = "paging_effect";
public static final String systemLightnessIcon = "system_lightness_icon";
public static final String adjustLightnessIcon = "adjust_lightness_icon";
public static final String readBrightSeekbar = "read_bright_seekbar";
public static final String enhanceLightnessButton = "enhance_lightness_button";
public static final String switchNightModeAutomatically = "switch_night_mode_automatically/";

/**
 * horScreenButton ("hor_screen_button") and horizontalScreenButton ("horizontal_screen_button/")
 * differ in both spelling and the trailing slash, so they are separate keys.
 */
public static final String horScreenButton = "hor_screen_button";
public static final String verScreenButton = "ver_screen_button";

public static final String filterColorSeekbar = "filter_color_seekbar";
public static final String filterBlueSeekbar = "filter_blue_seekbar";
public static final String backlightWeakenSeekbar = "backlight_weaken_seekbar";
public static final String settingDefaultButton = "setting_default_button";

public static final String bgcolor = "bgcolor";
/**
 * bgcolor + "_" equals bgcolorPrefix, so "bgcolor_x".startsWith(bgcolorPrefix) is true while
 * "bgcolor".startsWith(bgcolorPrefix) is false.
 */
public static final String bgcolorPrefix = "bgcolor_";
public static final String fontColor = "font_color";

/**
 * Each chapter_item and book_status value splits at its slash into a stem and a state; for
 * example, "book_status/open".split("/") gives "book_status" and "open".
 */
public static final String chapterItemDownloading = "chapter_item/downloading";
public static final String chapterItemDownloaded = "chapter_item/downloaded";
public static final String chapterItemSelected = "chapter_item/selected";
public static final String chapterItemUnselected = "chapter_item/unselected";
public static final String chapterItemPaused = "chapter_item/paused";
public static final String chapterItemWaiting = "chapter_item/waiting";
public static final String allStart = "all_start";
public static final String allPause = "all_pause";
public static final String clearAllDownloadSection = "clear_all_download_section";
public static final String selectAllButton = "select_all_button";
public static final String deselectAllButton = "deselect_all_button";
public static final String cancelButton = "cancel_button";
public static final String confirmButton = "confirm_button";
public static final String downloadButton = "download_button";
public static final String startDownload = "start_download";
public static final String bookStatusDownload = "book_status/download";
public static final String bookStatusOpen = "book_status/open";

public static final String bbs  = "BBS";
public static final String tts = "TTS";

public static final String bookname = "bookname";

/**
 * The sort keys, like myDirectory, end in a slash; inOrder and reverseOrder do not.
 */
public static final String downloadPurchased = "download_purchased";
public static final String sortByName = "sort_by_name/";
public static final String sortByTime = "sort_by_time/";
public static final String sortByType = "sort_by_type/";
public static final String sortBySize = "sort_by_size/";
public static final String sortByColor = "sort_by_color/";
public static final String sortFolderPriority = "sort_folder_priority/";
public static final String sortImportPriority = "sort_import_priority/";
public static final String myDirectory = "my_directory/";
public static final String inOrder = "in_order";
public static final String reverseOrder = "reverse_order";
public static final String downloading = "downloading";
public static final String paused = "paused";
public static final String installed = "installed";
public static final String smartImport = "smart_import/";
public static final String mobileNetworkWarning = "mobile_network_warning/";
public static final String bangdanList = "bangdan_list";

/**
 * readProgress and readProgressStylePercentage both begin with "read_progress", so a startsWith
 * test on that text matches both.
 */
public static final String readProgress = "read_progress/";
public static final String realBookEdge = "real_book_edge/";

public static final String autoPurchase= "auto_purchase";

/**
 * Every value from fullscreenNextpage to enableTwoPage ends in a slash except restReminder, which
 * differs from restReminderSettingItems above only by its suffix.
 */
public static final String fullscreenNextpage= "fullscreen_nextpage/";
public static final String zoomTwoFingerDisable= "zoom_two_finger_disable/";
public static final String rotateScreenCrossMode= "rotate_screen_cross_mode/";
public static final String volumeKeyNavigation= "volume_key_navigation/";
public static final String readShowBottominfobar= "read_show_bottominfobar/";
public static final String readShowTopinfobar= "read_show_topinfobar/";
public static final String readProgressStylePercentage= "read_progress_style_percentage/";
public static final String sleepTime= "sleep_time/";
public static final String restReminder="rest_reminder";
public static final String enableTwoPage= "enable_two_page/";

/**
 * This value keeps a lower-case i followed by a capital V, and lookups have to match that case.
 */
public static final String iVouchersExpirationReminder= "iVouchers_expiration_reminder/";
public static final String updateReminder= "update_reminder/";
public static final String recommendedContentReminder= "recommended_content_reminder/";
public static final String activityReminder= "activity_reminder/";
public static final String byTime= "by_time/";
public static final String byMane= "by_mane/";
/**
 * The minutes keys put their number at the start of the value, so minutes45 holds "45_minites/";
 * each one has to be matched exactly as written.
 */
public static final String minutes5= "5_minites/";
public static final String minutes15= "15_minites/";
public static final String minutes45= "45_minites/";
public static final String minutes90= "90_minites/";
public static final String minutes120= "120_minites/";
public static final String traditionalChinese= "traditional_chinese/";
public static final String alwaysOn= "always_on/";
public static final String showBatteryNumber= "show_battery_number/";
public static final String softwareLock= "software_lock/";
public static final String softOpenBookEffect = "soft_open_book_effect/";
/**
 * The three setting_shake keys share the prefix "setting_shake_" and differ only after it.
 */
public static final String settingShakeOpenBook = "setting_shake_open_book/";
public static final String settingShakeSortBook = "setting_shake_sort_book/";
public static final String settingShakeRecoverBook = "setting_shake_recover_book/";
public static final String ttsPlugin = "tts_plugin/";
public static final String officePlugin = "office_plugin/";
public static final String pdfPlugin = "PDF_plugin/";
public static final String windowTitleBar = "window_title_bar";
public static final String showSystemBar = "show_system_bar/";
public static final String showFullScreen = "show_full_screen/";
public static final String windowBottomBar = "window_bottom_bar";
public static final String showTopBar = "show_top_bar/";
public static final String showBottomBar = "show_bottom_bar/";
public static final String screenClose = "screen_close/";
public static final String coverPage = "cover_page/";
public static final String nonBookshelf= "non_bookshelf/";
/**
 * books and memoryCard have no slash, while system and nonBookshelf do.
 */
public static final String books= "books";
public static final String memoryCard= "memory_card";
public static final String system= "system/";


public static final String screenOffTimeout = "screen_off_timeout";
/**
 * toast2Log keeps its capital L and its digit, and case matters when matching it.
 */
public static final String toast2Log = "toast2Log"; 
public static final String reminderOff = "reminder_off/";
public static final String accelerate = "accelerate";
public static final String decelerate = "decelerate";

/**
 * Callers build message before the call, so any string concatenation in the argument still runs
 * when logging is off; only the Log.i call is skipped.
 */
public static void debugLog(String tag, String message){
	if(AccessibilityConfig.isDebug){
		Log.i(tag, message);
	}
}

	

}
