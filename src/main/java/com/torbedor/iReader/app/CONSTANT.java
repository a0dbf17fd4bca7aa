/*
 * Gathers the app's shared literals in one place: text keys, file-name and path fragments, URI
 * scheme prefixes, action strings and small numbers, all held as public static final fields, with
 * no methods and no changing state. Each field is a compile-time constant of a primitive or String
 * type, so javac copies its value into every class that reads it. A change made here therefore
 * reaches other classes only once they are recompiled. Callers use the field names, but the
 * literal on the right is the text or number that exists at runtime, so renaming a field changes
 * nothing a user sees, while editing a literal does.
 */
package com.torbedor.iReader.app;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance would hold
 * nothing, because every field is static, so all access goes through the class name, as in
 * CONSTANT.TitleKey.
 */
public class CONSTANT {
    /**
     * Held as a String, not an int, so it is compared with equals rather than ==.
     * Integer.parseInt("5993870") gives the number 5993870, which fits an int with room to spare,
     * if arithmetic on it is ever needed.
     */
    public static final String AppIdFive = "5993870";
    /**
     * A dotted version held as text. Comparing such strings with compareTo orders them character
     * by character, so "1.0.10".compareTo("1.0.9") is negative even though 10 is greater than 9.
     * Ordering versions correctly needs each dotted part parsed as a number first.
     */
    public static final String AppVersionString = "1.0.1";
    /**
     * The ...Key strings from here on are plain text tokens, and Java string comparison is
     * case-sensitive: "title" and "Title" are different keys. The file mixes camelCase, snake_case
     * and upper case with a KEY_ prefix, so each literal must be matched exactly as written, never
     * rebuilt from its field name.
     */
    public static final String SignKey = "sign";
    public static final String TitleKey = "title";
    public static final String TopicIdKey = "topicId";
    public static final String TopicNameKey = "topicName";
    public static final String IsFisrtSortShowKey = "isFisrtSortShow";
    public static final String PartnerIdDefault = "YOUR_ALIPAY_PARTNER_ID";
    public static final String PartnerIdExtends = "YOUR_ALIPAY_PARTNER_ID";
    public static final String FirstGotoStoreKey = "firstGotoStore";
    public static final String FirstDeleteBookKey = "FirstDeleteBook";
    public static final String HasShownCorrectGuideKey = "has_shown_correct_guide";
    /**
     * The ValueN ints carry their number in the name, and several names share one value:
     * ValueFourTransient, ValueFour and ValueFourX are all 4. Only one of any such group can be a
     * case label in a single switch, because Java rejects a duplicate label at compile time.
     */
    public static final int Value18 = 18;
    public static final int ValueZeroT = 0;
    public static final int ValueOneT = 1;
    /**
     * Equals UnknownValue and InvalidIdValue, which are both -1, so a test against any of the
     * three accepts the same results. For example, x == ValueMinusOneIf and x == InvalidIdValue
     * are both true for x = -1.
     */
    public static final int ValueMinusOneIf = -1;
    public static final int ValueTwoInt = 2;
    public static final int ValueThreeNew = 3;
    public static final int ValueFourTransient = 4;
    public static final int ValueFiveImplements = 5;
    public static final int ValueSixInstanceof = 6;
    public static final int ValueSevenSync = 7;
    public static final int ValueEight = 8;
    public static final int ValueNine = 9;
    public static final int ValueTen = 10;
    public static final int Value11 = 11;
    public static final int Value13 = 13;
    public static final int Value14 = 14;
    public static final int Value15 = 15;
    public static final int Value16 = 16;
    public static final int Value17 = 17;
    public static final int Value19 = 19;
    public static final int Value20 = 20;
    public static final int Value21 = 21;
    public static final int Value22 = 22;
    public static final int Value23 = 23;
    public static final int Value24 = 24;
    public static final int Value25 = 25;
    public static final int Value26 = 26;
    public static final int Value27 = 27;
    public static final int Value28 = 28;
    public static final int Value29 = 29;
    public static final int Value41 = 41;
    /**
     * Holds a list with one entry, whose className equals AllBooksLabel and whose classType is 0.
     * Its keys and text value carry no quotes, so reading it as data needs a parser that accepts
     * unquoted tokens, and a strict JSON reader would fail on it.
     */
    public static final String ClassListTemplate = "[{className:全部图书,classType:0}]";
    /**
     * These sit far above the small ValueN range (0 to 41, plus 96 and 106), so none of them can
     * clash with those values when they share a switch or a lookup table.
     */
    public static final int Value100011 = 100011;
    public static final int Value100012 = 100012;
    /**
     * 测试code
     */
    public static final String TestCode120152Key = "120152";
    /**
     * This field and the other TestCode...Key fields, seven in all, hold six-digit numeric text.
     * As Strings they compare with equals. Integer.parseInt turns each one into an int without
     * overflow, since the largest, 120189, is far below the int limit of 2147483647.
     */
    public static final String TestCode120161Key = "120161";
    public static final String TestCode120168Key = "120168";
    public static final String TestCode120173Key = "120173";
    public static final String TestCode120177Key = "120177";
    public static final String TestCode120189Key = "120189";
    public static final String TestCode120141Key = "120141";
    public static final String PrivateKeyBase64 = "YOUR_RSA_PRIVATE_KEY";
    public static final String PublicKeyBase64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCdEstlziOUXTkMprijV5w5471s2bEAx80Y0VXO/Y6DxmWdMZjNl+wleb5ks1jC+1TqjCJkfdXGcH6UazyfgxYT64zNKETsHXIOY90JfNhKtV6swERH7OLBMyTr8VlT8TlLSusBM1k7IHi+kWucV180AoIwQHjxzAfEybiahi9EwIDAQAB";
    /**
     * The same text as the className inside ClassListTemplate. The two are written out separately,
     * so editing one without the other leaves them unequal.
     */
    public static final String AllBooksLabel = "全部图书";
    /**
     * A package name kept as plain text, so the compiler does not check it against anything, and a
     * typo in it only shows up at runtime.
     */
    public static final String ComIReaderFreePackage = "com.chaozh.iReaderFree";
    public static final String BookIdKey = "bookid";
    public static final String IconTypeKey = "IconType";
    public static final String BackupPathKey = "BackupPath";
    /**
     * The four keys starting here all begin with KEY_PROTECT_EYES_, and so does ProtectEyesPopKey
     * further down. A prefix scan on KEY_PROTECT_EYES_ therefore matches five keys, not four.
     */
    public static final String ProtectEyesModeKey = "KEY_PROTECT_EYES_MODE";
    public static final String ProtectEyesIntensityKey = "KEY_PROTECT_EYES_INTENSITY";
    public static final String ProtectEyesColorKey = "KEY_PROTECT_EYES_COLOR";
    public static final String ProtectEyesDimKey = "KEY_PROTECT_EYES_DIM";
    public static final String HvLayoutKey = "KEY_HVLAYOUT";
    /**
     * The literal is "HasAddShorCut", which is not spelled like the field name. Searching the code
     * for the text "HasAddShortCut" finds only the field, not any place where the raw literal is
     * used.
     */
    public static final String HasAddShortCutKey = "HasAddShorCut";
    public static final String AlipayAccessCodeKey = "Alipayaccesscode";
    public static final String BrightnessKey = "Brightness";
    public static final String AutoBrightnessKey = "AutoBrightness";
    public static final String ShowSysBarKey = "ShowSysBar";
    public static final String ScreenOrientationKey = "ScreenOrientation";
    public static final String ScreenDirectionKey = "ScreenDirection";
    public static final String ScreenPortraitKey = "ScreenPortrait";
    public static final String UseTimeRecoderKey = "use_time_recoder";
    public static final String LoginRemindTimeKey = "login_remind_time";
    public static final String AutoTurnPageKey = "AutoTurnPage";
    public static final String RestIntervalKey = "RestInterval";
    public static final String UserNameKey = "UserName";
    public static final String PasswordKey = "Password";
    public static final String UserIdKey = "UserID";
    public static final String AuthorNameKey = "KEY_AUTHOR_NAME";
    public static final String ReadFirstFinishKey = "ReadFirstFinish";
    public static final String ReadFirstOpenKey = "ReadFirstOpen";
    public static final String NeedLoadSystemBarKey = "isNeedLoadSystemBar";
    public static final String FirstGetBrightKey = "first_get_bright";
    public static final String LastLaunchTimeKey = "lastLaunchTime";
    /**
     * Nine keys from here through RatingFirstBackKey start with "Rating". RatinggGetTicketKey's
     * literal begins with "Ratingg", so a check for startsWith("RatingGet") would miss it, while
     * startsWith("Rating") matches all nine.
     */
    public static final String RatingBookShelfKey = "RatingBookShelf";
    public static final String RatingReadFinishKey = "RatingReadFinish";
    public static final String RatingLocalImportKey = "RatingLocalImport";
    public static final String RatingWifiImportKey = "RatingWifiImport";
    public static final String RatingCheckInKey = "RatingCheckIn";
    public static final String RatingAddBookKey = "RatingAddBook";
    public static final String RatinggGetTicketKey = "RatinggGetTicket";
    public static final String RatingBackCountKey = "RatingBackCount";
    public static final String RatingFirstBackKey = "RatingFirstBack";
    public static final String IsUnstallPdfKey = "is_unstall_pdf";
    public static final String EnableRestMindKey = "EnableRestMind";
    public static final String EnableCustomLightUpKey = "EnableCustomLightUp";
    public static final String CustomLightUpTimeKey = "CustomLightUpTime";
    public static final String RestMindTimeKey = "RestMindTime";
    public static final String ReadNightPathKey = "KEY_READ_NIGHT_PATH";
    /**
     * 动画开关
     */
    public static final String DisableAntimationKey = "DisableAntimation";
    /**
     * 阅读模式
     */
    public static final String ReadModeKey = "ReadMode";
    /**
     * These mode keys sit beside ReadModeKey but have separate literals. None of them is a prefix
     * of another ("ReadMode" is not a prefix of "ComicReadMode" or "MaxReadMode"), so each is
     * matched only as a whole string.
     */
    public static final String BookEffectModeKey = "BookEffectMode";
    public static final String ComicReadModeKey = "ComicReadMode";
    public static final String MaxReadModeKey = "MaxReadMode";
    /**
     * 自动滚动速度
     */
    public static final String AutoScrollSpeedKey = "AutoScrollSpeed";
    /**
     * 自动滚动模式
     */
    public static final String AutoScrollModeKey = "AutoScrollMode";
    public static final String ReaderThemeKey = "ReaderTheme";
    public static final String CartoonReadModeKey = "CartoonReadMode";
    /**
     * 字号大小档次
     */
    public static final String FontSizeLevelKey = "FontSizeLevel";
    public static final String FontSizeKey = "FontSize";
    public static final String NativeSignKey = "nativeSign";
    public static final String CrmKey = "crm";
    public static final String GoogleFeedsKey = "google_feeds";
    public static final String GoogleDdlKey = "google_ddl";
    public static final String FirebaseDynamicKey = "firebase_dynamic";
    public static final String AppLinkKey = "applink";

