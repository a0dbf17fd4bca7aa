/*
 * Turns alternating key and value strings into a parameter map stamped with the current source
 * page, and holds two groups of string constants, EventIds and PageIds. toEventMap is the only
 * method. The two groups are plain constant holders whose values overlap heavily, so many strings
 * can be reached under two names. The class is marked @Deprecated, so each use elsewhere draws a
 * compiler deprecation warning.
 */
package app.analytics5;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;

@Deprecated
public class UmengEvents {

    /**
     * Builds an event parameter map from alternating keys and values and adds the current source page.
     */
    public static HashMap<String, String> toEventMap(String... keyValues) {
        // A HashMap, so iterating the returned map does not follow the argument order.
        HashMap<String, String> map = new HashMap<>();
        // Steps two at a time and reads i + 1 without a check. No arguments give a map holding
        // only source_page. An odd count such as ("a", "1", "b") throws
        // ArrayIndexOutOfBoundsException on "b", after a has been logged, and no map is returned.
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = keyValues[i];
            int valueIndex = i + 1;
            // A repeated key keeps its last value: ("k", "1", "k", "2") leaves k mapped to 2.
            // HashMap accepts null values and stores them as given.
            map.put(key, keyValues[valueIndex]);
            // Logs each pair under a fixed tag as it goes. A null key or value shows as "null"
            // through string concatenation.
            LOG.I("UMeng", "key=" + keyValues[i] + " value=" + keyValues[valueIndex]);
        }
        // Put after the loop, so it overrides any source_page pair the caller passed. The value is
        // whatever APP.sourcePage holds at this call.
        map.put("source_page", APP.sourcePage);
        return map;
    }

    /*******************************************************************************************************************
     ** Events
     ******************************************************************************************************************/

    public static class EventIds {
        /**
         * Each value in EventIds is the constant's name in lower case, except BOOK_NAME_KEY and
         * BOOK_ID_KEY, which drop the _key part. Renaming a constant leaves its string unchanged.
         * Editing a value changes the string every caller passes on.
         */
        public static final String ACTIVE_DAILY = "active_daily";
        public static final String ACTIVITY_ID = "activity_id";
        public static final String ACTIVITY_NAME = "activity_name";
        public static final String ACTIVITY_OPERATION = "activity_operation";
        public static final String BANNER_ID = "banner_id";
        public static final String BANNER_OPERATION = "banner_operation";
        public static final String BOOKLIST_MORE_OPERATION = "booklist_more_operation";
        public static final String BOOKLIST_OPERATION = "booklist_operation";
        /**
         * Spelled bookself, while CLICK_BOOKSHELF below uses bookshelf. Any string match must use
         * the spelling as written.
         */
        public static final String BOOKSELF_IMPORT_PAGE = "bookself_import_page";
        public static final String BOOK_DETAIL_OPERATION = "book_detail_operation";
        /**
         * These are separate strings from StatUploader.BookJsonKeys, which uses bookname and
         * bookid without the underscore.
         */
        public static final String BOOK_NAME_KEY = "book_name";
        public static final String BOOK_ID_KEY = "book_id";
        public static final String BOOK_READING_OPERATION = "book_reading_operation";
        public static final String CATEGORY_ID = "category_id";
        public static final String CATEGORY_NAME = "category_name";
        public static final String CATEGORY_OPERATION = "category_operation";
        public static final String CHANNEL_ID = "channel_id";
        public static final String CHANNEL_NAME = "channel_name";
        public static final String CHANNEL_OPERATION = "channel_operation";
        public static final String CHATNOVEL_ID = "chatnovel_id";
        public static final String CLICK_ACTIVITY_ITEM = "click_activity_item";
        public static final String CLICK_BANNER = "click_banner";
        public static final String CLICK_BIG_BANNER = "click_big_banner";
        public static final String CLICK_BOOK = "click_book";
        public static final String CLICK_BOOKSHELF = "click_bookshelf";
        public static final String CLICK_CARTOON = "click_cartoon";
        public static final String CLICK_CATEGORY = "click_category";
        public static final String CLICK_CATEGORY_SORT = "click_category_sort";
        public static final String CLICK_CATEGORY_STATUS = "click_category_status";
        public static final String CLICK_CHANNEL = "click_channel";
        public static final String CLICK_CHAPTER_DIVISION = "click_chapter_division";
        public static final String CLICK_CONSUMPTION_PRODUCT = "click_consumption_product";
        public static final String CLICK_DISCOVER = "click_discover";
        public static final String CLICK_FIRST_CATEGORY = "click_first_category";
        public static final String CLICK_FIRST_TOPIC = "click_first_topic";
        public static final String CLICK_ME = "click_me";
        public static final String CLICK_MORE = "click_more";
        public static final String CLICK_NEWUSER_ITEM = "click_newuser_item";
        public static final String CLICK_PRE_SALE_BUTTON = "click_pre_sale_button";
        public static final String CLICK_PRE_SALE_ITEM = "click_pre_sale_item";
        public static final String CLICK_SEARCH = "click_search";
        public static final String CLICK_SECOND_CATEGORY = "click_second_category";
        public static final String CLICK_SECOND_TOPIC = "click_second_topic";
        public static final String CLICK_SHELF_WELFARE = "click_shelf_welfare";
        public static final String CLICK_SINGLE_TASK = "click_single_task";
        public static final String CLICK_SINGLE_TASK_REWARD = "click_single_task_reward";
        public static final String CLICK_STORE = "click_store";
        public static final String CLICK_TASK_ITEM = "click_task_item";
        public static final String COMMUNITY_ID = "community_id";
        public static final String COMMUNITY_OPERATION = "community_operation";
        public static final String DIALOG_ACTIVE_CLICK = "dialog_active_click";
        public static final String DISCOUNTLIST = "discountlist";
        /**
         * DISCOVER_GIFT_PAGE through DISCOVER_WELFARE_PAGE have equal values in PageIds, under the
         * same names with _ID appended.
         */
        public static final String DISCOVER_GIFT_PAGE = "discover_gift_page";
        public static final String DISCOVER_HOME_PAGE = "discover_home_page";
        public static final String DISCOVER_OPERATION = "discover_operation";
        public static final String DISCOVER_SIGN_PAGE = "discover_sign_page";
        public static final String DISCOVER_TASK_PAGE = "discover_task_page";
        public static final String DISCOVER_WELFARE_PAGE = "discover_welfare_page";
        public static final String GIFT_ID = "gift_id";
        public static final String GIFT_NAME = "gift_name";
        public static final String LINK_ID = "link_id";
        public static final String LIST = "list";
        public static final String LIST_ID = "list_id";
        public static final String LIST_NAME = "list_name";
        public static final String LOGIN_OPERATION = "login_operation";
        /**
         * Every ME_*_PAGE value here also appears in PageIds under the same name with _ID
         * appended. For example, ME_HOME_PAGE and PageIds.ME_HOME_PAGE_ID are both me_home_page,
         * and changing one without the other makes them differ.
         */
        public static final String ME_ACCOUNT_COUPON_PAGE = "me_account_coupon_page";
        public static final String ME_ACCOUNT_PAYRECORD_PAGE = "me_account_payrecord_page";
        public static final String ME_ACCOUNT_PAGE = "me_account_page";
        public static final String ME_ACCOUNT_RECHARGERECORD_PAGE = "me_account_rechargerecord_page";
        public static final String ME_ACCOUNT_RECHARGE_PAGE = "me_account_recharge_page";
        public static final String ME_ACCOUNT_SERVICE_PAGE = "me_account_service_page";
        public static final String ME_ACCOUNT_VOUCHER_PAGE = "me_account_voucher_page";
        public static final String ME_HOME_PAGE = "me_home_page";
        public static final String ME_MYBOOKS_PAGE = "me_mybooks_page";
        public static final String ME_MYNEWS_PAGE = "me_mynews_page";
        public static final String ME_MYVIP_PAGE = "me_myvip_page";
        public static final String ME_OPERATION = "me_operation";
        public static final String ME_PROFILE_PAGE = "me_profile_page";
        public static final String ME_RECHARGE_PAGE = "me_recharge_page";
        public static final String ME_SETTING_PAGE = "me_setting_page";
        public static final String ME_LANDING_PAGE = "me_landing_page";
        public static final String MY_ACCOUNT_OPERATION = "my_account_operation";
        public static final String MY_VIP_OPERATION = "my_vip_operation";
        public static final String OPERATION = "operation";
        public static final String PAGE_NAME = "page_name";
        public static final String PAGE_SHOW = "page_show";
        public static final String PRE_SALE_PAGE_INFO = "pre_sale_page_info";
        /**
         * PRE_SALE_PAGE, SEARCH_HOME_PAGE and SEARCH_RESULT_PAGE have no counterpart in PageIds.
         */
        public static final String PRE_SALE_PAGE = "pre_sale_page";
        public static final String SEARCH_HOME_PAGE = "search_home_page";
        public static final String SEARCH_RESULT_PAGE = "search_result_page";
        public static final String SIGN_OPERATION = "sign_operation";
        public static final String SINGLELIST = "singlelist";
        public static final String SORT = "sort";
        /**
         * Same string as the key toEventMap adds, so a caller who passes SOURCE_PAGE as a key has
         * that value replaced.
         */
        public static final String SOURCE_PAGE = "source_page";
        public static final String STATUS = "status";
        /**
         * STORE_CHATNOVEL_CONTENTS_PAGE and STORE_CHATNOVEL_LIST_PAGE exist only in EventIds. The
         * other STORE_* pages repeat in PageIds, with STORE_CHATNOVEL_PAGE and
         * STORE_CARTOON_READING_PAGE under the same name there and the rest with _ID appended.
         */
        public static final String STORE_BOOK_READING_PAGE = "store_book_reading_page";
        public static final String STORE_BOOKDETAILS_COMMENT_PAGE = "store_bookdetails_comment_page";
        public static final String STORE_BOOKDETAILS_PAGE = "store_bookdetails_page";
        public static final String STORE_CATEGORY_PAGE = "store_category_page";
        public static final String STORE_CHANNEL_PAGE = "store_channel_page";
        public static final String STORE_CHATNOVEL_CONTENTS_PAGE = "store_chatnovel_contents_page";
        public static final String STORE_CHATNOVEL_LIST_PAGE = "store_chatnovel_list_page";
        public static final String STORE_CHATNOVEL_PAGE = "store_chatnovel_page";
        public static final String STORE_TOPIC_PAGE = "store_topic_page";
        public static final String STORE_TOPIC_SECOND_PAGE = "store_topic_second_page";
        public static final String STORE_CARTOON_READING_PAGE = "store_cartoon_reading_page";
        public static final String TABBAR_OPERATION = "tabbar_operation";
        public static final String TEXTLIST = "textlist";
        public static final String TOPIC_ID = "topic_id";
        public static final String TOPIC_NAME = "topic_name";
        public static final String TOPIC_OPERATION = "topic_operation";
        public static final String TYPE = "type";
        /**
         * WELFARE_TASK_PAGE exists only in EventIds. The other four WELFARE_* values are in
         * PageIds with _ID appended.
         */
        public static final String WELFARE_ACTIVITY_DETAIL_PAGE = "welfare_activity_detail_page";
        public static final String WELFARE_ACTIVITY_PAGE = "welfare_activity_page";
        public static final String WELFARE_NEWUSER_PAGE = "welfare_newuser_page";
        public static final String WELFARE_TASK_DETAIL_PAGE = "welfare_task_detail_page";
        public static final String WELFARE_TASK_PAGE = "welfare_task_page";
    }

    /*******************************************************************************************************************
     ** Page Ids
     ******************************************************************************************************************/

    public static class PageIds {

        // Welcome page
        public static final String WELCOME_PAGE = "welcome_page";

        // Bookshelf page
        public static final String BOOKSHELF_HOME_PAGE = "bookshelf_home_page";

        // Store page
        public static final String STORE_HOME_PAGE = "store_home_page";

        /**
         * Each name ending in _ID carries the same value as the EventIds constant without the
         * suffix. The other names exist only in PageIds, except STORE_CHATNOVEL_PAGE and
         * STORE_CARTOON_READING_PAGE, which match EventIds constants of the same name.
         */
        public static final String STORE_BOOKDETAILS_COMMENT_PAGE_ID = "store_bookdetails_comment_page";
        public static final String STORE_BOOKDETAILS_CHAPTERS_BOX = "store_bookdetails_chapters_box";
        public static final String STORE_BOOKDETAILS_CONTENTS_PAGE = "store_bookdetails_contents_page";
        public static final String STORE_BOOKDETAILS_ORDER_BOX = "store_bookdetails_order_box";
        public static final String STORE_BOOKDETAILS_PAGE_ID = "store_bookdetails_page";
        public static final String STORE_BOOKDETAILS_READING_HTML_PAGE = "store_bookdetails_reading_html_page";
        public static final String STORE_BOOKLIST_PAGE = "store_booklist_page";
        public static final String STORE_CATEGORY_PAGE_ID = "store_category_page";
        public static final String STORE_CHANNEL_PAGE_ID = "store_channel_page";
        public static final String STORE_CHATNOVEL_PAGE = "store_chatnovel_page";
        public static final String STORE_TOPIC_PAGE_ID = "store_topic_page";
        public static final String STORE_TOPIC_SECOND_PAGE_ID = "store_topic_second_page";
        public static final String STORE_TOPIC_THIRD_PAGE = "store_topic_third_page";
        public static final String STORE_WEEK_UPDATE_PAGE = "store_week_update_page";
        public static final String STORE_BOOK_READING_PAGE_ID = "store_book_reading_page";
        public static final String STORE_CARTOON_READING_PAGE = "store_cartoon_reading_page";

        public static final String CARTOON_HOME_PAGE = "cartoon_home_page";

        // Discover page
        public static final String DISCOVER_COMMUNITY_DETAIL_PAGE = "discover_community_detail_page";
        /**
         * The DISCOVER_COMMUNITY_* pages appear only in PageIds. EventIds has COMMUNITY_ID and
         * COMMUNITY_OPERATION, whose values differ from these.
         */
        public static final String DISCOVER_COMMUNITY_PAGE = "discover_community_page";
        public static final String DISCOVER_COMMUNITY_WRITE_PAGE = "discover_community_write_page";
        public static final String DISCOVER_GIFT_PAGE_ID = "discover_gift_page";
        public static final String DISCOVER_HOME_PAGE_ID = "discover_home_page";
        public static final String DISCOVER_SIGN_PAGE_ID = "discover_sign_page";
        public static final String DISCOVER_TASK_PAGE_ID = "discover_task_page";
        public static final String DISCOVER_WELFARE_PAGE_ID = "discover_welfare_page";

        public static final String WELFARE_NEWUSER_PAGE_ID = "welfare_newuser_page";
        public static final String WELFARE_ACTIVITY_PAGE_ID = "welfare_activity_page";
        public static final String WELFARE_ACTIVITY_DETAIL_PAGE_ID = "welfare_activity_detail_page";
        public static final String WELFARE_TASK_DETAIL_PAGE_ID = "welfare_task_detail_page";

        /**
         * The WiFi value is the only mixed-case string in either group, so comparing it with
         * bookself_import_wifi_page, which is case-sensitive, does not match.
         */
        public static final String BOOKSELF_IMPORT_NATIVE_PAGE = "bookself_import_native_page";
        public static final String BOOKSELF_IMPORT_WIFI_PAGE = "bookself_import_WiFi_page";

        // Me page
        public static final String ME_ACCOUNT_COUPON_PAGE_ID = "me_account_coupon_page";
        public static final String ME_ACCOUNT_PAGE_ID = "me_account_page";
        public static final String ME_ACCOUNT_PAYRECORD_PAGE_ID = "me_account_payrecord_page";
        public static final String ME_ACCOUNT_RECHARGERECORD_PAGE_ID = "me_account_rechargerecord_page";
        public static final String ME_ACCOUNT_RECHARGE_PAGE_ID = "me_account_recharge_page";
        public static final String ME_ACCOUNT_SERVICE_PAGE_ID = "me_account_service_page";
        public static final String ME_ACCOUNT_VOUCHER_PAGE_ID = "me_account_voucher_page";
        /**
         * The one ME_* page with neither an _ID name nor an EventIds counterpart.
         */
        public static final String ME_COMMUNITY_PAGE = "me_community_page";
        public static final String ME_HOME_PAGE_ID = "me_home_page";
        public static final String ME_MYBOOKS_PAGE_ID = "me_mybooks_page";
        public static final String ME_MYNEWS_PAGE_ID = "me_mynews_page";
        public static final String ME_MYVIP_PAGE_ID = "me_myvip_page";
        public static final String ME_PROFILE_PAGE_ID = "me_profile_page";
        public static final String ME_RECHARGE_PAGE_ID = "me_recharge_page";
        public static final String ME_SETTING_PAGE_ID = "me_setting_page";
        public static final String ME_LANDING_PAGE_ID = "me_landing_page";

        // Web page
        public static final String WEB_PAGE = "web_page";
    }
}
