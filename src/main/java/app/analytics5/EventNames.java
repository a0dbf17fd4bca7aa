/*
 * Defines one class whose only members are public static final String fields holding short text
 * values, so nothing here computes, keeps mutable state or depends on call order. Every field is
 * set from a string literal, so each is a compile-time constant that Java interns and copies into
 * any class that reads it. Several fields hold the same text, many values are prefixes of others,
 * some end in an underscore, and a few contain hyphens, '+', spaces, mixed case, dots or Hangul.
 * Those traits decide how equality, prefix tests, sorting and encoding behave on the values, as
 * the field comments show.
 */
package app.analytics5;

/**
 * Declared final, so it cannot be subclassed, and it has no instance fields or methods; all use
 * goes through its static fields. Because every field is a compile-time constant, javac writes the
 * literal text into each class that references it instead of a read of this field, so after a
 * value changes here every class that uses it must be recompiled or it keeps the old text.
 */
public final class EventNames {

    /**
     * "search" is a prefix of SEARCH_ ("search_"), SEARCHBAR_HAVE and SEARCHBAR_NO, so a
     * startsWith test against this constant matches all four values; for example
     * "searchbar_no".startsWith(SEARCH) is true. Use equals when only this exact value should
     * match.
     */
    public static final String SEARCH = "search";
    /**
     * The value mixes a hyphen and an underscore, and String.equals compares every character, so
     * "mail_active_succ" or "mail-active-succ" would not match it; MAIL_ACTIVE_FAIL has the same
     * "mail-active_" shape.
     */
    public static final String MAIL_ACTIVE_SUCC = "mail-active_succ";
    /**
     * Upper and lower case are mixed in the value and equals is case-sensitive:
     * "ticket_off".equals(TICKET_OFF) is false, while equalsIgnoreCase would return true.
     */
    public static final String TICKET_OFF = "TICKET_off";
    /**
     * First of 24 constants shaped rs_c_<5|dislike|close>_<place>, where place is readfinish,
     * bookshelf, wifi, local, icons, checkin, addbook or backbook, and each place appears with all
     * three middles; for example dislike with wifi gives "rs_c_dislike_wifi", held by
     * RS_C_DISLIKE_WIFI. Each field holds its full literal, so none of these strings is assembled
     * at run time here.
     */
    public static final String RS_C_5_READFINISH = "rs_c_5_readfinish";
    public static final String SIDEBAR_CHECKIN = "sidebar_checkin";
    public static final String GUIDE_UNSIGNIN_SHOW = "guide_unsignin_show";
    public static final String GETBLESSING_SHARE = "getblessing_share";
    public static final String HOMECOMMENT = "homecomment";
    /**
     * Holds the same text as POPUP_OPEN_2. Equal literals are interned, so POPUP_OPEN ==
     * POPUP_OPEN_2 is true and any receiver sees one value; used as map keys the second put
     * replaces the first, and a String switch with both as case labels fails to compile with a
     * duplicate label.
     */
    public static final String POPUP_OPEN = "popup_open";
    /**
     * Same value as MYVOUCHER_2, so the two are interchangeable wherever only the text is
     * compared.
     */
    public static final String MYVOUCHER = "myvoucher";
    /**
     * Seven fields hold exactly "close": CLOSE and CLOSE_2 through CLOSE_7. CLOSE_1 holds
     * "close_1" and is not equal to them, though "close_1".startsWith(CLOSE) is true. A receiver
     * of "close" cannot tell which of the seven fields produced it.
     */
    public static final String CLOSE = "close";
    /**
     * First of twelve values starting with "readMenu" (Share, DelMark, Mark, Back, Comment, TTS,
     * Setting, Font, Chapter, Buy, Search, More); READ_BOTTOM_MENU ("readBottomMenu") and
     * READTOPMENU ("readTopMenu") do not start with "readMenu", so a prefix test on "readMenu"
     * leaves them out.
     */
    public static final String READ_MENU_SHARE = "readMenuShare";
    public static final String IMPORT_BOOK = "import_book";
    public static final String MAIL_ACTIVE_FAIL = "mail-active_fail";
    public static final String OPEN_BDETAIL = "open_bdetail";
    public static final String RS_C_DISLIKE_READFINISH = "rs_c_dislike_readfinish";
    public static final String SIDEBAR_FB = "sidebar_fb";
    public static final String GUIDE_UNSIGNIN_CLICK = "guide_unsignin_click";
    public static final String NOCHANCE = "nochance";
    /**
     * The value ends in an underscore, so appended text joins straight on:
     * HOMECOMMENT_PUBLISHMAINCOMM + 42 yields "homecomment_publishmaincomm_42" through string
     * concatenation. An equality test against the bare constant matches only the unsuffixed text.
     */
    public static final String HOMECOMMENT_PUBLISHMAINCOMM = "homecomment_publishmaincomm_";
    public static final String POPUP_CLOSE = "popup_close";
    public static final String BOOTPAGE = "bootpage";
    /**
     * Equal to GOTOSTORE_2, and after interning both name the same String object.
     */
    public static final String GOTOSTORE = "gotostore";
    public static final String READ_MENU_DEL_MARK = "readMenuDelMark";
    public static final String IMPORT_LOCAL_BOOK = "import_local_book";
    /**
     * First of eight load_wifi_ values (epub, txt, pdf, chm, umd, mobi, office, others);
     * LOAD_PHONE_* uses the same eight suffixes, while the plain load_ series adds load_ebk for
     * nine, plus LOAD_SIZE ("load_size"). A startsWith("load_") test matches all of these at once.
     */
    public static final String LOAD_WIFI_EPUB = "load_wifi_epub";
    public static final String OPEN_LIST = "open_list";
    public static final String RS_C_CLOSE_READFINISH = "rs_c_close_readfinish";
    public static final String SIDEBAR_SHARE = "sidebar_share";
    public static final String GUIDE_LOGIN_CLICK = "guide_login_click";
    /**
     * "nochance" is a prefix of NOCHANCE_ICOINSBUYCHANCE and NOCHANCE_GETCHANCE, which both add an
     * underscore and further text.
     */
    public static final String NOCHANCE_ICOINSBUYCHANCE = "nochance_icoinsbuychance";
    /**
     * Ends in an underscore like the other homecomment_ suffix values, so appended text joins
     * directly; the value itself is 32 characters long (12 for "homecomment_", 19 for
     * "replyadditionalcomm", 1 for the final "_").
     */
    public static final String HOMECOMMENT_REPLYADDITIONALCOMM = "homecomment_replyadditionalcomm_";
    public static final String MYCOMMENT = "mycomment";
    public static final String SKIP = "skip";
    public static final String SUPPLYSIGN = "supplysign";
    public static final String READ_MENU_MARK = "readMenuMark";
    public static final String IMPORT_WIFI_BOOK = "import_wifi_book";
    public static final String LOAD_WIFI_TXT = "load_wifi_txt";
    public static final String OPEN_CHANNEL = "open_channel";
    public static final String RS_C_5_BOOKSHELF = "rs_c_5_bookshelf";
    public static final String SIDEBAR_RATE = "sidebar_rate";
    public static final String GUIDE_LOGIN_SHOW = "guide_login_show";
    public static final String NOCHANCE_GETCHANCE = "nochance_getchance";
    /**
     * HOMECOMMENT ("homecomment") is a prefix of this value and of the other five homecomment_
     * fields, so startsWith(HOMECOMMENT) matches all six plus the bare value;
     * HOMECHANNEL_COMMENT_ALLCOMM begins "homechannel" and is not matched.
     */
    public static final String HOMECOMMENT_DELETE = "homecomment_delete_";
    public static final String MYCOMMENT_CLICK = "mycomment_click";
    /**
     * SEX_CN, SEX_EN and SEX_KOR differ only after "sex_", and BOOKTYPE_CN, BOOKTYPE_EN and
     * BOOKTYPE_KOR use the same three suffixes after "booktype_"; the suffixes are lower case, so
     * "sex_CN" would not equal SEX_CN.
     */
    public static final String SEX_CN = "sex_cn";
    public static final String CHARGE = "charge";
    public static final String READ_MENU_BACK = "readMenuBack";
    /**
     * The value starts with a capital L, unlike LOGIN_BTN ("loginBtn") and the hyphenated
     * login-mail values, so equals against "login_now" fails and only equalsIgnoreCase treats them
     * alike.
     */
    public static final String LOGIN_NOW = "Login_now";
    public static final String LOAD_WIFI_PDF = "load_wifi_pdf";
    public static final String OPEN_CATEGORY = "open_category";
    public static final String RS_C_DISLIKE_BOOKSHELF = "rs_c_dislike_bookshelf";
    public static final String SIDEBAR_CLOUDSHELF = "sidebar_cloudshelf";
    public static final String LABSETTINGS_1 = "labsettings_1";
    /**
     * "class1" is a prefix of CLASS1_ENTER, CLASS1_OPEN and CLASS1_TOP; in the same way CLASS2
     * prefixes "class2_id_" and "class2_list_", CLASS3 prefixes "class3_id_", and CLASS4 prefixes
     * "class4_".
     */
    public static final String CLASS1 = "class1";
    public static final String HOMECHANNEL_COMMENT_ALLCOMM = "homechannel_comment_allcomm_";
    public static final String MYCOMMENT_REPLY = "mycomment_reply";
    /**
     * "man" is a prefix of the six man_ values (fantasy, magic, city, school, swordsman, comic);
     * it is not a prefix of WOMEN or of any women_ value, since those begin with "w".
     */
    public static final String MAN = "man";
    public static final String CLOSE_2 = "close";
    public static final String READ_MENU_COMMENT = "readMenuComment";
    public static final String OPEN_BOOK = "open_book";
    public static final String LOAD_WIFI_CHM = "load_wifi_chm";
    /**
     * The value keeps "TTS" in upper case. Six values here start with "TTS": the three TTS_CLICK_
     * ones (download, success, stop), two TTSread_click_ ones and TTSuse_click, so
     * startsWith("TTS_") picks only the first three while startsWith("TTS") picks all six.
     */
    public static final String TTS_CLICK_DOWNLOAD = "TTS_click_download";
    public static final String RS_C_CLOSE_BOOKSHELF = "rs_c_close_bookshelf";
    public static final String SIDEBAR_PLUGIN = "sidebar_plugin";
    public static final String LABSETTINGS_2 = "labsettings_2";
    public static final String CLASS1_ENTER = "class1_enter";
    public static final String HOMECOMMENT_ALL_BYHOT = "homecomment_all_byhot_";
    public static final String MYCOMMENT_BOOK_LINK = "mycomment_book_link";
    /**
     * "women" is a prefix of six women_ values (cross, ancient, modern, swordsman, school, comic),
     * which share school, swordsman and comic with the man_ values, so a suffix alone does not
     * tell the two series apart.
     */
    public static final String WOMEN = "women";
    public static final String GUESSLIKE = "guesslike";
    public static final String READ_MENU_TTS = "readMenuTTS";
    public static final String USER_CENTER = "user_center";
    public static final String LOAD_WIFI_UMD = "load_wifi_umd";
    public static final String TTS_CLICK_SUCCESS = "TTS_click_success";
    public static final String BOOKMARK_DOWN = "bookmark_down";
    public static final String SIDEBAR_APP = "sidebar_app";
    public static final String ARRANGE_1 = "arrange_1";
    public static final String CLASS1_OPEN = "class1_open";
    public static final String HOMECOMMENT_ALL_BYTIME = "homecomment_all_bytime_";
    public static final String MYCOMMENT_CHAT_LINK = "mycomment_chat_link";
    /**
     * "none" is an ordinary four-character string, neither null nor empty, so a null or isEmpty
     * check does not treat it as absent.
     */
    public static final String NONE = "none";
    /**
     * Same value as CLICK_2 and CLICK_3. "click" also starts many other values here, such as
     * "click-G+", "click_1", "click1-Phone", "clickbutton" and "click_book_c", so only equals
     * isolates this exact one.
     */
    public static final String CLICK = "click";
    public static final String READ_BOTTOM_MENU = "readBottomMenu";
    public static final String ONLINE_SEARCH = "online_search";
    public static final String LOAD_WIFI_MOBI = "load_wifi_mobi";
    public static final String TTS_CLICK_STOP = "TTS_click_stop";
    public static final String BOOKMARK_MORE = "bookmark_more";
    public static final String SIDEBAR_FEEDBACK = "sidebar_feedback";
    public static final String ARRANGE_2 = "arrange_2";
    /**
     * Ends in "_", so appended text joins straight on: CLASS1_TOP + "3" gives "class1_top_3".
     */
    public static final String CLASS1_TOP = "class1_top_";
    public static final String HOMECOMMENT_ALL_SELECTEDITOR = "homecomment_all_selecteditor_";
    /**
     * The value is the three characters "id_" and no other value here starts with it; appending 7
     * gives "id_7".
     */
    public static final String ID = "id_";
    public static final String BOOKTYPE_CN = "booktype_cn";
    public static final String GOTOSTORE_2 = "gotostore";
    public static final String READ_MENU_SETTING = "readMenuSetting";
    /**
     * The value contains '+'. In application/x-www-form-urlencoded data a raw '+' decodes to a
     * space, so sent unescaped it reads back as "click-G "; URLEncoder.encode turns it into
     * "click-G%2B". The same '+' appears in CLICK_G_DONE, CLICK1_G, CLICK1_GDONE, ADD_LOGIN_G,
     * ADD_LOGINDONE_G and SHARE_TYPES_G.
     */
    public static final String CLICK_G = "click-G+";
    public static final String LOAD_WIFI_OFFICE = "load_wifi_office";
    public static final String TTSREAD_CLICK_DOWNLOAD = "TTSread_click_download";
    public static final String BACK_UP = "back_up";
    public static final String SIDEBAR_SETTINGS = "sidebar_settings";
    public static final String ARRANGE_3 = "arrange_3";
    public static final String CLASS2_ID = "class2_id_";
    public static final String CHANNEL_MORE_COMMENT = "channel_more_comment_";
    public static final String REOPENPUSH = "reopenpush";
    /**
     * First of six currency_ values (ancient, modern, fantasy, magic, swordsman, comic); these
     * suffixes overlap with the man_ and women_ series, so compare whole values rather than
     * suffixes to know which series a string came from.
     */
    public static final String CURRENCY_ANCIENT = "currency_ancient";
    public static final String READINGPROCESS = "readingprocess";
    public static final String READ_MENU_FONT = "readMenuFont";
    public static final String CLICK_FB = "click-FB";
    public static final String LOAD_WIFI_OTHERS = "load_wifi_others";
    public static final String TTSREAD_CLICK_CANCEL = "TTSread_click_cancel";
    public static final String BACK_CLICK = "back_click";
    public static final String NIGHTMODE_CLICK = "nightmode_click";
    public static final String ARRANGE_DIALOG_SHOW = "arrange_dialog_show";
    public static final String CLASS2 = "class2";
    public static final String CHANNEL_COMMENT_LIKE = "channel_comment_like_";
    public static final String REOPENPUSH_OPEN = "reopenpush_open";
    public static final String CURRENCY_MODERN = "currency_modern";
    public static final String DOWNLOADCHAPTER = "downloadchapter";
    public static final String READ_MENU_CHAPTER = "readMenuChapter";
    public static final String CLICK_WECHAT = "click-Wechat";
    public static final String LOAD_PHONE_PDF = "load_phone_pdf";
    public static final String TTSUSE_CLICK = "TTSuse_click";
    public static final String CHANGE_TYPE = "change_type";
    /**
     * One of six night_on_/night_off_ values with read, auto or theme after them, so
     * startsWith("night_on_") picks three; NIGHTMODE_CLICK ("nightmode_click") and NIGHTMODE begin
     * with "night" but not "night_", and fall outside either test.
     */
    public static final String NIGHT_ON_READ = "night_on_read";
    public static final String ARRANGE_DIALOG_1 = "arrange_dialog_1";
    public static final String CLASS2_LIST = "class2_list_";
    public static final String BOOKDETAIL_ALL_COMMENT = "bookdetail_all_comment";
    public static final String REOPENPUSH_LATER = "reopenpush_later";
    public static final String CURRENCY_FANTASY = "currency_fantasy";
    public static final String DOWNLOADMORE = "downloadmore";
    public static final String LOGIN_BTN = "loginBtn";
    public static final String CLICK_PHONE = "click-Phone";
    public static final String LOAD_PHONE_EPUB = "load_phone_epub";
    public static final String RATEUS_CLICK_5 = "rateus_click_5";
    public static final String CHANGE_TYPE_UP = "change_type_up";
    public static final String NIGHT_OFF_READ = "night_off_read";
    public static final String ARRANGE_DIALOG_2 = "arrange_dialog_2";
    public static final String CLASS3 = "class3";
    public static final String BOOKDETAIL_DEL_COMMENT = "bookdetail_del_comment";
    public static final String INVITE = "invite";
    public static final String CURRENCY_MAGIC = "currency_magic";
    public static final String PAGE = "page";
    /**
     * Written in camel case, so it does not share the "open_book" prefix of OPEN_BOOK;
     * "openBookShelfBook".startsWith(OPEN_BOOK) is false.
     */
    public static final String OPEN_BOOK_SHELF_BOOK = "openBookShelfBook";
    public static final String CLICK_LINE = "click-line";
    public static final String LOAD_PHONE_TXT = "load_phone_txt";
    public static final String RATEUS_CLICK_DISLIKE = "rateus_click_dislike";
    public static final String CHANGE_TYPE_DOWN = "change_type_down";
    public static final String NIGHT_ON_AUTO = "night_on_auto";
    public static final String ARRANGE_DIALOG_3 = "arrange_dialog_3";
    public static final String CLASS3_ID = "class3_id_";
    public static final String BOOKDETAIL_MORE_COMMENT = "bookdetail_more_comment";
    public static final String INVITE_CLICK = "invite_click";
    public static final String CURRENCY_SWORDSMAN = "currency_swordsman";
    public static final String AUTOBUY = "autobuy";
    public static final String BOOKSHELF = "bookshelf";
    public static final String CLICK_MAIL = "click-mail";
    public static final String LOAD_PHONE_CHM = "load_phone_chm";
    public static final String RATEUS_CLICK_CLOSE = "rateus_click_close";
    public static final String CHANGE_BG = "change_bg";
    public static final String NIGHT_OFF_AUTO = "night_off_auto";
    public static final String ARRANGE_DIALOGTYPE_1 = "arrange_dialogtype_1";
    public static final String CLASS4 = "class4";
    public static final String BOOKDETAIL_REPLY = "bookdetail_reply_";
    /**
     * "KORdetails" is a prefix of its _clickbooks, _more and _morebooks variants, and
     * KORDETAILS_MORE ("KORdetails_more") is itself a prefix of KORDETAILS_MOREBOOKS, so
     * startsWith(KORDETAILS_MORE) matches both of those.
     */
    public static final String KORDETAILS = "KORdetails";
    public static final String CURRENCY_COMIC = "currency_comic";
    /**
     * Capitalised, and comparisons are case-sensitive: "Unchecked".endsWith(CHECKED) is false
     * because of the case of the C, and "checked".equals(CHECKED) is false too.
     */
    public static final String CHECKED = "Checked";
    public static final String RECHARGEPAGE = "rechargepage";
    public static final String CLICK_G_DONE = "click-G+done";
    public static final String LOAD_PHONE_UMD = "load_phone_umd";
    public static final String BUTTON_CLICIK_CLOSE = "button_clicik_close";
    /**
     * "add_login" is a prefix of every add_login_ value and also of every add_logindone value,
     * since "add_logindone" begins with "add_login"; testing for "add_login_" or for
     * "add_logindone" keeps the two groups apart.
     */
    public static final String ADD_LOGIN = "add_login";
    public static final String NIGHT_ON_THEME = "night_on_theme";
    public static final String ARRANGE_DIALOGTYPE_2 = "arrange_dialogtype_2";
    public static final String CLASS4_ = "class4_";
    public static final String WEB_SHARE = "web_share";
    public static final String KORDETAILS_CLICKBOOKS = "KORdetails_clickbooks";
    public static final String MAN_FANTASY = "man_fantasy";
    public static final String UNCHECKED = "Unchecked";
    public static final String CLICKBUTTON = "clickbutton";
    public static final String CLICK_FBDONE = "click-Fbdone";
    public static final String LOAD_PHONE_MOBI = "load_phone_mobi";
    /**
     * One of five sequence_click_ values (time, name, folder, load, color) that differ only in the
     * word after the shared prefix.
     */
    public static final String SEQUENCE_CLICK_TIME = "sequence_click_time";
    public static final String ADD_LOGIN_PHONE = "add_login_Phone";
    public static final String NIGHT_OFF_THEME = "night_off_theme";
    public static final String LAB = "lab";
    /**
     * "bookdetail" prefixes every bookdetail_ value and also BOOKDETAILCATALOG_CHAPTER
     * ("bookdetailcatalog_chapter"), which has no underscore after "bookdetail";
     * startsWith("bookdetail_") leaves that one out but keeps BOOKDETAIL_CATALOG
     * ("bookdetail_catalog").
     */
    public static final String BOOKDETAIL = "bookdetail";
    public static final String SHAREACTIVE = "shareActive_";
    public static final String KORDETAILS_MORE = "KORdetails_more";
    public static final String MAN_MAGIC = "man_magic";
    public static final String CLICKCHARGE = "clickcharge";
    public static final String CLOSE_3 = "close";
    /**
     * Appending "done" to CLICK_WECHAT, CLICK_PHONE or CLICK_G gives exactly CLICK_WECHATDONE,
     * CLICK_PHONEDONE or CLICK_G_DONE; for example "click-Phone" + "done" equals
     * "click-Phonedone".
     */
    public static final String CLICK_WECHATDONE = "click-Wechatdone";
    public static final String LOAD_PHONE_OFFICE = "load_phone_office";
    public static final String SEQUENCE_CLICK_NAME = "sequence_click_name";
    public static final String ADD_LOGIN_HUAWEI = "add_login_huawei";
    public static final String FB_FS_AD = "fb_fs_ad";
    public static final String ARRANGE_DIALOGTYPE = "arrange_dialogtype";
    public static final String BOOKDETAIL_OTHER = "bookdetail_other";
    public static final String SHARETYPE = "shareType_";
    public static final String KORDETAILS_MOREBOOKS = "KORdetails_morebooks";
    public static final String MAN_CITY = "man_city";
    public static final String CLOSE_4 = "close";
    public static final String FROMSHELF = "fromshelf";
    public static final String CLICK_PHONEDONE = "click-Phonedone";
    public static final String LOAD_PHONE_OTHERS = "load_phone_others";
    public static final String SEQUENCE_CLICK_FOLDER = "sequence_click_folder";
    public static final String ADD_LOGIN_FB = "add_login_FB";
    /**
     * "fb_ad_load" is a prefix of FB_AD_LOAD_SUCC and FB_AD_LOAD_ERROR, so one prefix test groups
     * all three load values; FB_FS_AD ("fb_fs_ad") starts with "fb_" but not "fb_ad".
     */
    public static final String FB_AD_LOAD = "fb_ad_load";
    public static final String OPENBOOK_DIALOG_SHOW = "openbook_dialog_show";
    /**
     * BOOKDETAIL_MORE_COMMENT ("bookdetail_more_comment") begins with this value, so a startsWith
     * test meant for text appended to "bookdetail_more_" also matches that fixed value.
     */
    public static final String BOOKDETAIL_MORE = "bookdetail_more_";
    public static final String WX_PAY = "wx_pay";
    public static final String HOMEPAGE = "homepage";
    public static final String MAN_SCHOOL = "man_school";
    public static final String BUYCHAPTER = "buychapter";
    public static final String FROMCHARGE = "fromcharge";
    public static final String CLICK_LINEDONE = "click_linedone";
    public static final String MANAGE_BOOK_ADD = "manage_book_add";
    public static final String SEQUENCE_CLICK_LOAD = "sequence_click_load";
    public static final String ADD_LOGIN_G = "add_login_G+";
    public static final String FB_AD_LOAD_SUCC = "fb_ad_load_succ";
    public static final String OPENBOOK_DIALOG_CLICK = "openbook_dialog_click";
    public static final String NATIVESTORE = "nativestore";
    public static final String PAY_SUCCESS = "pay_success";
    public static final String TABBAR = "tabbar";
    public static final String MAN_SWORDSMAN = "man_swordsman";
    /**
     * Sorted as strings, the chapter values do not come out in numeric order: "100chapter" sorts
     * before "10chapter" because at index 2 '0' (48) is less than 'c' (99), and the full natural
     * order is 100chapter, 10chapter, 200chapter, 20chapter, 50chapter, allchapter.
     */
    public static final String CHAPTER_10 = "10chapter";
    public static final String FIRST_RECHARGE = "first_recharge";
    public static final String CLICK_MAILDONE = "click_maildone";
    public static final String MANAGE_BOOK_DELETE = "manage_book_delete";
    public static final String SEQUENCE_CLICK_COLOR = "sequence_click_color";
    public static final String ADD_LOGIN_WECHAT = "add_login_Wechat";
    public static final String FB_AD_LOAD_ERROR = "fb_ad_load_error";
    public static final String OPENBOOK_DIALOG_CLOSE = "openbook_dialog_close";
    public static final String NATIVESTORE_1 = "nativestore_1";
    public static final String PAY_CANCEL = "pay_cancel";
    public static final String TABBAR_CLICK = "tabbar_click";
    public static final String MAN_COMIC = "man_comic";
    public static final String CHAPTER_20 = "20chapter";
    /**
     * Same value as ACTIVITY_2; "activity" also prefixes ACTIVITY_CHRISTMAS, ACTIVITY_ENTER and
     * ACTIVITY_OFF, but not camel-case values such as "ActivityOnline", because startsWith is
     * case-sensitive.
     */
    public static final String ACTIVITY = "activity";
    public static final String CLICK_INSTAGRAMDONE = "click_Instagramdone";
    public static final String READ_BOOK_ID = "read_book_id";
    /**
     * One of six read_flip_ values that differ only in their last two letters (fz, fg, hd, zd, no,
     * hp), so they can be grouped with startsWith("read_flip_").
     */
    public static final String READ_FLIP_FZ = "read_flip_fz";
    public static final String ADD_LOGIN_LINE = "add_login_Line";
    public static final String FB_AD_SHOW = "fb_ad_show";
    public static final String LABSETTINGS = "labsettings";
    public static final String NATIVESTORE_1_TITLEBAR = "nativestore_1_titlebar";
    public static final String PAY_FAILURE = "pay_failure";
    public static final String SHELF = "shelf";
    public static final String WOMEN_CROSS = "women_cross";
    public static final String CHAPTER_50 = "50chapter";
    public static final String POPUP_OPEN_2 = "popup_open";
    public static final String CLICK_ZALODONE = "click_Zalodone";
    public static final String READ_SBOOK_ID = "read_sbook_id";
    public static final String READ_FLIP_FG = "read_flip_fg";
    public static final String ADD_LOGIN_INS = "add_login_Ins";
    public static final String FB_AD_DISMISS = "fb_ad_dismiss";
    public static final String ARRANGESETTINGS = "arrangesettings";
    public static final String NATIVESTORE_1_SIDEBAR = "nativestore_1_sidebar";
    /**
     * Trailing underscore: ERR_CODE + 3 produces "errCode_3", because concatenating an int appends
     * its decimal text.
     */
    public static final String ERR_CODE = "errCode_";
    public static final String STORE = "store";
    public static final String WOMEN_ANCIENT = "women_ancient";
    public static final String CHAPTER_100 = "100chapter";
    public static final String RECHARGE = "recharge";
    public static final String FIRST_LOGIN = "first-login";
    public static final String MANAGE_SBOOK_CLICK = "manage_sbook_click";
    public static final String READ_FLIP_HD = "read_flip_hd";
    public static final String ADD_LOGINDONE = "add_logindone";
    public static final String FB_AD_CLICK = "fb_ad_click";
    /**
     * "arrange_dialog" is a prefix of the arrange_dialog_ values (show, 1, 2, 3) and of every
     * arrange_dialogtype value, so startsWith("arrange_dialog_") is needed to leave the dialogtype
     * ones out.
     */
    public static final String ARRANGE_DIALOG = "arrange_dialog";
    public static final String NATIVESTORE_1_COLDBOOT = "nativestore_1_coldboot";
    /**
     * "ChatStory" is a prefix of CHAT_STORY_LIST and CHAT_STORY_WRITE, which append "List" and
     * "Write" with no separator.
     */
    public static final String CHAT_STORY = "ChatStory";
    public static final String RANKING = "ranking";
    public static final String WOMEN_MODERN = "women_modern";
    public static final String CHAPTER_200 = "200chapter";
    public static final String RECHARGE_LIST = "recharge_list";
    public static final String CLICK1_PHONE = "click1-Phone";
    public static final String MANAGE_SBOOK_DELETE = "manage_sbook_delete";
    public static final String READ_FLIP_ZD = "read_flip_zd";
    public static final String ADD_LOGINDONE_PHONE = "add_logindone_Phone";
    /**
     * "sfbook" prefixes eight sfbook_ values: txt, epub, html, pdf, office, ebk, mobi and unknown.
     */
    public static final String SFBOOK = "sfbook";
    public static final String ARRANGE_DIALOGTYPE_3 = "arrange_dialogtype";
    public static final String NATIVESTORE_1_PUSH = "nativestore_1_push";
    public static final String DIALOGNOVEL = "dialognovel_";
    public static final String WELFARE = "welfare";
    public static final String WOMEN_SWORDSMAN = "women_swordsman";
    public static final String ALLCHAPTER = "allchapter";
    public static final String POPUP_FINISH = "popup_finish";
    public static final String CLICK1_FB = "click1-FB";
    public static final String SEARCHBAR_HAVE = "searchbar_have";
    public static final String READ_FLIP_NO = "read_flip_no";
    public static final String ADD_LOGINDONE_FB = "add_logindone_FB";
    public static final String SFBOOK_TXT = "sfbook_txt";
    public static final String BACKGROUND_1 = "background_1";
    public static final String NATIVESTORE_1_BUTTON = "nativestore_1_button";
    public static final String CLICKNOVEL = "clicknovel_";
    public static final String NEW_WELFARE = "new_welfare";
    public static final String WOMEN_SCHOOL = "women_school";
    public static final String NEWUSERS = "newusers";
    public static final String DETAIL = "detail";
    public static final String CLICK1_G = "click1-G+";
    public static final String SEARCHBAR_NO = "searchbar_no";
    public static final String READ_FLIP_HP = "read_flip_hp";
    public static final String ADD_LOGINDONE_G = "add_logindone_G+";
    public static final String SFBOOK_EPUB = "sfbook_epub";
    public static final String BACKGROUND_2 = "background_2";
    /**
     * Ends in "_" like HOME_2 and HOME_3_; HOME_3 ("home_3") is one character shorter than
     * HOME_3_, so "home_3_".startsWith(HOME_3) is true while HOME_3.equals(HOME_3_) is false.
     */
    public static final String HOME_1 = "home_1_";
    public static final String CLICKPERSONAL = "clickpersonal";
    public static final String VIP = "vip";
    public static final String WOMEN_COMIC = "women_comic";
    public static final String CLOSE_5 = "close";
    public static final String LIST = "list";
    public static final String ACTIVITY_SETTING_CHM = "ActivitySettingCHM";
    public static final String CLICK1_ZALO = "click1-Zalo";
    public static final String FIRSTSTART = "firststart";
    public static final String READ_ICARE_CLICK = "read_icare_click";
    public static final String ADD_LOGINDONE_WECHAT = "add_logindone_Wechat";
    public static final String SFBOOK_HTML = "sfbook_html";
    public static final String LOAD_SIZE = "load_size";
    public static final String AD = "ad";
    public static final String OPEN_STORY_LIST = "openStoryList";
    public static final String CARTOON = "cartoon";
    public static final String SEX_EN = "sex_en";
    public static final String CHARGEPAGE = "chargepage";
    public static final String BANNER = "banner";
    public static final String BOOK_STORE_MAIN_ACTIVITY = "BookStoreMainActivity";
    public static final String ACTIVITY_RESTMINDER = "Activity_RestMinder";
    public static final String CLICK1_HUAWEI = "click1-Huawei";
    public static final String COLDSTART = "coldstart";
    /**
     * One of seven read_show_ values (page, baifenbi, statuebar, top, buttom, power, full); each
     * is compared by its exact spelling, so only the text as written here matches.
     */
    public static final String READ_SHOW_PAGE = "read_show_page";
    public static final String ADD_LOGINDONE_LINE = "add_logindone_Line";
    public static final String SFBOOK_PDF = "sfbook_pdf";
    public static final String LOAD_PDF = "load_pdf";
    public static final String BOOKLIST = "booklist";
    public static final String CHAT_STORY_LIST = "ChatStoryList";
    public static final String ME = "me";
    public static final String BOOKTYPE_EN = "booktype_en";
    public static final String CHARGE_2 = "charge";
    public static final String CLOSE_6 = "close";
    public static final String FILE_UPLOAD_HANDLER = "FileUploadHandler";
    public static final String ACTIVITY_ONLINE = "ActivityOnline";
    public static final String ACTIVITY_LOCAL_BOOK = "ActivityLocalBook";
    public static final String CLICK1_MAIL = "click1-Mail";
    /**
     * "Crash" is a prefix of CRASH_HANDLER ("CrashHandler"); both start with a capital letter, so
     * "crash" matches neither through equals or startsWith.
     */
    public static final String CRASH = "Crash";
    public static final String READ_SHOW_BAIFENBI = "read_show_baifenbi";
    public static final String CHANGE_TRAD = "change_trad";
    public static final String SFBOOK_OFFICE = "sfbook_office";
    public static final String LOAD_EPUB = "load_epub";
    public static final String VIDEO = "video";
    public static final String CHAT_STORY_WRITE = "ChatStoryWrite";
    public static final String DISCOVER = "discover";
    public static final String BIOGRAPHIES = "Biographies";
    public static final String AD_GP = "ad_gp";
    public static final String LIST_2 = "list";
    /**
     * Three fields (ACTIVITY_BOOK_SHELF, _2, _3) hold "ActivityBookShelf", and
     * ACTIVITY_BOOK_SHELF_DIALOG extends it with "_dialog", so startsWith(ACTIVITY_BOOK_SHELF)
     * matches all four. Other camel-case values also appear twice, among them ActivityOnline,
     * ActivityLocalBook, ActivityCartoon, ActivityPluginMain, ActivitySettingDefault and
     * ActivityIReaderLab.
     */
    public static final String ACTIVITY_BOOK_SHELF = "ActivityBookShelf";
    public static final String ACTIVITY_ALL_FONT = "ActivityAllFont";
    public static final String ACTIVITY_BOOK_BROWSER_TXT = "Activity_BookBrowser_TXT";
    public static final String ACTIVITY_SETTING_ABROAD = "ActivitySettingAbroad";
    public static final String ACTIVITY_CLOUD = "ActivityCloud";
    public static final String CLICK1_LINE = "click1-Line";
    /**
     * "click_gender_female".endsWith("male") and contains("male") are both true, so only equals or
     * a full-prefix test tells CLICK_GENDER_MALE from CLICK_GENDER_FEMALE.
     */
    public static final String CLICK_GENDER_MALE = "click_gender_male";
    public static final String READ_SHOW_STATUEBAR = "read_show_statuebar";
    public static final String CHANGE_Y = "change_y";
    public static final String SFBOOK_EBK = "sfbook_ebk";
    public static final String LOAD_TXT = "load_txt";
    public static final String PLAINTEXT = "plaintext";
    public static final String CLICK_STORY = "ClickStory";
    public static final String SIGN = "sign";
    public static final String COMICS = "Comics";
    public static final String SIGN_2 = "sign";
    public static final String CLICKCOUPON = "clickcoupon";
    public static final String LOGIN_MAIL_ACTIVITY = "LoginMailActivity";
    public static final String ACTIVITY_ABOUT = "ActivityAbout";
    /**
     * The value holds a space between "WelcomeActivity" and "Page", so it starts with
     * WELCOME_ACTIVITY, and value.split(" ") gives two parts; any format that treats whitespace as
     * a separator would cut it there.
     */
    public static final String WELCOME_ACTIVITY_PAGE = "WelcomeActivity Page";
    public static final String ACTIVITY_BOOK_NOTE_LIST = "ActivityBookNoteList";
    public static final String CLICK1_WX = "click1-Wx";
    public static final String CLICK_GENDER_FEMALE = "click_gender_female";
    public static final String READ_SHOW_TOP = "read_show_top";
    public static final String CHANGE_ROW = "change_row";
    public static final String SFBOOK_MOBI = "sfbook_mobi";
    public static final String LOAD_CHM = "load_chm";
    public static final String HOME_2 = "home_2_";
    public static final String MESSAGE = "message";
    public static final String TASK = "task";
    public static final String LITERATURE = "Literature";
    public static final String TASK_2 = "task";
    public static final String COUPONPAGE = "couponpage";
    public static final String ACTIVITY_BOOK_SHELF_2 = "ActivityBookShelf";
    public static final String ACTIVITY_IREADER_LAB = "ActivityIReaderLab";
    public static final String ACTIVITY_MY_CLOUD_NOTE_LIST = "ActivityMyCloudNoteList";
    public static final String CLICK1_INSTAGRAM = "click1-Instagram";
    /**
     * One of eight click_book_ values (c, w, m, cw, cm, wm, cwm, skip); "click_book_c" is a prefix
     * of "click_book_cw", "click_book_cm" and "click_book_cwm", and "click_book_w" of
     * "click_book_wm", so only equals separates them.
     */
    public static final String CLICK_BOOK_C = "click_book_c";
    public static final String READ_SHOW_BUTTOM = "read_show_buttom";
    public static final String SHAREBS = "sharebs";
    public static final String SFBOOK_UNKNOWN = "sfbook_unknown";
    public static final String LOAD_UMD = "load_umd";
    public static final String SEARCH_ = "search_";
    public static final String MESSAGE_ENTER_ID = "message_enter_id";
    public static final String GIFT = "gift";
    public static final String CHAPTER_THRILLERS = "Thrillers";
    public static final String BILL = "bill";
    public static final String CHOOSE = "choose";
    public static final String ACTIVITY_BOOK_BROWSER_HTML = "Activity_BookBrowser_HTML";
    public static final String BACKGROUND = "background";
    public static final String ACTIVITY_CARTOON = "ActivityCartoon";
    public static final String ACTIVITY_POLICY = "ActivityPolicy";
    public static final String ACTIVITY_EDIT_NOTE = "ActivityEditNote";
    /**
     * Appending "done" to a click1- value gives its done value for six of them (Phone, FB, G+,
     * Mail, Line, Wx); for example "click1-Phone" + "done" equals this "click1-Phonedone".
     */
    public static final String CLICK1_PHONEDONE = "click1-Phonedone";
    public static final String CLICK_BOOK_W = "click_book_w";
    public static final String READ_SHOW_POWER = "read_show_power";
    public static final String SHARERD = "sharerd";
    public static final String IMPORT_FREE_SAMPLE_BOOK = "import_free_sample_book";
    public static final String LOAD_MOBI = "load_mobi";
    public static final String HOME_3 = "home_3";
    public static final String MESSAGE_MYMESSAGE = "message_mymessage";
    public static final String SHARE = "share";
    public static final String NONFICTION = "Nonfiction";
    public static final String CHARGE_3 = "charge";
    public static final String GIVEUP = "giveup";
    public static final String CRASH_HANDLER = "CrashHandler";
    public static final String LOGIN_ACTIVITY = "LoginActivity";
    public static final String CLICK1_FBDONE = "click1-FBdone";
    public static final String CLICK_BOOK_M = "click_book_m";
    public static final String READ_SHOW_FULL = "read_show_full";
    /**
     * "share_types" prefixes share_types_fb, _g+, _line, _more and _mail; SHARETYPE ("shareType_")
     * differs in case and separator, so "shareType_".startsWith(SHARE_TYPES) is false.
     */
    public static final String SHARE_TYPES = "share_types";
    public static final String IMPORT_SAMPLE_COMFIRM = "import_sample_comfirm";
    public static final String LOAD_OFFICE = "load_office";
    public static final String HOME_3_ = "home_3_";
    public static final String DEFAULT_MYMESSAGE = "default_mymessage";
    public static final String FB = "fb";
    public static final String ROMANCE = "Romance";
    public static final String SUCCESS = "success";
    public static final String MYACCOUNT = "myaccount";
    public static final String LOGIN_MAIL_ACTIVITY_2 = "LoginMailActivity";
    public static final String CLICK1_GDONE = "click1-G+done";
    public static final String CLICK_BOOK_CW = "click_book_cw";
    public static final String RS_C_5_WIFI = "rs_c_5_wifi";
    public static final String SHARE_TYPES_FB = "share_types_fb";
    public static final String IMPORTT_SAMPLE_CANCEL = "importt_sample_cancel";
    public static final String LOAD_EBK = "load_ebk";
    public static final String BOOKDETAIL_OPEN = "bookdetail_open";
    public static final String CLICK_MYMESSAGE = "click_mymessage";
    public static final String CLOUD = "cloud";
    public static final String BOOKTYPE_KOR = "booktype_kor";
    public static final String FAIL = "fail";
    public static final String MYCOUPON = "mycoupon";
    public static final String ACTIVITY_LEGAL_PROVISION = "ActivityLegalProvision";
    public static final String ACTIVITY_FORGET_PASSWORD = "ActivityForgetPassword";
    public static final String SELECT_BOOK_ACTIVITY = "SelectBookActivity";
    public static final String ACTIVITY_IREADER_LAB_2 = "ActivityIReaderLab";
    public static final String ACTIVITY_ONLINE_2 = "ActivityOnline";
    public static final String ACTIVITY_ACCOUNT_SETTING = "ActivityAccountSetting";
    public static final String CHOOSE_REGION_ACTIVITY = "ChooseRegionActivity";
    public static final String CLICK1_MAILDONE = "click1-Maildone";
    public static final String CLICK_BOOK_CM = "click_book_cm";
    public static final String RS_C_DISLIKE_WIFI = "rs_c_dislike_wifi";
    public static final String SHARE_TYPES_G = "share_types_g+";
    /**
     * "choose" (CHOOSE) is a prefix of "choosebg", which in turn prefixes "choosebg1" and
     * "choosebg2" with no separator before the digit.
     */
    public static final String CHOOSEBG = "choosebg";
    public static final String LOAD_OTHERS = "load_others";
    public static final String BOOKDETAILCATALOG_CHAPTER = "bookdetailcatalog_chapter";
    public static final String MESSAGE_SYSTEM = "message_system";
    public static final String PLUGINS = "plugins";
    public static final String SEX_KOR = "sex_kor";
    public static final String REWARD = "reward";
    public static final String GETED = "geted";
    public static final String ACTIVITY_SEARCH_PLUGIN = "ActivitySearchPlugin";
    public static final String CLICK1_LINEDONE = "click1-Linedone";
    public static final String CLICK_BOOK_WM = "click_book_wm";
    public static final String RS_C_CLOSE_WIFI = "rs_c_close_wifi";
    public static final String SHARE_TYPES_LINE = "share_types_line";
    public static final String CHOOSEBG_1 = "choosebg1";
    /**
     * "schedule" prefixes SCHEDULE_ON and SCHEDULE_OFF.
     */
    public static final String SCHEDULE = "schedule";
    public static final String BOOKDETAIL_CATALOG = "bookdetail_catalog";
    public static final String MYMESSAGE_CLICK = "mymessage_click";
    public static final String APPS = "apps";
    /**
     * The value is three Hangul characters; in UTF-8 each of these syllables takes three bytes, so
     * getBytes(StandardCharsets.UTF_8).length is 9 while length() is 3. The literal keeps its text
     * only if javac reads this file in the encoding it was saved in.
     */
    public static final String CATEGORY_KO_1 = "판타지";
    public static final String OPEN = "open";
    public static final String NOUSE = "nouse";
    public static final String STORE_CHANNEL_VIEW = "StoreChannelView";
    public static final String CLICK1_WXDONE = "click1-Wxdone";
    public static final String CLICK_BOOK_CWM = "click_book_cwm";
    public static final String RS_C_5_LOCAL = "rs_c_5_local";
    public static final String SHARE_TYPES_MORE = "share_types_more";
    public static final String CHOOSEBG_2 = "choosebg2";
    public static final String SCHEDULE_ON = "schedule_on";
    public static final String BOOKDETAIL_COMMENT = "bookdetail_comment";
    public static final String MESSAGE_TYPE = "message_type_";
    public static final String NIGHTMODE = "nightmode";
    public static final String CATEGORY_KO_2 = "로맨스";
    public static final String START = "start";
    public static final String CLICK_2 = "click";
    public static final String DB_ADAPTER = "DBAdapter";
    public static final String HOME_PAGE_VIEW = "HomePageView";
    public static final String CLICK1_INSTAGRAM_2 = "click1-Instagram";
    public static final String CLICK_BOOK_SKIP = "click_book_skip";
    public static final String RS_C_DISLIKE_LOCAL = "rs_c_dislike_local";
    public static final String SHARE_TYPES_MAIL = "share_types_mail";
    public static final String OPEN_WPS = "open_wps";
    public static final String SCHEDULE_OFF = "schedule_off";
    public static final String BOOKDETAIL_COMMENT_SUC = "bookdetail_comment_suc";
    /**
     * "message_clean" prefixes MESSAGE_CLEAN_SYSTEM and MESSAGE_CLEAN_USER, and MESSAGE
     * ("message") prefixes every message_ value, including MESSAGE_TYPE ("message_type_"), which
     * ends in an underscore for appended text.
     */
    public  static final String MESSAGE_CLEAN = "message_clean";
    public static final String ME_2 = "me";
    /**
     * Four Hangul syllables and a space: length() is 5 and its UTF-8 form is 4 × 3 + 1 = 13 bytes.
     * It starts with the text of CATEGORY_KO_5, so startsWith(CATEGORY_KO_5) is true.
     */
    public static final String CATEGORY_KO_3 = "무협 만화";
    public static final String CLOSE_7 = "close";
    public static final String FRAGMENT_RECHARGE_PACK_DESC = "fragment_recharge_pack_desc";
    public static final String BOOK_DETAIL_FRAGMENT = "BookDetailFragment";
    public static final String LOGIN1_SKIP = "login1-skip";
    public static final String CLICK_GENDER_SKIP = "click_gender_skip";
    public static final String RS_C_CLOSE_LOCAL = "rs_c_close_local";
    public static final String MAIL_SHARE_DIALOG = "mail_share_dialog";
    public static final String COMPET_EXIST = "compet_exist";
    public static final String READCHAPTER = "readchapter";
    public static final String BOOKDETAIL_LIKE = "bookdetail_like";
    public static final String MESSAGE_CLEAN_SYSTEM = "message_clean_system";
    public static final String PROFILE = "profile";
    /**
     * Five syllables and a space give length() 6 and 16 UTF-8 bytes; its first three characters
     * equal CATEGORY_KO_2, so startsWith(CATEGORY_KO_2) is true.
     */
    public static final String CATEGORY_KO_4 = "로맨스 만화";
    public static final String OPEN_1 = "open_1";
    public static final String LOGIN_ACTIVITY_2 = "LoginActivity";
    public static final String COMMON = "common";
    public static final String ACTIVITY_PLUGIN_MAIN = "ActivityPluginMain";
    public static final String DETAIL_COMMENT_FRAGMENT = "DetailCommentFragment";
    public static final String C_MAIL_OK = "c-mail-ok";
    public static final String NOTICE = "notice";
    public static final String RS_C_5_ICONS = "rs_c_5_icons";
    public static final String DIALOG_BACK_SHOW = "dialog_back_show";
    /**
     * The value is a dotted reverse-domain identifier rather than an underscore label; the eight
     * such values here have two to five dot-separated parts. String.split takes a regular
     * expression, so split("\\.") on this one yields three parts, whereas split(".") yields an
     * empty array because every character matches.
     */
    public static final String CN_WPS_MOFFICE_ENG = "cn.wps.moffice_eng";
    public static final String WREADCHAPTER = "wreadchapter";
    public static final String BOOKDETAIL_MAYLIKE = "bookdetail_maylike";
    public static final String MESSAGE_CLEAN_USER = "message_clean_user";
    public static final String ACCOUNT = "account";
    public static final String CATEGORY_KO_5 = "무협";
    public static final String START_1 = "start_1";
    public static final String MIGRATE = "migrate";
    public static final String CATEGORY_HOME_FRAGMENT = "CategoryHomeFragment";
    public static final String LOGIN_MAIL_SUCC = "login-mail-succ";
    public static final String GCM_PUSH = "gcm_push";
    public static final String RS_C_DISLIKE_ICONS = "rs_c_dislike_icons";
    public static final String DIALOG_BACK_OK = "dialog_back_ok";
    public static final String COM_AMAZON_KINDLE = "com.amazon.kindle";
    public static final String READ_PROGRESS = "read_progress";
    public static final String BOOKDETAIL_MAYLIKE_CHANGE = "bookdetail_maylike_change";
    public static final String MESSAGE_DELETE_SYSTEM = "message_delete_system";
    public static final String RECHARGE_2 = "recharge";
    public static final String CATEGORY_KO_6 = "추리";
    public static final String CLOSE_1 = "close_1";
    public static final String NATIVE_STORE_ACTIVITY = "NativeStoreActivity";
    public static final String SUCCESS_2 = "success";
    public static final String ACTIVITY_BOOK_SHELF_3 = "ActivityBookShelf";
    public static final String ACTIVITY_APP_LOCK = "ActivityAppLock";
    public static final String THREAD_DELETE_BOOK = "Thread_DeleteBook";
    public static final String CATEGORY_DETAIL_FRAGMENT = "CategoryDetailFragment";
    public static final String LOGIN_MAIL_FAIL = "login-mail-fail";
    public static final String RECENOTICE = "recenotice";
    public static final String RS_C_CLOSE_ICONS = "rs_c_close_icons";
    public  static final String DIALOG_FINISH_SHOW = "dialog_finish_show";
    public static final String COM_GOOGLE_ANDROID_APPS_BOOKS = "com.google.android.apps.books";
    /**
     * "encryption" prefixes ENCRYPTION_CLICK, ENCRYPTION_ON and ENCRYPTION_OFF.
     */
    public static final String ENCRYPTION = "encryption";
    public static final String BOOKDETAIL_READNOW = "bookdetail_readnow";
    public static final String MESSAGE_DELETE_USER = "message_delete_user";
    public static final String VIP_2 = "vip";
    public static final String MYVOUCHER_2 = "myvoucher";
    public static final String SHOW_FAIL_1 = "show_fail_1";
    public static final String SUCCESS_3 = "success";
    public static final String MORE_LIST_FRAGMENT = "MoreListFragment";
    public static final String C_REG_MAIL = "c-reg-mail";
    public static final String SWITCH_OFF = "switch_off";
    public  static final String RS_C_5_CHECKIN = "rs_c_5_checkin";
    public static final String DIALOG_FINISH_OK = "dialog_finish_ok";
    public static final String COM_FLYERSOFT_MOONREADER = "com.flyersoft.moonreader";
    public static final String ENCRYPTION_CLICK = "encryption_click";
    public static final String BOOKDETAIL_ADDBOOKSHELF = "bookdetail_addBookShelf";
    /**
     * Four values start with "rank_" (new, hot, default, button); RANKING ("ranking") starts with
     * "rank" but not "rank_", so it falls outside a "rank_" prefix test.
     */
    public static final String RANK_NEW = "rank_new";
    public static final String NEWS = "news";
    public static final String GET = "get";
    public static final String CLICK_1 = "click_1";
    public static final String FAILED = "failed";
    public static final String PROXY_FRAGMENT_ACTIVITY = "ProxyFragmentActivity";
    public static final String STORY_PAGE_FRAGMENT = "StoryPageFragment";
    public static final String C_FOR_MAIL = "c-for-mail";
    public  static final String PARSE_ERROR = "parse_error";
    public static final String RS_C_DISLIKE_CHECKIN = "rs_c_dislike_checkin";
    public static final String SHARE_LOAD = "share_load";
    public static final String COM_NAVER_LINEWEBTOON = "com.naver.linewebtoon";
    public static final String ENCRYPTION_ON = "encryption_on";
    public static final String BOOKDETAIL_FULLLOAD = "bookdetail_fullload";
    public static final String RANK_HOT = "rank_hot";
    public static final String BOOKS = "books";
    public static final String NOUSED = "noused";
    public static final String AD_MV = "ad_mv";
    public static final String SPACE_NOT_ENOUGH = "space_not_enough";
    public  static final String ACTIVITY_SETTING_DEFAULT = "ActivitySettingDefault";
    public static final String ACTIVITY_BOOK_BROWSER_TXT_2 = "Activity_BookBrowser_TXT";
    public static final String ACTIVITY_SETTING_NOTIFICATION = "ActivitySettingNotification";
    public static final String ACTIVITY_SETTING_CARTOON = "ActivitySettingCartoon";
    public static final String ACTIVITY_CARTOON_2 = "ActivityCartoon";
    public static final String ACTIVITY_SETTING_LANGUAGE = "ActivitySettingLanguage";
    public static final String STORY_SINGLE_PAGE_FRAGMENT = "StorySinglePageFragment";
    public static final String C_MAIL_ACC = "c-mail-acc";
    public static final String TYPE_ERROR = "type_error";
    public  static final String RS_C_CLOSE_CHECKIN = "rs_c_close_checkin";
    public static final String OPEN_GBOOK = "open_gbook";
    public static final String TW_COMICO = "tw.comico";
    public static final String ENCRYPTION_OFF = "encryption_off";
    public static final String BOOKDETAIL_BATCHORDER = "bookdetail_batchorder";
    public static final String RANK_DEFAULT = "rank_default";
    public static final String SET = "set";
    public static final String SIGNPAGE = "signpage";
    public static final String STORE_LABEL_SORT = "storeLabelSort";
    public static final String ACTIVITY_PLUGIN_MAIN_2 = "ActivityPluginMain";
    public static final String ACTIVITY_CARTOON_DOWNLOAD_NEW = "ActivityCartoonDownloadNew";
    public static final String ACTIVITY_SETTING_DEFAULT_2 = "ActivitySettingDefault";
    public static final String ACTIVITY_SET_PASSWORD = "ActivitySetPassword";
    public static final String BOOK_VOLUMES_LIST_FRAGMENT = "BookVolumesListFragment";
    public static final String C_MAIL_PWD = "c-mail-pwd";
    public  static final String SHOW_SUCC = "show_succ";
    public  static final String RS_C_5_ADDBOOK = "rs_c_5_addbook";
    /**
     * "store_go" prefixes STORE_GO_NAVA, STORE_GO_FLOAT and STORE_GO_SIDEBAR; STORE ("store")
     * prefixes those and also "storeLabelSort", which begins with the same five letters.
     */
    public static final String STORE_GO = "store_go";
    public static final String COM_NHN_ANDROID_NBOOKS = "com.nhn.android.nbooks";
    public static final String ACTIVITY_CHRISTMAS = "activity_christmas";
    public  static final String HOME_ADDSHELF =  "home_addshelf";
    public  static final String RANK_BUTTON =  "rank_button";
    public static final String HELP = "help";
    public static final String SIGN_3 = "sign";
    public static final String TURN_ON_STORE_LABEL = "turnOnStoreLabel";
    public static final String MESSAGE_CENTER_ACTIVITY = "MessageCenterActivity";
    /**
     * "c-mail-active" is a prefix of C_MAIL_ACTIVED ("c-mail-actived"), so only equals tells them
     * apart. The c- values use hyphens throughout; "c-mail-" starts eight of them, while
     * C_REG_MAIL and C_FOR_MAIL put "mail" last.
     */
    public static final String C_MAIL_ACTIVE = "c-mail-active";
    public static final String OPENNOTICE = "opennotice";
    public  static final String RS_C_DISLIKE_ADDBOOK = "rs_c_dislike_addbook";
    public static final String STORE_GO_NAVA = "store_go_nava";
    public static final String COM_KAKAO_PAGE = "com.kakao.page";
    public static final String CATCHGIFT = "catchgift";
    public static final String BOOKDETAIL_LOGIN = "bookdetail_login";
    public static final String ACTIVITY_2 = "activity";
    public static final String ACCOUNT_2 = "account";
    public  static final String SUPPLY = "supply";
    public static final String TURN_OFF_STORE_LABEL = "turnOffStoreLabel";
    public static final String ACTIVITY_LOCAL_BOOK_2 = "ActivityLocalBook";
    public static final String ACTIVITY_SETTING_READ = "ActivitySettingRead";
    public static final String BUTTON_PRESS = "button_press";
    public static final String C_MAIL_ACTIVED = "c-mail-actived";
    public static final String UPDATE_OFF = "update_off";
    public static final String RS_C_CLOSE_ADDBOOK = "rs_c_close_addbook";
    public static final String STORE_GO_FLOAT = "store_go_float";
    public static final String ACTIVITY_BOOK_SHELF_DIALOG = "ActivityBookShelf_dialog";
    public static final String CATCH_CLICK = "catch_click";
    public static final String BOOKDETAIL_HOME = "bookdetail_home";
    public static final String ACTIVITY_ENTER = "activity_enter";
    public static final String CHECKVOUCHER = "checkvoucher";
    public static final String CHARGE_4 = "charge";
    public static final String READTOPMENU = "readTopMenu";
    public static final String WELCOME_ACTIVITY = "WelcomeActivity";
    public static final String SCROLL = "scroll";
    public static final String C_MAIL_RESEND = "c-mail-resend";
    public static final String RECOMMEND_OFF = "recommend_off";
    public  static final String RS_C_5_BACKBOOK = "rs_c_5_backbook";
    public static final String STORE_GO_SIDEBAR = "store_go_sidebar";
    public static final String GUIDE_VOUCHERS = "guide_vouchers";
    public static final String GETIVOUCH = "getivouch";
    public static final String BOOKDETAIL_SEARCH = "bookdetail_search";
    public static final String BOOK_ENTER = "book_enter";
    public static final String RECHARGE_3 = "recharge";
    public static final String DRAW = "draw";
    public static final String READMENUBUY = "readMenuBuy";
    public static final String BOOK_CITY = "book_city";
    public static final String C_MAIL_CHANGE = "c-mail-change";
    public static final String ACTIVITY_OFF = "activity_off";
    public  static final String RS_C_DISLIKE_BACKBOOK = "rs_c_dislike_backbook";
    public static final String SIDEBAR_CLICK = "sidebar_click";
    /**
     * "guide_signin" is not a prefix of the guide_unsignin_ values, so startsWith("guide_signin")
     * picks only GUIDE_SIGNIN_CLICK and GUIDE_SIGNIN_SHOW, while contains("signin") would match
     * all four.
     */
    public static final String GUIDE_SIGNIN_CLICK = "guide_signin_click";
    public static final String GETIVOUCH_SHARE = "getivouch_share";
    public static final String BOOKDETAIL_CLASS = "bookdetail_class_";
    /**
     * "popup" prefixes POPUP_OPEN, POPUP_OPEN_2, POPUP_CLOSE, POPUP_FINISH and POPUP_RECEIVE, each
     * adding "_" and a word.
     */
    public static final String POPUP = "popup";
    public static final String RECHARGERECORD = "rechargerecord";
    public static final String FLOP = "flop";
    public static final String READ_MENU_SEARCH = "readMenuSearch";
    public static final String SIDE_BAR = "side_bar";
    public static final String C_MAIL_PHONE = "c-mail-phone";
    /**
     * "sign" (SIGN, SIGN_2, SIGN_3) is a prefix of "sign_off" and "signpage", so startsWith(SIGN)
     * matches both; "supplysign" ends with it instead.
     */
    public static final String SIGN_OFF = "sign_off";
    public  static final String RS_C_CLOSE_BACKBOOK = "rs_c_close_backbook";
    public static final String SIDEBAR_RECHARGE = "sidebar_recharge";
    public static final String GUIDE_SIGNIN_SHOW = "guide_signin_show";
    /**
     * "getblessing" prefixes GETBLESSING_SHARE; GETIVOUCH and GETIVOUCH_SHARE have the same
     * bare-plus-"_share" shape.
     */
    public static final String GETBLESSING = "getblessing";
    /**
     * Trailing underscore: BOOKDETAIL_PUSH + "5" gives "bookdetail_push_5". It is one of four
     * bookdetail_ values ending in "_" (reply, more, class, push).
     */
    public static final String BOOKDETAIL_PUSH = "bookdetail_push_";
    public static final String POPUP_RECEIVE = "popup_receive";
    public static final String PAYRECORD = "payrecord";
    public static final String CLICK_3 = "click";
    public static final String READ_MENU_MORE = "readMenuMore";
}