    public static final String ParameterIdKey = "key_parameter_id";

    public static final String PushIdKey = "pushId";
    public static final String PushMsgIdKey = "pushMsgId";
    /**
     * 推送开关
     */
    public static final String PushTurnonKey = "push_turnon";
    public static final String HeadsetListenKey = "headset_listen";
    public static final String LastTypeKey = "lastType";
    public static final String NewTypeKey = "newType";
    /**
     * The second literal extends the first:
     * "state_lanuch_state_from_sever".startsWith("state_lanuch_state") is true. Any prefix test on
     * StateLaunchStateKey therefore also matches StateLaunchStateFromServerKey, so exact equals is
     * needed to tell the two apart.
     */
    public static final String StateLaunchStateKey = "state_lanuch_state";
    public static final String StateLaunchStateFromServerKey = "state_lanuch_state_from_sever";
    public static final String ShowFailedKey = "show_failed";
    public static final String TestConfigCouponsKey = "test_config_coupons";

    /**
     * A fully qualified class name stored as a String, not as a class literal. Moving or renaming
     * that class makes the compiler report nothing here, and the mismatch only shows when the name
     * is looked up at runtime.
     */
    public static final String AppLockActivityName = "com.torbedor.iReader.applock.ActivityAppLock";
    public static final String CartoonNetAlertKey = "cartoon_net_alert";
    public static final String CartoonBottomInfoKey = "cartoon_bottom_info";
    public static final String CartoonGuideChapterDownloadKey = "CartoonGuideChapterDownload";
    public static final String GetAdConfigKey = "key_get_ad_config";
    public static final String GetGoogleAdIdKey = "key_get_google_ad_id";
    /**
     * The three key_event_search keys nest: "key_event_search" is a prefix of both
     * "key_event_search_result" and "key_event_search_act_invite". A startsWith test on the first
     * one matches all three, so equals must be used to single one out.
     */
    public static final String KeyEventSearchKey = "key_event_search";
    public static final String KeyEventSearchResultKey = "key_event_search_result";
    public static final String KeyEventSearchActInviteKey = "key_event_search_act_invite";
    public static final String DownloadTypeKey = "DownloadType";

