/*
 * Defines a fixed catalogue of String constants on one final class with no methods and no mutable
 * state. Each key is static, so callers read it as AnalyticsKeys.NAME and never need an instance.
 * Because every value is a constant expression, the compiler copies it into each class that reads
 * it, so editing a value here reaches a caller only once that caller is recompiled. All the
 * constants are plain Strings, so the compiler cannot tell one key from another: picking a
 * neighbouring constant with a similar name still compiles and simply yields a different string.
 */
package app.analytics2;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsKeys {

   /**
    * Shared instance of the class; it carries no fields of its own, so it serves only code that
    * wants an object reference, while every constant below is reached statically without it.
    */
   @NotNull
   public static final AnalyticsKeys INSTANCE = new AnalyticsKeys();

   /**
    * Each value from here on is its constant's name in lower case, with EMPTY the only exception,
    * so no two constants share a value and the string for a name can be read off directly, e.g.
    * SIGNUP_TIME gives "signup_time". Keep this pattern when adding a key, and check that the new
    * name is not already taken.
    */
   @NotNull
   public static final String LOCALE = "locale";
   @NotNull
   public static final String SOURCE = "source";
   @NotNull
   public static final String SIGNUP_TIME = "signup_time";
   @NotNull
   public static final String CHANNEL_ID = "channel_id";
   @NotNull
   public static final String AD_STATUS = "ad_status";
   @NotNull
   public static final String VERSION_NAME = "version_name";
   @NotNull
   public static final String VERSION_CODE = "version_code";
   @NotNull
   public static final String LANGUAGE = "language";
   @NotNull
   public static final String IS_READ = "is_read";
   @NotNull
   public static final String BOOK_MODULE = "book_module";
   @NotNull
   public static final String BOOK_ID = "book_id";
   @NotNull
   public static final String BOOK_NAME = "book_name";
   @NotNull
   public static final String CHAPTER_ID = "chapter_id";
   /**
    * "paidchapter_id" has no underscore after "paid", while IS_PAID_CHAPTER below uses
    * "paid_chapter"; the two spellings are different strings, so code that matches on one will not
    * see the other.
    */
   @NotNull
   public static final String PAIDCHAPTER_ID = "paidchapter_id";
   @NotNull
   public static final String STATUS_NAME = "status_name";
   /**
    * "tagname" is one word, distinct from TAGS ("tags") and TAG_LIST ("tag_list"); all three are
    * separate strings, so a lookup by one never finds a value stored under another.
    */
   @NotNull
   public static final String TAGNAME = "tagname";
   @NotNull
   public static final String CHAPTER_NAME = "chapter_name";
   @NotNull
   public static final String CATEGORY_NAME = "category_name";
   @NotNull
   public static final String FIRST_PAGE = "first_page";
   /**
    * First of many pairs whose values share a stem and end in "_expose" or "_click", here
    * "activity_module_expose" and "activity_module_click"; within a pair the strings differ only
    * in that suffix, so a swapped constant still compiles but yields the other string.
    */
   @NotNull
   public static final String ACTIVITY_MODULE_EXPOSE = "activity_module_expose";
   @NotNull
   public static final String SECOND_PAGE = "second_page";
   @NotNull
   public static final String ACTIVITY_MODULE_CLICK = "activity_module_click";
   @NotNull
   public static final String REGION = "region";
   /**
    * "channel" is a bare word and also the start of CHANNEL_ID, CHANNEL_NAME, CHANNEL_EXPOSE and
    * others, and the end of BANNER_CHANNEL; only a whole-string comparison keeps them apart.
    */
   @NotNull
   public static final String CHANNEL = "channel";
   @NotNull
   public static final String IS_LOGIN = "is_login";
   @NotNull
   public static final String LOGIN_TYPE = "login_type";
   @NotNull
   public static final String BIND_TYPE = "bind_type";
   @NotNull
   public static final String BANNER_ID = "banner_id";
   @NotNull
   public static final String BANNER_URL = "banner_url";
   @NotNull
   public static final String POSITION = "position";
   @NotNull
   public static final String BANNER_CHANNEL = "banner_channel";
   @NotNull
   public static final String APP_OPEN = "app_open";
   @NotNull
   public static final String IS_NEW_GUIDE = "is_new_guide";
   @NotNull
   public static final String IS_DEFAULT_ENTER = "is_default_enter";
   @NotNull
   public static final String IS_SUCCESS_ENTER = "is_success_enter";
   @NotNull
   public static final String IS_SUCCESS_OPEN = "is_success_open";
   @NotNull
   public static final String ERROR_CODE = "error_code";
   @NotNull
   public static final String IS_WATCH = "is_watch";
   /**
    * "book_last_expose" and BOOK_EXPOSE further down are separate strings, even though one
    * contains every word of the other.
    */
   @NotNull
   public static final String BOOK_LAST_EXPOSE = "book_last_expose";
   /**
    * Several groups below share a stem but are distinct strings: "background_color_adjustment",
    * BACKGROUND ("background") and BACKGROUND_COLOR ("background_color"); likewise
    * FONT_SIZE_ADJUSTMENT and FONT_SIZE, and SPACE_SET, SPACE_ADJUSTMENT and SPACE_VALUE. Each is
    * its own key, so choose by exact name.
    */
   @NotNull
   public static final String BACKGROUND_COLOR_ADJUSTMENT = "background_color_adjustment";
   @NotNull
   public static final String BRIGHTNESS_ADJUSTMENT = "brightness_adjustment";
   @NotNull
   public static final String SPACE_SET = "space_set";
   @NotNull
   public static final String TURN_PAGE_TYPE = "turn_page_type";
   @NotNull
   public static final String NIGHT_MODE_ADJUSTMENT = "night_mode_adjustment";
   @NotNull
   public static final String PAGE_SET = "page_set";
   @NotNull
   public static final String IS_PROTECT_EYES_ENABLE = "is_protect_eyes_enable";
   @NotNull
   public static final String FONT_STYLE_ADJUSTMENT = "font_style_adjustment";
   @NotNull
   public static final String SPACE_ADJUSTMENT = "space_adjustment";
   @NotNull
   public static final String WHETHER_OPEN = "whether_open";
   @NotNull
   public static final String FONT_NAME = "font_name";
   @NotNull
   public static final String FONT_SIZE_ADJUSTMENT = "font_size_adjustment";
   @NotNull
   public static final String FONT_SIZE = "font_size";
   @NotNull
   public static final String BACKGROUND = "background";
   @NotNull
   public static final String IS_NORMAL_EXPOSE = "is_normal_expose";
   @NotNull
   public static final String MODULE_NAME = "module_name";
   @NotNull
   public static final String FRAME_ID = "frame_id";
   @NotNull
   public static final String MODULE_ID = "module_id";
   @NotNull
   public static final String MODULE_TYPE = "module_type";
   @NotNull
   public static final String MODULE_STYLE = "module_style";
   @NotNull
   public static final String MODULE_POSITION = "module_position";
   @NotNull
   public static final String OPERATION_ID = "operation_id";
   @NotNull
   public static final String BOOK_EXPOSE = "book_expose";
   @NotNull
   public static final String BOOK_CLICK = "book_click";
   @NotNull
   public static final String TAG_LIST = "tag_list";
   @NotNull
   public static final String BOOK_TYPE = "book_type";
   @NotNull
   public static final String CHAPTER_EXPOSE = "chapter_expose";
   @NotNull
   public static final String TEXT_PREVIEW = "text_preview";
   @NotNull
   public static final String WRITER_BOOK_LIST = "writer_book_list";
   @NotNull
   public static final String SHARE_RESULT = "share_result";
   @NotNull
   public static final String SHARE_CHANNEL = "share_channel";
   @NotNull
   public static final String CHANNEL_NAME = "channel_name";
   @NotNull
   public static final String BACKGROUND_COLOR = "background_color";
   /**
    * HORIZONTAL_SCREEN, HORIZONTAL_PAGE and HORIZONTAL_SET are three separate strings sharing the
    * "horizontal_" prefix.
    */
   @NotNull
   public static final String HORIZONTAL_SCREEN = "horizontal_screen";
   @NotNull
   public static final String HORIZONTAL_PAGE = "horizontal_page";
   @NotNull
   public static final String SPACE_VALUE = "space_value";
   @NotNull
   public static final String HORIZONTAL_SET = "horizontal_set";
   @NotNull
   public static final String BRIGHTNESS_NUMBER = "brightness_number";
   /**
    * The begin and end strings differ only in their last word, and BEGIN_CHAPTER_ID further down
    * is a separate string from CHAPTER_ID.
    */
   @NotNull
   public static final String BOOK_READ_BEGIN = "book_read_begin";
   @NotNull
   public static final String READ_TIME = "read_time";
   @NotNull
   public static final String BOOK_READ_END = "book_read_end";
   @NotNull
   public static final String BEGIN_CHAPTER_ID = "begin_chapter_id";
   @NotNull
   public static final String READ_CHAPTER = "read_chapter";
   @NotNull
   public static final String IS_PAID_CHAPTER = "is_paid_chapter";
   @NotNull
   public static final String IS_AUTO_PURCHASE = "is_auto_purchase";
   @NotNull
   public static final String READ_PROGRESS = "read_progress";
   @NotNull
   public static final String IS_LAST_CHAPTER = "is_last_chapter";
   /**
    * SIGN ("sign") is a whole value of its own and also the stem of SIGN_EXPOSE,
    * SIGN_MODULE_EXPOSE and SIGN_MODULE_CLICK; an exact comparison keeps them apart, while a
    * prefix match on "sign" would catch all four.
    */
   @NotNull
   public static final String SIGN = "sign";
   @NotNull
   public static final String SIGN_EXPOSE = "sign_expose";
   @NotNull
   public static final String SIGN_MODULE_EXPOSE = "sign_module_expose";
   @NotNull
   public static final String SIGN_MODULE_CLICK = "sign_module_click";
   /**
    * AMOUNT and AMOUNTS, declared later, differ only by a trailing "s", as do BILLING_ID and
    * BILLING_IDS just below; a one-letter slip in the constant name gives a different, still valid
    * string.
    */
   @NotNull
   public static final String AMOUNT = "amount";
   @NotNull
   public static final String CHAPTER_CNT = "chapter_cnt";
   @NotNull
   public static final String BILLING_ID = "billing_id";
   @NotNull
   public static final String BILLING_IDS = "billing_ids";
   @NotNull
   public static final String IS_PURCHASE = "is_purchase";
   @NotNull
   public static final String IS_VOUCHER = "is_voucher";
   @NotNull
   public static final String ORDER_EXPOSE = "order_expose";
   @NotNull
   public static final String ORDER_CLICK = "order_click";
   @NotNull
   public static final String RECHARGE_TYPE = "recharge_type";
   /**
    * TYPE ("type") and NAME ("name") are bare words that also appear inside longer keys such as
    * "recharge_type" and "channel_name", so only a whole-string comparison tells them apart.
    */
   @NotNull
   public static final String TYPE = "type";
   @NotNull
   public static final String NAME = "name";
   @NotNull
   public static final String OPERATION_EXPOSE = "operation_expose";
   @NotNull
   public static final String OPERATION_CLICK = "operation_click";
   @NotNull
   public static final String ORDER_VERSION = "order_version";
   @NotNull
   public static final String ORDER_END = "order_end";
   @NotNull
   public static final String IS_RECHARGE = "is_recharge";
   @NotNull
   public static final String CATEGORY_LIST = "category_list";
   @NotNull
   public static final String GENER_LIST = "gener_list";
   @NotNull
   public static final String BOOK_STATUS = "book_status";
   @NotNull
   public static final String CATEGORY_DETAILS_TAG_CLICK = "category_details_tag_click";
   @NotNull
   public static final String CATEGORY_DETAILS_STATUS_CLICK = "category_details_status_click";
   @NotNull
   public static final String WRITER_RECOMMEND_LIST = "writer_recommend_list";
   @NotNull
   public static final String SWITCH_CONDITION = "switch_condition";
   @NotNull
   public static final String WRITER_EXPOSE = "writer_expose";
   @NotNull
   public static final String WRITER_BOOK_EXPOSE = "writer_book_expose";
   @NotNull
   public static final String WRITER_RECOMMEND_EXPOSE = "writer_recommend_expose";
   @NotNull
   public static final String WRITER_AUTHOR_CLICK = "writer_author_click";
   @NotNull
   public static final String WRITER_RECOMMEND_CLICK = "writer_recommend_click";
   @NotNull
   public static final String DISCOUNT_TYPE = "discount_type";
   @NotNull
   public static final String BUTTON_TYPE = "button_type";
   @NotNull
   public static final String RECHARGE_SUB_CHANNEL = "recharge_sub_channel";
   @NotNull
   public static final String AMOUNTS = "amounts";
   @NotNull
   public static final String CHANNEL_RECOMMEND_EXPOSE = "channel_recommend_expose";
   @NotNull
   public static final String CHANNEL_RECOMMEND_CLICK = "channel_recommend_click";
   @NotNull
   public static final String INTERESTED_BOOK_LIST = "interested_book_list";
   @NotNull
   public static final String AUTHOR = "author";
   @NotNull
   public static final String CHANNEL_EXPOSE = "channel_expose";
   @NotNull
   public static final String BANNER_EXPOSE = "banner_expose";
   @NotNull
   public static final String BANNER_CLICK = "banner_click";
   @NotNull
   public static final String BUTTON_CLICK = "button_click";
   /**
    * "is_purchase_id" extends IS_PURCHASE ("is_purchase"), declared earlier; the two are separate
    * strings, not one key with a suffix.
    */
   @NotNull
   public static final String IS_PURCHASE_ID = "is_purchase_id";
   @NotNull
   public static final String CHANNEL_GET = "channel_get";
   @NotNull
   public static final String EVENT_BOX_EXPOSE = "event_box_expose";
   @NotNull
   public static final String IS_SUCCESS_CLAIM = "is_success_claim";
   @NotNull
   public static final String EVENT_BOX_CLICK = "event_box_click";
   @NotNull
   public static final String BOX_STAGE = "box_stage";
   @NotNull
   public static final String CHANNEL_CLICK = "channel_click";
   @NotNull
   public static final String INTERESTED_BOOK_EXPOSE = "interested_book_expose";
   @NotNull
   public static final String SETTINGS_EXPOSE = "settings_expose";
   @NotNull
   public static final String SETTINGS_CLICK = "settings_click";
   @NotNull
   public static final String PUSH_PAGE_EXPOSE = "push_page_expose";
   @NotNull
   public static final String PUSH_REMINDER_CLICK = "push_reminder_click";
   @NotNull
   public static final String ME_CLICK = "me_click";
   /**
    * The one constant whose value is not its lower-cased name.
    */
   @NotNull
   public static final String EMPTY = "";
   @NotNull
   public static final String WORD_CNT = "word_cnt";
   @NotNull
   public static final String BOOKSHELF_CLICK = "bookshelf_click";
   @NotNull
   public static final String BOOKSHELF_BOOK_COUNT = "bookshelf_book_count";
   /**
    * "zy_onclick" does not contain "_click", so a search for click keys by that suffix will not
    * find it.
    */
   @NotNull
   public static final String ZY_ONCLICK = "zy_onclick";
   @NotNull
   public static final String TOPIC_NAME = "topic_name";
   @NotNull
   public static final String TAGS = "tags";
   @NotNull
   public static final String MISSION_EXPOSE = "mission_expose";
   @NotNull
   public static final String MISSION_NAME = "mission_name";
   @NotNull
   public static final String REWARD_TYPE = "reward_type";
   @NotNull
   public static final String FICTION_ICON_CLICK = "fiction_icon_click";
   @NotNull
   public static final String POP_UP_EXPOSE = "pop_up_expose";
   @NotNull
   public static final String POP_UP_CLICK = "pop_up_click";
   @NotNull
   public static final String BOOKSHELF_DELETE = "bookshelf_delete";
   @NotNull
   public static final String DELETE_TYPE = "delete_type";
   @NotNull
   public static final String BOOKSHELF_BOOK_LIST = "bookshelf_book_list";
   @NotNull
   public static final String SHARE_DETAILS_CLICK = "share_details_click";
   @NotNull
   public static final String SCORE = "score";
   @NotNull
   public static final String PUSH_ID = "push_id";
   @NotNull
   public static final String MISSION_CLICK = "mission_click";
   @NotNull
   public static final String EVENT_IDS = "event_ids";
   @NotNull
   public static final String PUSH_RECEIVE = "push_receive";
   @NotNull
   public static final String PUSH_EXPOSE = "push_expose";
   @NotNull
   public static final String PUSH_CLICK = "push_click";
   @NotNull
   public static final String SEARCH_BAR_CLICK = "search_bar_click";
   @NotNull
   public static final String CATEGORY_LIST_EXPOSE = "category_list_expose";
   @NotNull
   public static final String CATEGORY_LIST_CLICK = "category_list_click";
   @NotNull
   public static final String SUBSCRIPTION_CLOSE = "subscription_close";
   @NotNull
   public static final String SUBSCRIPTION_CLICK = "subscription_click";
   @NotNull
   public static final String TOPIC_EXPOSE = "topic_expose";
   @NotNull
   public static final String TOPIC_ID = "topic_id";
   @NotNull
   public static final String TOPIC_CLICK = "topic_click";
   /**
    * "top_up_expose" and "top_up_click" write "top_up" with an underscore, while TOPUP_CANCEL and
    * TOPUP_RETURN below use "topup"; the two forms are different strings, so a prefix match on
    * either form finds only its own pair.
    */
   @NotNull
   public static final String TOP_UP_EXPOSE = "top_up_expose";
   @NotNull
   public static final String TOP_UP_CLICK = "top_up_click";
   @NotNull
   public static final String CATEGORY_DETAILS_EXPOSE = "category_details_expose";
   @NotNull
   public static final String PAGE = "page";
   @NotNull
   public static final String CATEGORY_DETAILS_BOOK_CLICK = "category_details_book_click";
   @NotNull
   public static final String BOOK_DETAILS_EXPOSE = "book_details_expose";
   @NotNull
   public static final String BOOK_DETAILS_CLICK = "book_details_click";
   @NotNull
   public static final String URL = "url";
   @NotNull
   public static final String TOPIC_DETAILS_EXPOSE = "topic_details_expose";
   @NotNull
   public static final String TOPIC_DETAILS_CLICK = "topic_details_click";
   @NotNull
   public static final String TOPUP_CANCEL = "topup_cancel";
   @NotNull
   public static final String TOPUP_RETURN = "topup_return";
   /**
    * DEEPLINK_GOT and DEEPLINK_OPEN share the "deeplink_" prefix and differ only in their last
    * word.
    */
   @NotNull
   public static final String DEEPLINK_GOT = "deeplink_got";
   @NotNull
   public static final String DEEPLINK_OPEN = "deeplink_open";
   @NotNull
   public static final String END_TYPE = "end_type";
   @NotNull
   public static final String END_WAY = "end_way";
   @NotNull
   public static final String WATCH_TIME = "watch_time";
   @NotNull
   public static final String HOME_PAGE_EXPOSE = "home_page_expose";
   @NotNull
   public static final String HOME_PAGE_CLICK = "home_page_click";

   /**
    * Constants from here to the end follow the same lower-cased-name rule as those above the blank
    * line.
    */
   @NotNull
   public static final String IS_ADD_BOOKSHELF = "is_add_bookshelf";
   @NotNull
   public static final String BOX_CLICK = "box_click";
   @NotNull
   public static final String SET_UP = "set_up";
   /**
    * BOOKSHELF_TEST_EXPOSE, TEST_GROUP_ID and BOOKSHELF_TEST_ID are three separate strings;
    * "test_group_id" lacks the "bookshelf_" prefix the other two carry.
    */
   @NotNull
   public static final String BOOKSHELF_TEST_EXPOSE = "bookshelf_test_expose";
   @NotNull
   public static final String TEST_GROUP_ID = "test_group_id";
   @NotNull
   public static final String BOOKSHELF_TEST_ID = "bookshelf_test_id";
}
