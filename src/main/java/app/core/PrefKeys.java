/*
 * Holds only public static final String constants, which Java inlines into every class that uses
 * them, so changing a value requires recompiling those users. Values mix uppercase KEY_ names and
 * short lowercase words, and a field name does not always match its value's wording.
 */
package app.core;

/**
 * Key and value string constants used across the application.
 */
public class PrefKeys {

    public static final String ACTIVITY_INFO_KEY = "activity_info";
    public static final String AB_TEST_BOOKSTORE_EXP_ID_KEY = "KEY_AB_TEST_BOOKSTORE_EXP_ID";
    public static final String AB_TEST_BOOKSTORE_OPERATION_KEY = "KEY_AB_TEST_BOOKSTORE_OPERATION";
    public static final String AB_TEST_BOOKSTORE_USER_GROUP_ID_KEY = "KEY_AB_TEST_BOOKSTORE_USER_GROUP_ID";
    public static final String AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER_KEY = "KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER";
    public static final String AB_TEST_BOOK_ADD_TO_SHELF_PAGE_KEY = "KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE";
    public static final String AB_TEST_BOOK_DETAIL_INREAD_KEY = "KEY_AB_TEST_BOOK_DETAIL_INREAD";
    /**
     * This is the same string as AB_TEST_FEE_TPL_ALT_KEY below, so both fields name one key and
     * anything stored through either is read back through the other.
     */
    public static final String AB_TEST_FEE_TPL_KEY = "KEY_AB_TEST_FEE_TPL";
    public static final String AB_TEST_KEY = "ab_test";
    public static final String ACTION_PAYMENT_KEY = "action_payment";
    public static final String CANCEL_ACCOUNT_KEY = "cancel_account";
    public static final String CANCEL_ACCOUNT_SHOW_DIALOG_TODAY_KEY = "KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY";
    public static final String CANCEL_ACCOUNT_STATUS_KEY = "KEY_CANCEL_ACCOUNT_STATUS";
    public static final String DEEPLINK_SOURCE_KEY = "KEY_DEEPLINK_SOURCE";
    public static final String EXP_1_KEY = "exp-1";
    /**
     * The field name drops the HAS from its value; search by the value string when tracing uses of
     * this key.
     */
    public static final String FIRST_TIME_PAYMENT_CHAPTER_KEY = "KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER";
    public static final String NEW_USER_RECHARGE_STATUS_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS";
    public static final String NEW_USER_RECHARGE_URL_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_URL";
    public static final String NEW_USER_RECHARGE_AMOUNT_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT";
    public static final String NEW_USER_RECHARGE_NAME_KEY = "KEY_NEW_USER_RECHARGE_ACTIVITY_NAME";
    public static final String NORM_GROUP_KEY = "normGroup";
    /**
     * The field name omits the HAS_IS_SHOW part of its value.
     */
    public static final String PAYMENT_RETENTION_DIALOG_KEY = "KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG";
    public static final String POPUP_KEY = "popup";
    public static final String PUSH_KEY = "push";
    public static final String PUSH_SWITCH_ACTIVITY_KEY = "KEY_PUSH_SWITCH_ACTIVITY";
    public static final String PUSH_SWITCH_AI_RECOMMEND_KEY = "KEY_PUSH_SWITCH_AI_RECOMMEND";
    public static final String PUSH_SWITCH_BIG_BUNDLE_KEY = "KEY_PUSH_SWITCH_BIG_BUNDLE";
    public static final String PUSH_SWITCH_RECOMMEND_KEY = "KEY_PUSH_SWITCH_RECOMMEND";
    public static final String PUSH_SWITCH_IVOUCHER_EXPIRED_KEY = "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED";
    /**
     * The value includes HAS_SHOWN, which the field name leaves out.
     */
    public static final String READER_FEE_GUIDE_MASK_KEY = "KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK";
    public static final String READER_KEY = "reader";
    /**
     * The value ends in WHEN_SLIDE_UP_IN, while the field name says only SLIDE_UP_TOAST.
     */
    public static final String READER_SLIDE_UP_TOAST_KEY = "KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN";
    public static final String AB_TEST_FEE_TPL_ALT_KEY = "KEY_AB_TEST_FEE_TPL";
    public static final String SUBSCRIBE_KEY = "subscribe";
    /**
     * VALUE_1 and VALUE_2 are plain values, the strings 1 and 2, not keys.
     */
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String START_FLAG_KEY = "start_flag";
    public static final String WELFARE_TAB_GUIDE_SHOWN_KEY = "KEY_HAS_SHOWN_WELFARE_TAB_GUIDE";
    public static final String BOOK_STORE_KEY = "book_store";
}