    /**
     * PropertySearchKeyKey's literal, "key_property_search_key", is itself a prefix of the Type
     * and Url literals below it. All four keys share the prefix "key_property_search_", so telling
     * them apart needs whole-string comparison.
     */
    public static final String PropertySearchKeyKey = "key_property_search_key";
    public static final String PropertySearchKeyTypeKey = "key_property_search_key_type";
    public static final String PropertySearchKeyUrlKey = "key_property_search_key_url";
    public static final String PropertySearchIsHasResultKey = "key_property_search_is_has_result";
    public static final String ShowChargePageTypeKey = "KEY_SHOW_CHARGE_PAGE_TYPE";
    public static final String ChapterSortKey = "chapter_sort";
    public static final String ChatStorySortKey = "chat_story_sort";
    public static final String HasMigratedDataKey = "has_migrated_data";
    public static final String HasCalledAbTestKey = "has_called_ab_test";
    public static final String IsFirstBrightTipKey = "is_first_bright_tip";
    public static final String CloseUnrewardedKey = "close_unrewarded";
    public static final String CloseRewardedKey = "close_rewarded";
    public static final String RewardedKey = "rewarded";
    public static final String ShowKey = "show";
    public static final String CloseKey = "close";
    /**
     * "load_failed" is a prefix of "load_failed_again", and ShowKey's "show" is a prefix of
     * ShowFailedKey's "show_failed". A prefix match on the shorter key in either pair also picks
     * up the longer one.
     */
    public static final String LoadFailedKey = "load_failed";
    public static final String LoadFailedAgainKey = "load_failed_again";
    /**
     * DeeplinkSourceH5FromParamKey's literal is a prefix of
     * DeeplinkSourceH5FromParamReleateBookKey's literal. All three deeplink keys begin with
     * "key_deeplink_source_".
     */
    public static final String DeeplinkSourceGoogleDeferUrlKey = "key_deeplink_source_google_defer_url";
    public static final String DeeplinkSourceH5FromParamKey = "key_deeplink_source_h5from_param";
    public static final String DeeplinkSourceH5FromParamReleateBookKey = "key_deeplink_source_h5from_param_releate_book";

    /**
     * "key_start_app_first_start" is a prefix of StartAppFirstStartHomeRetainKey's literal,
     * "key_start_app_first_start_home_retain", defined much further down. A prefix test on this
     * key therefore matches both.
     */
    public static final String StartAppFirstStartKey = "key_start_app_first_start";
    public static final String StartAppTodayKey = "key_start_app_today";

    public static final String UrlBackUpKey = "Url_BackUp";
    public static final String UrlRestoreKey = "Url_Restore";

    public static final String BookshelfPlusCoverKey = "bookshelf_plus_cover";
    public static final String BookshelfFolderCoverKey = "bookshelf_folder_cover";
    public static final String BookshelfSidebarButtonKey = "bookshelf_sidebar_button";
    public static final String BookshelfMenuButtonKey = "bookshelf_menu_button";
    public static final String BookshelfEbookCoverKey = "bookshelf_ebook_cover";
    /**
     * The literal begins "bookself_", not "bookshelf_" like the five keys above it. A filter or
     * check built on the "bookshelf_" prefix misses this key.
     */
    public static final String BookshelfFolderEbookCoverKey = "bookself_folder_ebook_cover";

    /**
     * Test configuration keys come in two case styles. There are lowercase "test_config_" keys
     * (here, and TestConfigCouponsKey and TestConfigRewardCountDownKey elsewhere) and upper-case
     * "KEY_TEST_CONFIG_" keys. A case-sensitive prefix check for one style never matches the
     * other.
     */
    public static final String TestConfigEnvKey = "test_config_env";
    public static final String TestConfigChannelKey = "test_config_channel";
    public static final String TestConfigAreaKey = "test_config_area";
    public static final String TestConfigInnerVersionKey = "test_config_inner_version";
    public static final String TestConfigUseDefaultSystemDnsKey = "KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS";
    /**
     * The five keys from here on share the prefix KEY_TEST_CONFIG_AD_ and end in
     * FORCE_CALLBACK_ERROR. The first has nothing between those two parts, while the rest insert
     * INTERSTITIAL_, REWARD_, NATIVE_ or MREC_.
     */
    public static final String TestConfigAdForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR";
    public static final String TestConfigAdInterstitialForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_INTERSTITIAL_FORCE_CALLBACK_ERROR";
    public static final String TestConfigAdRewardForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR";
    public static final String TestConfigAdNativeForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR";
    public static final String TestConfigAdMrecForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR";

    public static final String RewardedVideoHourCountKey = "key_show_rewarded_video_hour_count";

    /**
     * Declared as byte, so these fit a byte variable or a switch on a byte with no cast. In a
     * comparison they are promoted to int, so ValueOneByte == ValueOne is true.
     */
    public static final byte ValueOneByte = 1;
    public static final byte ValueTwoByte = 2;
    public static final byte ValueThreeByte = 3;
    public static final byte ValueFourByte = 4;

    /**
     * Another int 1, equal to ValueOne, ValueOneT and the other 1-valued fields. Only one of them
     * can be a case label in the same switch.
     */
    public static final int DownloadOneValue = 1;
    /**
     * "KEY_ALL_CATEGORIES" is a prefix of "KEY_ALL_CATEGORIES_CONFIG_ID", so only an exact
     * comparison separates the two keys.
     */
    public static final String AllCategoriesKey = "KEY_ALL_CATEGORIES";
    public static final String AllCategoriesConfigIdKey = "KEY_ALL_CATEGORIES_CONFIG_ID";
    public static final String IsCompleteKey = "isComplete";
    public static final String BookShlefClassNameKey = "BookShlefClassName";
    public static final String BookShlefClassListKey = "BookShlefClassList";
    public static final String TotalRunTimesKey = "totalRunTimes";
    public static final String VersionAppIdKey = "VersionAppID";
    public static final String VersionInfoKey = "VersionInfo";
    public static final String VersionUrlKey = "VersionURL";
    /**
     * The literal reads "VersionLastest", so it does not match the field name's spelling. Code
     * that stores or reads this entry must use the literal exactly as written.
     */
    public static final String VersionLatestKey = "VersionLastest";
    public static final String VersionTipDateKey = "VersionTipDate";
    public static final String VersionCheckDateKey = "VersionCheckDate";
    public static final String VersionUpdateTypeKey = "Version_Update_Type";
    public static final String BookShelfSortModeKey = "BookShelfSortMode";
    public static final String BookShelfContentKey = "book_shelf_content";
    public static final String GooglePayKey = "GooglePay";

    public static final String IsShowUpdateInfoKey = "IsShowUpdateInfo";
    public static final String IsDiffUpdateKey = "isDiffUpdate";
    public static final String IsCollectionAppKey = "isCollectionApp";
    public static final String NotificationKey = "notification";
    public static final String GotoStoreRemindTimeKey = "goto_store_remind_time";
    public static final String GoMarketAction = "goMarket";
    public static final String OpenShelfActionKey = "openShelf";
    public static final String OpenStoreActionKey = "openStore";
    public static final String OpenMineActionKey = "openMine";
    public static final String OpenNewWelfareActionKey = "openNewWelfare";
    public static final String OpenVipActionKey = "openVip";
    public static final String FromPushKey = "fromPush";
    public static final String AlipayApkName = "alipay.apk";
    public static final String HuafubaoApkName = "huafubao.apk";
    public static final String SdcardBook2ShelfAction = "sdcard_book_2_shelf";
    public static final String FromPageInfoKey = "FROM_PAGE_INFO";
    public static final String MbDissymmerticFileName = "mb_dissymmertic.txt";
    public static final String GoLocalAction = "goLocal";
    public static final String RechargeSourceKey = "rechargesource";
    public static final String FromKey = "from";
    public static final String FromDeepLinkKey = "fromDeepLink";
    public static final String UserIsRechargedKey = "key_user_is_recharged";

    public static final String IReaderAppScheme = "iReaderApp://";
    public static final String IReaderEpubScheme = "iReaderEpub://";
    public static final String IReaderChapScheme = "iReaderChap://";
    public static final String IReaderVideoScheme = "iReaderVideo://";
    public static final String IReaderAdVideoScheme = "iReaderAdVideo://";
    public static final String IReaderAudioScheme = "iReaderAudio://";
    public static final String IReaderDetailScheme = "iReaderDetail://";
    public static final String IReaderAddShelfScheme = "iReaderAddShelf://";
    public static final String IReaderStoreScheme = "iReaderStore://";

    public static final String GoBookstoreAction = "goBookstore";
    public static final String BookToDbInsertAction = "book_2_db_insert";
    /**
     * A prefix ending in an underscore, built to have text appended: DeepLinkPrefix + "home" gives
     * "deep_link_home". Recovering the appended part means taking
     * substring(DeepLinkPrefix.length()), which starts at index 10.
     */
    public static final String DeepLinkPrefix = "deep_link_";

    public static final String IsNewUserKey = "key_is_new_user";
    /**
     * IsNewUserKey's "key_is_new_user" is a prefix of both this literal and the RegisterDate
     * literal. A startsWith test on the first key matches all three.
     */
    public static final String IsNewUserAbove920Key = "key_is_new_user_above_920";
    public static final String IsNewUserRegisterDateKey = "key_is_new_user_register_date";
    /**
     * Shares -1 with InvalidIdValue and ValueMinusOneIf. Its text counterpart is UnknownText,
     * "unknown", which is a String and never equals an int.
     */
    public static final int UnknownValue = -1;

    /**
     * Fragments starting with "/" are made to follow a directory that has no trailing slash, so
     * "/data" + TxtPageDataPath + "7" gives "/data/TXT_page_7". Most of them end in an underscore
     * before the appended part. UmdChapterPath ends in "c" with no separator, so UmdChapterPath +
     * "7" gives "/UMD_c7".
     */
    public static final String EpubChapterDataPath = "/EPUB_c_";
    public static final String TxtPageDataPath = "/TXT_page_";
    public static final String TxtByteDataPath = "/TXT_byte_";
    public static final String UmdChapterPath = "/UMD_c";
    public static final String UmdByteDataPath = "/UMD_byte_";
    public static final String PdbPageDataPath = "/PDB_page_";
    public static final String PdbByteDataPath = "/PDB_byte_";
    public static final String PdbReadByteDataPath = "/PDB_rbyte_";
    public static final String Ebk2ByteDataPath = "/EBK2_byte_";
    /**
     * These two start with "|" instead of "/", so they are joined into text as markers rather than
     * used as a directory step. They end in an underscore, ready for a suffix.
     */
    public static final String BookDataMarkerPrefix = "|b_";
    public static final String Ebk3ByteMarkerPrefix = "|EBK3_byte_";
    public static final String Ebk3ChapterDataPath = "/EBK3_c_";

    public static final String LastBrowseDirKey = "LastBrowseDir";

    /**
     * The three literals spell "Lastlocal" with a lowercase second l, unlike the field names. They
     * must be matched exactly, since string comparison is case-sensitive.
     */
    public static final String LastLocalRootPathKey = "LastlocalRootPath";
    public static final String LastLocalNewPathKey = "LastlocalNewPath";
    public static final String LastLocalCoverPathKey = "LastlocalCoverPath";
    public static final String LocalSettingPathKey = "localSettingPath";
    public static final String LocalSettingImagePathKey = "localSettingImagePath";
    public static final String RecommendClickedKey = "RecommendClicked";

    public static final String UserGetGiftAreaKey = "UserGetGiftArea";
    public static final String UserGetGiftStatusKey = "UserGetGiftStatus";
    public static final String IsShowGiftKey = "isShowGift";
    /**
     * 用户选择推荐书籍的key
     */
    public static final String NewUserSelectedParamsKey = "newUserSelectedParams";
    public static final String TaskFastKey = "task_fast";
    /**
     * "iReader_version" is a prefix of "iReader_version_task_use", so telling these two keys apart
     * takes an exact comparison.
     */
    public static final String IReaderVersionKey = "iReader_version";
    public static final String IReaderVersionTaskUseKey = "iReader_version_task_use";
    public static final String HasRequestInitBooksKey = "key_has_request_init_books";

    public static final String EbkDrmKey = "ebkDRM";
    public static final String ShowSplashTimeoutKey = "key_show_splash_timeout";
    public static final String StartTagKey = "KEY_START_TAG";
    public static final String BundleKey = "bundle";
    public static final String FragmentClassKey = "KEY_FRAGMENT_CLASS";

    public static final int Value106 = 106;
    public static final int Value96 = 96;

    public static final String FileInternalPluginTxtVerKey = "file_internal_plugin_txt_ver";
    /**
     * "file_internal_books" is a prefix of "file_internal_books_ver". The three other
     * file_internal keys end in "_ver" right after their middle word.
     */
    public static final String FileInternalBooksKey = "file_internal_books";
    public static final String FileInternalBooksVerKey = "file_internal_books_ver";
    public static final String FileInternalThemeVerKey = "file_internal_theme_ver";
    public static final String StyleThumbKey = "StyleThumb";
    public static final String StyleNameKey = "StyleName";
    /**
     * 背景色
     */
    public static final String DayBgColorKey = "DayBgColor";
    /**
     * 背景图片
     */
    public static final String DayUseBgImgKey = "DayUseBgImg";
    public static final String DayBgImgPathKey = "DayBgImgPath";
    /**
     * 信息栏背景颜色
     */
    public static final String DayInfoBgColorKey = "DayInfoBgColor";
    public static final String DayInfoBgMp3Key = "DayInfoBgMp3";
    /**
     * 字体颜色
     */
    public static final String DayFontColorKey = "DayFontColor";
    /**
     * There are four font family keys, the fourth being DayFontOtFamilyKey further down.
     * "DayFontFamily" is not a prefix of the others, because their extra letters come before
     * "Family", so each one matches only itself.
     */
    public static final String DayFontFamilyKey = "DayFontFamily";
    public static final String DayFontEnFamilyKey = "DayFontEnFamily";
    public static final String DayFontThFamilyKey = "DayFontThFamily";
    /**
     * 信息栏字体颜色
     */
    public static final String DayInfoFontColorKey = "DayInfoFontColor";
    /**
     * 信息栏字体名称
     */
    public static final String DayInfoFontFamilyKey = "DayInfoFontFamily";
    public static final String DayThemeNameKey = "DayThemeName";
    public static final String DayThumbKey = "DayThumb";
    public static final String DisableShelfCoverKey = "DisableShelfCover";
    public static final String DisableCoverFlowKey = "DisableCoverFlow";
    public static final String ThemeWeightKey = "ThemeWeight";
    public static final String UseStyleFileKey = "UseStyleFile";
    public static final String UseThemeFileKey = "UseThemeFile";
    public static final String UseLayoutFileKey = "UseLayoutFile";
    public static final String UseThemeTypeKey = "UseThemeType";
    public static final String EnableTwoPageKey = "EnableTwoPage";
    public static final String EnableShowTopInfoBarKey = "EnableShowTopInfoBar";
    public static final String EnableShowBottomInfoBarKey = "EnableShowBottomInfoBar";
    public static final String OnlineShowImageKey = "OnlineShowImage";
    public static final String DisableOnlineCoverKey = "DisableOnlineCover";
    public static final String DisableNotificationKey = "DisableNotification";
    /**
     * Only 1 and 0 are named here. A test written as result != StateFail counts any other value,
     * for example -1, as success, while result == StateSucc does not.
     */
    public static final int StateSucc = 1;
    public static final int StateFail = 0;
    public static final String IsShowGuideWelfareTabKey = "key_is_show_guide_welfare_tab";
    public static final String IsShowFeeViewInReadKey = "key_is_show_fee_view_in_read";
    public static final String IsShakeSignIconKey = "key_is_shake_sign_icon";
    public static final String LastShowAdLinePayKey = "key_last_show_ad_line_pay";
    public static final String FirstAppAdKey = "key_first_app_ad";
    public static final String ShowSplashDayTimesKey = "key_show_splash_day_times";
    public static final String LoadGoogleAdTimeoutKey = "key_load_google_ad_timeout";
    public static final String HotStartShowSplashTimeOutKey = "key_hot_start_show_splash_time_out";
    public static final String IsUseAdmobPriorityKey = "isUseAdmobPriority";
    public static final String LastSignAnimShowTimeKey = "last_sign_anim_show_time";
    /**
     * Shares the "com.torbedor.iReader." prefix with the tts, mediabutton and download action
     * strings further down.
     */
    public static final String NetChangeAction = "com.torbedor.iReader.net.change";
    public static final String LastVersionCodeKey = "last_version_code";
    public static final String StoreAdContentKey = "store_ad_content";

    public static final String IsRedemptionKey = "KEY_IS_REDEMPTION";
    public static final String FileNameKey = "FileName";
    public static final String PackageNameKey = "PackageName";

    public static final String HasShowGuideKey = "has_show_guide";
    public static final String ShakeOpenBookKey = "shake_open_book";
    public static final String ShakeOpenNoTipKey = "shake_open_no_tip";
    public static final String ShakeRecoverBookKey = "shake_recover_book";
    public static final String ShakeToCartoonKey = "shake_to_cartoon";
    public static final String ShakeToBookStoreKey = "shake_to_book_store";
    public static final String ShakeSortModeKey = "shake_sort_mode";
    public static final String ShakeDialogTimesKey = "shake_dialog_times";

    public static final String AutoShowInviteKey = "AutoShowInvite";
    public static final String IsFromReadPageKey = "isFromReadPage";
    public static final String IsFromWelcomePageKey = "is_from_welcome_page";
    public static final String AdmanagerFirstInitKey = "admanager_first_init";
    public static final String OrderFromKey = "order_from";
    public static final String CurrentIdKey = "currentID";
    public static final String HasCalledInitBooksKey = "has_called_init_books";

    /**
     * 24, the same value as Value24. It cannot share a switch with it as a case label.
     */
    public static final int TwentyFourValue = 24;
    /**
     * Equal to UnknownValue and ValueMinusOneIf.
     */
    public static final int InvalidIdValue = -1;
    /**
     * 10000000 fits easily in an int. A product of this value and an int overflows once the other
     * factor passes 214, since 215 * 10000000 = 2150000000 is above 2147483647. Multiplying in
     * long avoids that.
     */
    public static final int READ_PROGRESS_SCALE = 10000000;
    /**
     * This block repeats the values 0 through 8 under many names: 0 appears as ValueZero,
     * ValueZeroV, ValueZeroY, ValueZeroS and ValueZeroStrict, besides ValueZeroT above. Picking
     * any one of them gives the same number, but only one of each value may label a case in a
     * given switch.
     */
    public static final int ValueZero = 0;
    public static final int ValueOne = 1;
    public static final int ValueTwo = 2;
    public static final int ValueThree = 3;
    public static final int ValueFour = 4;
    public static final int ValueFive = 5;
    public static final int ValueSix = 6;
    public static final int ValueSeven = 7;
    public static final int ValueFourX = 4;
    public static final int ValueZeroV = 0;
    public static final int ValueOneVolatile = 1;
    public static final int ValueTwoV = 2;
    public static final int ValueThreeW = 3;
    public static final int ValueSixPrivate = 6;
    public static final int ValueOneU = 1;
    public static final int ValueTwoU = 2;
    public static final int ValueTwoX = 2;
    public static final int ValueOneW = 1;
    public static final int ValueTwoU2 = 2;
    public static final int ValueZeroY = 0;
    public static final int ValueOneZ = 1;
    public static final int ValueTwoInterface = 2;
    public static final int ValueThreeProtected = 3;
    public static final int ValueOneL = 1;
    public static final int ValueOneAbstract = 1;
    public static final int ValueZeroS = 0;
    public static final int ValueZeroStrict = 0;
    public static final int ValueOneContinue = 1;
    public static final int ValueEightShort = 8;
    public static final int Value100025 = 100025;
    /**
     * 12 has no ValueN name (the list jumps from Value11 to Value13), so no other int field in
     * this class shares this value.
     */
    public static final int BOOKTYPE_PDF = 12;

    /**
     * The only key field named in upper snake case. Its literal, "HighlightColor", is CamelCase,
     * so the field name and the stored text do not look alike.
     */
    public static final String KEY_HIGHLIGHT_LINE_COLOR = "HighlightColor";
    /**
     * Has an underscore at both ends, so it fits between two parts: "a" + EnterFromKey + "b" gives
     * "a_enter_from_b".
     */
    public static final String EnterFromKey = "_enter_from_";
    public static final String PercentKey = "percent";
    public static final String CanShowRecommendV2Key = "KEY_CAN_SHOW_RECOMMEND_V2";
    public static final String FileSortTypeKey = "fileSortType";
    public static final String FileSortTypeIndexKey = "fileSortTypeIndex";
    public static final String ShakeSortBookKey = "shake_sort_book";
    public static final String ShakeSortRecentBookKey = "shake_sort_rencent_book";
    public static final String ShakeSortFirstKey = "shake_sort_first";
    public static final String DialogTipJsonKey = "dialog_tip_json";
    public static final String DialogUpdateJsonKey = "dialog_update_json";
    public static final String DialogTipIsUpdateKey = "dialog_tip_is_update";
    public static final String InviteReadShareKey = "InviteReadShare";
    public static final String InviteBackShareKey = "InviteBackShare";
    public static final String BookRecommendUpdateDelayKey = "BookRecommendUpdateDelay";
    public static final String IsShowWriteCommentsWindowKey = "KEY_IS_SHOW_WRITE_COMMENTS_WINDOW";
    public static final String TaskKey = "task";
    public static final String ReadEnableAnnotationKey = "KEY_READ_ENABLE_ANNOTATION";
    public static final String ProtectEyesPopKey = "KEY_PROTECT_EYES_POP";
    public static final String LanguageKey = "KEY_LANGUAGE";
    public static final String IsOpenNewRewardsKey = "KEY_IS_OPEN_NEW_REWARDS";
    public static final String AvatarModifiedKey = "KEY_AVATAR_MODIFIED";
    public static final String Ebk3ScanKey = "KEY_EBK3_SCAN";
    public static final String UzipHyqhKey = "KEY_UZIP_HYQH";
    public static final String UzipCharissilKey = "KEY_UZIP_CHARISSIL";
    public static final String BackLibraryAndShakeIconKey = "KEY_BACK_LIBRARY_AND_SHAKE_ICON";
    public static final String IsShowMineFloatNoLoginKey = "IS_SHOW_MINE_FLOAT_NO_LOGIN";

    /**
     * Twenty-four keys follow one pattern: Padding or Margin, then a side (L, R, T or B), then
     * One, Two or Scroll. "Padding" + "L" + "One" equals PaddingLOneKey by equals, but it is a new
     * String object, so == is false.
     */
    public static final String PaddingLOneKey = "PaddingLOne";
    public static final String PaddingROneKey = "PaddingROne";
    public static final String PaddingTOneKey = "PaddingTOne";
    public static final String PaddingBOneKey = "PaddingBOne";
    public static final String PaddingLTwoKey = "PaddingLTwo";
    public static final String PaddingRTwoKey = "PaddingRTwo";
    public static final String PaddingTTwoKey = "PaddingTTwo";
    public static final String PaddingBTwoKey = "PaddingBTwo";
    public static final String PaddingLScrollKey = "PaddingLScroll";
    public static final String PaddingRScrollKey = "PaddingRScroll";
    public static final String PaddingTScrollKey = "PaddingTScroll";
    public static final String PaddingBScrollKey = "PaddingBScroll";
    public static final String MarginLOneKey = "MarginLOne";
    public static final String MarginROneKey = "MarginROne";
    public static final String MarginTOneKey = "MarginTOne";
    public static final String MarginBOneKey = "MarginBOne";
    public static final String MarginLTwoKey = "MarginLTwo";
    public static final String MarginRTwoKey = "MarginRTwo";
    public static final String MarginTTwoKey = "MarginTTwo";
    public static final String MarginBTwoKey = "MarginBTwo";
    public static final String MarginLScrollKey = "MarginLScroll";
    public static final String MarginRScrollKey = "MarginRScroll";
    public static final String MarginTScrollKey = "MarginTScroll";
    public static final String MarginBScrollKey = "MarginBScroll";

    public static final String ShowLastLineKey = "ShowLastLine";
    public static final String VolumeKeySettingKey = "VolumeKey";
    public static final String EnableRealBookKey = "EnableRealBook";
    public static final String RealBookOneKey = "RealBookOne";
    public static final String RealBookTwoKey = "RealBookTwo";
    public static final String RealBookScrollKey = "RealBookScroll";
    public static final String ShowReadProgressKey = "showReadProgress";
    public static final String AutoNightModeKey = "AutoNightMode";
    public static final String NightModeKey = "NightMode";
    public static final String EnableNightKey = "EnableNight";
    public static final String RecentListSortTypeKey = "RecentListSortType";
    public static final String RecentListFilterTypeKey = "RecentListFilterType";
    public static final String ScreenBrightnessKey = "ScreenBrightness";
    public static final String ScreenBrightnessStepKey = "ScreenBrightnessStep";
    public static final String KeepScreenOnKey = "KeepScreenOn";
    public static final String RightSideWidthKey = "RightSideWidth";
    public static final String RightSideEnableKey = "RightSideEnable";
    public static final String FullScreenEnableKey = "FullScreenEnable";
    public static final String FileBrowserSortTypeKey = "FileBrowserSortType";
    public static final String FileBrowserFilterTypeKey = "FileBrowserFilterType";
    public static final String BookLibraryKey = "BookLibrary";
    public static final String ShowOptionMenuKey = "ShowOptionMenu";
    public static final String ScreenOffHourKey = "ScreenOffHourKey";
    public static final String ScreenOffMinKey = "ScreenOffMinKey";
    public static final String FontPathKey = "FontPath";
    public static final String Ebk3CacheChapLenKey = "Ebk3CacheChapLen";
    public static final String ReadStyleRecKey = "ReadStyleRec";
    public static final String EnablePushKey = "EnablePush";
    public static final String EnableAppLockKey = "EnableAppLock";
    public static final String AppLockPasswordKey = "AppLockPassword";
    public static final String EnableDrawRenderAreaKey = "EnableDrawRenderArea";
    public static final String EnableDrawMarginAreaKey = "EnableDrawMarginArea";
    public static final String EnableDrawSectAreaKey = "EnableDrawSectArea";
    public static final String EnableDrawLineAreaKey = "EnableDrawLineArea";
    public static final String DayFontOtFamilyKey = "DayFontOtFamily";
    public static final String DayFontOtTypeKey = "DayFontOtType";
    public static final String StyleWeightKey = "StyleWeight";
    public static final String LineSpaceKey = "LineSpace";
    public static final String SectSpaceKey = "SectSpace";
    public static final String IndentCharKey = "IndentChar";
    public static final String AlignmentKey = "Alignment";
    public static final String LayoutNameKey = "LayoutName";
    public static final String LayoutWeightKey = "LayoutWeight";
    public static final String LayoutThumbKey = "LayoutThumb";
    public static final String ShowInfoBarKey = "ShowInfoBar";
    public static final String InfoBarHeightKey = "InfoBarHEIGHT";
    public static final String EnableShowSysBarKey = "EnableShowSysBar";
    public static final String EnableShowImmersiveKey = "EnableShowImmersive";
    public static final String EnableIndentKey = "EnableIndent";
    public static final String EnableAutoScrollKey = "EnableAutoScroll";
    public static final String EnableShowBatteryNumberKey = "EnableShowBatteryNumber";
    public static final String EnableFullScreenNextPageKey = "EnableFullScreenNextPage";
    public static final String EnableOpenGLKey = "EnableOpenGL";
    public static final String EnableChmZoomKey = "EnableChmZoom";
    public static final String EnableShowPositionByPageKey = "EnableShowPositionByPage";
    public static final String EnablePullUpBackKey = "EnablePullUpBack";
    public static final String CustomReadProgStyleKey = "CustomReadProgStyle";
    public static final String AutoCloudSyschKey = "AutoCloudSysch";
    public static final String ReadFirstCountKey = "ReadFirstCount";
    public static final String PraisePopupKey = "PraisePopup";
    public static final String DclickZoomableKey = "DclickZoomable";
    public static final String SensorEnableKey = "SensorEnable";
    /**
     * "MenuGuide" is a prefix of all three MenuGuide keys, while "MenuGuide_" matches only the _p
     * and _l pair.
     */
    public static final String MenuGuidePortraitKey = "MenuGuide_p";
    public static final String MenuGuideLandscapeKey = "MenuGuide_l";
    public static final String MenuGuideFunctionKey = "MenuGuideFunction";
    public static final String ReadRecordKey = "ReadRecord";
    public static final String FileDownloadInitKey = "FileDownloadInit";
    public static final String DirTempVersionKey = "dir_temp_version";

    /**
     * The TTS keys use an upper-case "TTS" start for the first six and a lowercase or camelCase
     * start for the next three. A case-sensitive prefix test covers only one group.
     */
    public static final String TtsModeKey = "TTSMode";
    public static final String TtsSpeedKey = "TTSSpeed";
    public static final String TtsVoiceLKey = "TTSVoiceL";
    public static final String TtsVoiceOKey = "TTSVoiceO";
    public static final String TtsRestMindTimeKey = "TTSRestMindTime";
    public static final String TtsExitTimeoutKey = "TTSExitTimeout";
    public static final String TtsPlugVersionKey = "tts_plug_version";
    public static final String TtsNetTipKey = "tts_net_tip";
    public static final String NewTtsLabelKey = "newTtsLabel";
    /**
     * Action strings under "com.torbedor.iReader.tts." and "com.torbedor.iReader.mediabutton.",
     * with the final segment in lowercase.
     */
    public static final String TtsPlayAction = "com.torbedor.iReader.tts.play";
    public static final String TtsExitAction = "com.torbedor.iReader.tts.exit";
    public static final String MediaButtonUnplugedAction = "com.torbedor.iReader.mediabutton.unpluged";
    public static final String MediaButtonNextMediaAction = "com.torbedor.iReader.mediabutton.nextmedia";
    public static final String MediaButtonPrevMediaAction = "com.torbedor.iReader.mediabutton.prevmedia";
    public static final String MediaButtonPlayMediaAction = "com.torbedor.iReader.mediabutton.playmedia";

    /**
     * Eight download actions share "com.torbedor.iReader.download." and end in a capitalised word
     * such as "Start". Matching "download.start" in lowercase finds none of them.
     */
    public static final String DownloadWaitAction = "com.torbedor.iReader.download.Wait";
    public static final String DownloadStartAction = "com.torbedor.iReader.download.Start";
    public static final String DownloadPauseAction = "com.torbedor.iReader.download.Pause";
    public static final String DownloadErrorAction = "com.torbedor.iReader.download.Error";
    public static final String DownloadFinishAction = "com.torbedor.iReader.download.Finish";
    public static final String DownloadCancelAction = "com.torbedor.iReader.download.Cancel";
    public static final String DownloadChangeAction = "com.torbedor.iReader.download.Change";
    public static final String DownloadInstallAction = "com.torbedor.iReader.download.Install";
    public static final String SmsSendResultAction = "com.torbedor.iReader.smssendresult";
    /**
     * Does not share the com.torbedor.iReader. prefix of the other actions, so a filter or check
     * built on that prefix misses it.
     */
    public static final String PullMsgCenterNumAction = "com.torbedor.readFree_pull_msgcenter_num";

    public static final String UserTypeKey = "UserType";
    public static final String NicknameKey = "Nickname";
    public static final String UserAvatarKey = "UserAvatar";
    public static final String UserThirdEmailKey = "UserThirdEmail";
    public static final String UserZyKey = "UserZy";
    public static final String AtKey = "AT";
    public static final String UserIsNewKey = "UserIsNew";
    public static final String UserSolutionIdKey = "user_solution_id";
    public static final String UserLanguageKey = "user_language";
    public static final String UserSalesTagKey = "user_sales_tag";
    public static final String UserLocaleKey = "user_locale";
    public static final String LoginSaveKey = "login_save";
    public static final String RegisterIntervalKey = "registerInterval";

    /**
     * Four channel keys pair one to one with four format keys that use the same suffix, unknow,
     * cmcc, unicom or telecom. Swapping "channel" for "format" in one literal gives the other key
     * of its pair.
     */
    public static final String LoginSmsChannelUnknownKey = "login_sms_channel_unknow";
    public static final String LoginSmsChannelCmccKey = "login_sms_channel_cmcc";
    public static final String LoginSmsChannelUnicomKey = "login_sms_channel_unicom";
    public static final String LoginSmsChannelTelecomKey = "login_sms_channel_telecom";
    public static final String LoginSmsFormatUnknownKey = "login_sms_format_unknow";
    public static final String LoginSmsFormatCmccKey = "login_sms_format_cmcc";
    public static final String LoginSmsFormatUnicomKey = "login_sms_format_unicom";
    public static final String LoginSmsFormatTelecomKey = "login_sms_format_telecom";

    public static final String RecommendEbookKey = "recommend_ebook";
    public static final String RecommendAdKey = "recommend_ad";
    public static final String NoticeUpdateKey = "notice_update";
    public static final String NoticeRecommendKey = "notice_recommend";
    public static final String NoticeActivityKey = "notice_activity";
    public static final String NoticeTicketKey = "notice_ticket";
    public static final String NoticeSignKey = "notice_sign";
    public static final String ChapterUnlockKey = "chapter_unlock";
    public static final String ChapterUnlockRechargeCancelKey = "chapter_unlock_recharge_cancel";
    public static final String OptActivityPopupKey = "opt_activity_popup";
    public static final String CompetitorReportKey = "competitor_report";
    public static final String TestConfigRewardCountDownKey = "test_config_config_reward_count_down";
    public static final String OpenRankingActionKey = "openRanking";
    public static final String OnlineShopProductsCountKey = "online_shop_products_count";
    public static final String UpdateUrlKey = "updateURL";
    public static final String SortTipKey = "key_sort_tip";
    public static final String SortLightKey = "key_sort_light";
    public static final String NewPaintNumKey = "new_paint_num";
    public static final String StartAppFirstStartHomeRetainKey = "key_start_app_first_start_home_retain";
    public static final String OpenStoreTimeKey = "open_store_time";
    public static final String FontsPackageVerKey = "fonts_package_ver";
    /**
     * Like the other file-name constants, this is a bare name with no directory separator, so it
     * needs a directory and "/" in front to form a path.
     */
    public static final String SkinFileName = "zy.skin";
    public static final String FileSendBooksKey = "file_send_books";
    public static final String NetPublicSwitchKey = "NetPublicSwitch";
    public static final String IsFromUserPreferenceKey = "isFromUserPreference";
    public static final String ParameterDatasKey = "key_parameter_datas";
    public static final String ShowTodaySumKey = "key_show_today_sum";
    public static final String RedPointJsonKey = "redPointJson";
    /**
     * The text counterpart of UnknownValue. One is a String and the other an int, so they are
     * never equal to each other.
     */
    public static final String UnknownText = "unknown";
    public static final String NotifyCloseReopenKey = "notify_close_reopen";
    public static final String PersonalVipPointKey = "persional_vip_point";
    public static final String FbAdAppIdKey = "fbad_appid";
    public static final String FbPlacementIdKey = "fb_placementid";
    /**
     * These rewarded-video keys join RewardedVideoHourCountKey further up. All four begin with
     * "key_" and end with "rewarded_video" or "rewarded_video_hour_count".
     */
    public static final String IsTodayForRewardedVideoKey = "key_is_today_for_rewarded_video";
    public static final String HourForRewardedVideoKey = "key_hour_for_rewarded_video";
    public static final String TimeHourForRewardedVideoKey = "key_time_hour_for_rewarded_video";
    /**
     * Two count/time pairs, each a Count key beside a Time key with the same stem.
     */
    public static final String PriveTroCountKey = "priveTroCount";
    public static final String PriveTroTimeKey = "priveTroTime";
    public static final String NetDownFileCountKey = "netDownFileCount";
    public static final String NetDownFileTimeKey = "netDownFileTime";
    /**
     * Three pairs, each made of a key and its partner that adds an r before dp: "fb_dp" and
     * "fb_rdp", "af_fb_dp" and "af_fb_rdp", "af_dp" and "af_rdp". "af_dp" is not a prefix of
     * "af_fb_dp", so these keys are matched whole.
     */
    public static final String FbDeepLinkKey = "fb_dp";
    public static final String FbReDeepLinkKey = "fb_rdp";
    public static final String AfFbDeepLinkKey = "af_fb_dp";
    public static final String AfFbReDeepLinkKey = "af_fb_rdp";
    public static final String AfDeepLinkKey = "af_dp";
    public static final String AfReDeepLinkKey = "af_rdp";
    public static final String ClipboardKey = "clipboard";
    public static final String CommentBeanKey = "commentBean";
    public static final String UninstallInfoKey = "UninstallInfo";
    public static final String UserIsFirstWelfareKey = "key_user_is_first_welfare";
    public static final String WelfareIsShowFloatKey = "key_welfare_is_show_float";
    /**
     * Ends in an underscore to take a suffix: IntervalShowPrefix + "home" gives
     * "IntervalShow_home". IntervalUserKey also starts with "Interval" but not with
     * "IntervalShow_", so a scan for this prefix never picks it up.
     */
    public static final String IntervalShowPrefix = "IntervalShow_";
    public static final String IntervalUserKey = "IntervalUser";
}
