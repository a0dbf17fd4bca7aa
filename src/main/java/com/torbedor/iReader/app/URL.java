/*
 * Central table of server endpoints for the reader app, plus helpers that turn relative or
 * shorthand paths into full URLs and attach account, device, locale and session query parameters.
 * Most constants are fixed strings. The rest are built once at class initialization from
 * getAbsHost, getUcHost, getIcloudHost and getPayHost, which pick the _HK hosts when isDebugEnv is
 * true. Those fields therefore keep whatever environment was in effect when the class loaded,
 * while the helper methods re-read the setting on every call. A typical path is resolveUrl:
 * toAbsoluteUrl prefixes the ABS host, then applyEnvAndParams rewrites the host for the configured
 * environment and, when isIreaderHost accepts the host, appends the shared parameters. Both the
 * environment rewrite and the debug host switch need Util.isDevFlavour to be true.
 */
package com.torbedor.iReader.app;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import app.account.SolutionLanguageConfig;
import app.account.AccountSessionBase;

import app.util3.LanguageManager;

public class URL {
    public static final String ABS_HOST_ROOT = getAbsHost() + "/";

    /**
     * Endpoints written as full api.bookapp.example literals never follow the debug host switch by
     * themselves; only replaceHostForEnv, called from applyEnvAndParams, moves them to
     * API_HOST_HK.
     */
    public static final String BATCH_OPTIONS_URL = "https://api.bookapp.example/download/batch_options";
    public static final String BIND_LIST_URL = "https://api.bookapp.example/user/bind/list";
    public static final String BIND_THIRD_URL = "https://api.bookapp.example/user/bind/third";
    public static final String BINDING_LOGIN_URL = "https://api.bookapp.example/user/login/bindingV2";
    /**
     * ABS_HOST_ROOT already ends in a slash, so the legacy paths joined to it start without one.
     */
    public static final String BOOK_4B4_URL = (ABS_HOST_ROOT + "zyhw/u/p/book.php?key=4B4");
    public static final String BOOK_1K1_URL = (ABS_HOST_ROOT + "zyhw/u/p/book.php?key=1K1");
    public static final String BOOK_1P1_URL = (ABS_HOST_ROOT + "zyhw/u/p/book.php?key=1P1");
    public static final String USER_1U1_URL = (ABS_HOST_ROOT + "zyhw/u/p/user.php?key=1U1");
    /**
     * Ends with an empty usr= so the caller appends the user id; getUsrParam can read that value
     * back from the finished URL.
     */
    public static final String CART_NUM_URL = (ABS_HOST_ROOT + "zyhw/app/app.php?ca=Cart.Num&usr=");
    public static final String CART_INDEX_URL = (ABS_HOST_ROOT + "zyhw/app/app.php?ca=Cart.Index&key=GW1&usr=");
    public static final String CHANNEL_INDEX_URL = (ABS_HOST_ROOT + "zyhw/app/app.php?ca=Channel.Index&key=FDA");
    /**
     * Not final, and the array is mutable, so any caller can swap or edit the default page
     * entries.
     */
    // the web host's apps page and its page for giving a book (the book id follows as appid)
    public static final String URL_SOFT = (ABS_HOST_ROOT + "zyhw/app/app.php?ca=Soft.Index");
    public static final String URL_BOOK_GIVE = (ABS_HOST_ROOT + "zyhw/app/app.php?ca=Book.Give");
    public static String[] DEFAULT_PAGE_URLS = {BOOK_4B4_URL, BOOK_1K1_URL, BOOK_1P1_URL, CHANNEL_INDEX_URL, USER_1U1_URL};
    public static final String NEW_CHAPTER_DOWNLOAD_URL = "https://api.bookapp.example/download/chapter/new";
    public static final String NOTICE_EMPTY_URL = "https://api.bookapp.example/user/notice/empty";
    public static final String NOTICE_GET_URL = "https://api.bookapp.example/user/notice/get";
    public static final String OTHERS_RECHARGE_LIST_URL = "https://api.bookapp.example/account/others_recharge/list";
    public static final String PREFER_TAGS_SET_URL = "https://api.bookapp.example/store/prefer_tags/set";
    public static final String PURCHASED_URL = "https://api.bookapp.example/download/purchased";
    public static final String STORE_NAV_URL = "https://api.bookapp.example/store/nav";
    public static final String TAG_ALL_URL = "https://api.bookapp.example/store/book/tag/all";
    public static final String TASK_CONFIGURE_URL = "https://api.bookapp.example/common/task/configure";
    public static final String USER_INFO_URL = "https://api.bookapp.example/user/info";
    public static final String WRITER_BENEFIT_URL = "https://www.bookapp-mobi.example/web/writer-benefit";

    public static final String ASSET_MERGE_URL = "https://api.bookapp.example/user/asset/merge";

    public static final String BOOK_PRICE_URL = "https://api.bookapp.example/store/book/price";

    public static final String EXT_UPDATE_URL = "https://api.bookapp.example/user/ext/update?source=";

    public static final String ASSET_LIST_URL = "https://api.bookapp.example/account/asset/list";
	public static final String BOOK_RELATED_URL = "https://api.bookapp.example/store/book/related";

    public static final String EMAIL_LOGIN_URL = "https://api.bookapp.example/user/login/emailV2";

    public static final String PHONE_LOGIN_URL = "https://api.bookapp.example/user/login/phoneV2";

    public static final String EMAIL_PCODE_LOGIN_URL = "https://api.bookapp.example/user/login/email/pcodeV2";

    public static final String NOTICE_SINGLE_EMPTY_URL = "https://api.bookapp.example/user/notice/single/empty";

    public static final String CHATSTORY_LIST_URL = "https://api.bookapp.example/chatstory/list";
    // the cloud shelf: notes up/down, the cloud's books, deleting them
    public static final String URL_CLOUD_UPLOAD = "https://api.bookapp.example/cloud/note/upload";
    public static final String URL_CLOUD_DOWNLOAD = "https://api.bookapp.example/cloud/note/download";
    public static final String URL_CLOUD_DELETE = "https://api.bookapp.example/cloud/book/delete";
    public static final String URL_CLOUD_BOOK_LIST = "https://api.bookapp.example/cloud/book/list";
    public static final String URL_CLOUD_BOOK_UPDATE = "https://api.bookapp.example/cloud/book/update";
    public static final String URL_CLOUD_REMOTE_BOOKS = "https://api.bookapp.example/cloud/book/remote";
    /**
     * Constants ending in '=' here and below, such as book_id=, name= or source=, expect the
     * caller to append the value directly; nothing in this class encodes it.
     */
    public static final String CPT_UPDATE_URL = "https://api.bookapp.example/store/book/chapter_update?book_id=";

    public static final String OTHERS_READ_URL = "https://api.bookapp.example/store/book/others_read?book_id=";

    public static final String COMMENT_ADD_URL = "https://api.bookapp.example/store/comment/add";

    public static final String COMMENT_DELETE_URL = "https://api.bookapp.example/store/comment/delete";

    public static final String COMMENT_DETAIL_URL = "https://api.bookapp.example/store/comment/detail";

    public static final String COMMENT_INFO_URL = "https://api.bookapp.example/store/comment/info";

    public static final String COMMENT_LIKE_URL = "https://api.bookapp.example/store/comment/like";

    public static final String COMMENT_LIST_URL = "https://api.bookapp.example/store/comment/list";

    public static final String COUPON_INFO_URL = "https://api.bookapp.example/account/coupon/info";

    public static final String COVER_PIC_URL = "https://api.bookapp.example/store/book/cover_pic?book_id=";

    public static final String AUTO_LOGIN_URL = "https://api.bookapp.example/user/login/auto";
    public static final String TRIAL_DOWNLOAD_URL = "https://api.bookapp.example/download/trial";
    public static final String BOOK_COMPLETE_STATUS_URL = "https://api.bookapp.example/store/book/complete_status?book_id=";
    public static final String BOOK_NEXT_URL = "https://api.bookapp.example/store/book/next?book_id=";
    public static final String CORRECTION_SUBMIT_URL = "https://api.bookapp.example/helpcenter/correction/submit";
    public static final String AB_TEST_CONF_URL = "https://api.bookapp.example/common/ab_test/conf?name=";
    public static final String MY_NOVEL_APPLINK_URL = "https://www.bookapp-mobi.example/applink/mynovel";
    public static final String DYNAMIC_LINK_HOST = "https://bookapp-links.example";
    public static final String RECOMMEND_ONE_URL = "https://api.bookapp.example/store/act_and_book/recommend_one";
    public static final String CHAPTER_MD5_URL = "https://api.bookapp.example/store/chapter/md5";
    public static final String BOXED_SET_BOOKS_URL = "https://api.bookapp.example/store/book/boxedset_books";
    public static final String SUBJECT_LIST_URL = "https://api.bookapp.example/store/subject/list";
    public static final String ACTIVITY_LIST_URL = "https://api.bookapp.example/store/activity/list";
    /**
     * The ah2.bookcorp.example host falls under the bookcorp.example rule in isIreaderHost, so the
     * helpers add the shared parameters to this page.
     */
    public static final String NETWORK_PAGE_URL = "https://ah2.bookcorp.example/zyhw/network.html";
    public static final String SUBJECT_INFO_URL = "https://api.bookapp.example/store/subject/info";
    /**
     * Its host lies under d.bookapp-com.example, which isIreaderHost excludes, so
     * appendCommonParams and applyEnvAndParams return this URL unchanged.
     */
    public static final String NETWORK_TEST_FILE_URL = "https://book.d.bookapp-com.example/group1/M00/77/AD/wKgHPVVa2CWEV2TCAAAAAHkj3Uc317259337.txt";
    public static final String EBK_DRM_URL = "https://api.bookapp.example/download/drm/ebkdrm";
    public static final String CHAPTERS_LIST_URL = "https://api.bookapp.example/account/chapters/list";
    public static final String BOOK_DETAIL_URL = "https://api.bookapp.example/store/book/detail";
    public static final String SINGLE_CHAPTER_LIST_URL = "https://api.bookapp.example/account/single_chapter/list";
    public static final String BOOK_CHAPTERS_URL = "https://api.bookapp.example/store/book/chapters";
    public static final String RECHARGE_LIST_URL = "https://api.bookapp.example/account/recharge/list";
    @Deprecated
    public static final String PALM_REPORT_URL = "https://api.bookapp.example/user/palm/report";
    public static final String SIGN_INFO_URL = "https://api.bookapp.example/activity/sign/info";
    public static final String SIGN_GIFT_URL = "https://api.bookapp.example/activity/sign/gift";
    public static final String SIGN_GET_GIFT_URL = "https://api.bookapp.example/activity/sign/get_gift";
    public static final String SIGN_RESIGN_URL = "https://api.bookapp.example/activity/sign/resign?rev_sign_date=";
    public static final String VERSION_UPDATE_URL = "https://api.bookapp.example/common/version/update";
    public static final String DRM_AUTH_URL = "https://api.bookapp.example/download/drm/auth";
    public static final String DRM_CARTOON_URL = "https://api.bookapp.example/download/drm/cartoon";
    public static final String DRM_TIMESTAMP_URL = "https://api.bookapp.example/download/drm/timestamp";
    public static final String AD_RECORD_URL = "https://api.bookapp.example/activity/ad/record";
    public static final String AD_LIST_URL = "https://api.bookapp.example/activity/ad/list";
    public static final String STORE_CHANNEL_URL = "https://api.bookapp.example/store/channel";
    public static final String VIP_CHANNEL_URL = "https://api.bookapp.example/store/vip/channel";
    public static final String SECTION_BOOKS_URL = "https://api.bookapp.example/store/section/books";
    public static final String PROFILE_GET_URL = "https://api.bookapp.example/user/profile/get";
    public static final String PROFILE_UPDATE_URL = "https://api.bookapp.example/user/profile/update";
    public static final String CATEGORY_BOOKS_URL = "https://api.bookapp.example/store/category/books";
    public static final String CATEGORY_URL = "https://api.bookapp.example/store/category";
    public static final String INSTAGRAM_URL = "https://www.instagram.com/bookapp_official/";
    public static final String BOOKWORM_REPORT_URL = "https://api.bookapp.example/activity/bookworm/report";
    @Deprecated
    public static final String VIP_CHARGE_URL = "https://api.bookapp.example/account/charge/vip";
    public static final String POPUP_THAI_URL = "https://api.bookapp.example/activity/popup_thai";
    public static final String ACT_FEEDBACK_URL = "https://act.bookapp-mobi.example/feedback";
    public static final String ACT_FEEDBACK_HK_URL = "https://act.bookapp-hk.example/feedback";
    public static final String CHARGE_INFO_URL = "https://api.bookapp.example/account/charge/info/android";
    public static final String UC_HOST = "https://uc.bookapp.example";
    public static final String FACEBOOK_PAGE_URL = " https://www.facebook.com/bookapp.story";
    public static final String GETUI_PUSH_URL = "three://push/getui";
    public static final String GOOGLE_PLAY_NOTIFY_URL = "https://api.bookapp.example/account/charge/googleplay/notify";
    public static final String PUSH_REGISTER_URL = "https://api.bookapp.example/common/push/register";
    public static final String GOOGLE_VIP_SUBSCRIBE_URL = "https://api.bookapp.example/account/charge/google/vip_subscribe";
    public static final String CHARGE_NOTIFY_URL = "https://api.bookapp.example/account/charge/notify/v2";
    public static final String DOWNLOAD_NOTIFICATION_URL = "local://download/notification";
    public static final String CHARGE_RESULT_URL = "https://api.bookapp.example/account/charge/result/android";

    /**
     * Built through getUcHost at class load rather than from UC_HOST, so in a debug environment it
     * points at UC_HOST_HK while UC_HOST keeps the release host.
     */
    public static final String SMART_TAG_SAVE_URL = (getUcHost() + "/smart/tag/save");

    public static final String MOBI_HOST = "http://www.bookapp-mobi.example";

    public static final String WRITER_BENEFIT_HK_URL = "https://www.bookapp-hk.example/web/writer-benefit";

    /**
     * 服务端域名
     */
    public static final String API_ROOT_URL                = "https://api.bookapp.example";
    public static final String PAY_HOST                    = "https://pay.bookapp.example";
    public static final String LOG_HOST                    = "https://log.bookapp.example";
    public static final String ABS_HOST                    = "https://abs.bookapp.example";
    public static final String ICLOUD_HOST                 = "https://icloud.bookapp.example";
    public static final String BOOK_HOST                   = "book.d.bookapp-com.example";
    public static final String AH2_HOST                    = "ah2.bookcorp.example";
    /**
     * API_HOST with API_HOST_HK, and ABS_HOST with ABS_HOST_HK, are the pairs that
     * replaceHostForEnv swaps.
     */
    public static final String API_HOST                    = API_ROOT_URL;
    public static final String API_HOST_HK                    = "https://api.bookapp-hk.example";
    public static final String PAY_HOST_HK                    = "https://pay.bookapp-hk.example";
    public static final String UC_HOST_HK                    = "https://uc.bookapp-hk.example";
    /**
     * Captures getUcHost once at class load; every UC_HOST_ROOT-based account endpoint below
     * shares that host for the life of the process.
     */
    public static final String UC_HOST_ROOT                = getUcHost();

    public static final String ICLOUD_HOST_HK              = "https://icloud.bookapp-hk.example";
    public static final String LOG_HOST_HK                 = "https://log.bookapp-hk.example";

    public static final String ABS_HOST_HK = "https://abs.bookapp-hk.example";
    public static final String URL_GOOGLE_SEARCH           = "http://www.google.com/search?&as_epq=";
    

    /**
     * 老网络静态接口
     */
    public static final String DOWNLOAD_EXT_URL           = ABS_HOST_ROOT + "download_ext";

    /**
     * 老网络接口
     */
    public static final String API_PHP_URL                 = ABS_HOST_ROOT + "zyhw/u/p/api.php";

    /**
     * The book id is appended after the empty bid=.
     */
    public static final String BOOK_DOWNLOAD_URL           = ABS_HOST_ROOT + "r/download?type=3&bid=";
    public static final String ORDER_TMP_INFO_URL          = ABS_HOST_ROOT + "zyhw/u/p/order.php?Act=getOrderTmpInfo&bid=";

    /**
     *Q+A
     */
    public static final String FIND_BOOK_URL               = API_PHP_URL + "?key=1U10&Act=findBook";
    public static final String FIND_ERROR_URL              = API_PHP_URL + "?key=1U11&Act=findError";

    /**
     * 指定source的书源路径
     */
    public static final String SOURCE_URL                  = API_PHP_URL + "?Act=getSource&type=";

    public static final String CHAPTER_UPDATE_ADD_URL      = API_PHP_URL + "?key=4U5&Act=UC2BusiAll&action=cptUpdAdd&bookId=";

    /***
     * 章节列表版本
     */
    public static final String CHAPTER_LIST_VERSION_URL    = ABS_HOST_ROOT + "zyhw/u/p/api.php?Act=getChapterListVersion&dt=xml";

    /***
     * 请求访问恢复包地址
     */
    public static final String RESOURCE_PACK_URL = DOWNLOAD_EXT_URL + "/rec/getResourcePack?";
    public static final String SIDE_APP_URL = API_PHP_URL + "?Act=sideApp";
    public static final String COMIC_CHAPTER_URL = ABS_HOST_ROOT + "zyhw/u/p/api.php?Act=ComicChapter";// 漫画章节


    public static final String ORDER_SET_URL               = ABS_HOST_ROOT + "zyhw/u/p/user.php?action=orderSet";

    /**
     * 云同步
     */
    public static final String CLOUD_USER_DATA_VER_URL = getIcloudHost() + "/cloud/storage2/getUserDataVer";
    /**
     * The storage2 cloud URLs take the iCloud host that getIcloudHost returns at class load.
     */
    public static final String CLOUD_DOWNLOAD_DATA_URL = getIcloudHost() + "/cloud/storage2/downloadData";
    public static final String CLOUD_UPLOAD_DATA_URL   = getIcloudHost() + "/cloud/storage2/uploadData";
    public static final String CLOUD_BOOK_LIST_URL   = getIcloudHost() + "/cloud/storage2/getCloudBookList";
    public static final String CLOUD_BOOK_LIST_V2_URL   = getIcloudHost() + "/cloud/storage2/getCloudBookListV2";
    public static final String CLOUD_BOOK_INFO_V2_URL   = getIcloudHost() + "/cloud/storage2/getCloudBookInfoV2";
    public static final String CLOUD_DEL_MARK_OR_NOTE_URL   = getIcloudHost() + "/cloud/storage2/delMarkOrNote";
    public static final String CLOUD_USER_NOTEBOOKS_URL   = getIcloudHost() + "/cloud/storage2/getUserNotebooks";
    /**
     * Left ending in bookIds= so the ids are appended directly; URL_BOOK_BATCH_INFO below holds
     * this same string rather than a separate endpoint.
     */
    public static final String CLOUD_DEL_BOOKS_URL          =getIcloudHost()+"/cloud/storage2/delBooks?bookIds=";
    // BatchRequestTask's request: the cloud shelf's Remove (CloudBookAdapter), the ids joined by commas
    public static final String URL_BOOK_BATCH_INFO = CLOUD_DEL_BOOKS_URL;

    /**
     * 动态下载接口
     */
    public static String DYN_DOWNLOAD_URL    = DOWNLOAD_EXT_URL + "/dl_dyn?type=9";

    /**
     * 下载云盘的接口
     */
    public static String CLOUD_DOWNLOAD_URL  = ABS_HOST_ROOT + "r/download?type=2&pr=0&price=0&feeUnit=20&isCloud=1";

    /**
     * 安装包下载回调
     */
    public static String DOWNLOAD_CALLBACK_URL = ABS_HOST_ROOT + "zyhw/u/p/app.php?key=AR&action=appdownloadCallback";

    public static final String FACEBOOK_URL = API_PHP_URL + "?Act=facebook";
    public static final String EYESHIELD_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=TopicPage.Eyeshield";

    public static final String SOFT_PAGE_URL = "local://SoftPage";
    public static final String SOFT_DOWN_URL = "local://SoftDown";
    public static final String SOFT_UPDATE_CHECK_URL = "local://SoftUpdateCheck";
    /**
     * These initializers depend on UC_HOST_ROOT being declared above them. Static fields
     * initialize top to bottom, and the compiler rejects a plain forward reference to a field that
     * is not a constant.
     */
    public static final String SZYEID_ON_EMPTY_SET_URL = UC_HOST_ROOT + "/user/szyeid/get_on_empty_set";
    public static final String SMS_LOGIN_URL= UC_HOST_ROOT + "/user/slogin/sms";// 短信登录
    public static final String SMAIL_VERIFY_URL = UC_HOST_ROOT + "/user/smail/verify" ;//邮箱验证
    public static final String SMAIL_ACTIVATE_URL = UC_HOST_ROOT + "/user/smail/activate" ;//邮箱激活
    public static final String SMAIL_BIND_PCODE_URL = UC_HOST_ROOT + "/user/smail/bind/pcode" ;//邮箱绑定，获取pcode
    public static final String SMAIL_PASSWORD_FORGET_URL = UC_HOST_ROOT + "/user/smail/password/forget" ;//邮箱忘记密码
    public static final String SLOGIN_URL= UC_HOST_ROOT + "/user/slogin";// 账号登录
    public static final String SLOGIN_AUTHCODE_URL = UC_HOST_ROOT + "/user/slogin/authcode";// 授权码登录
    public static final String SPCODE_SEND_URL = UC_HOST_ROOT + "/user/spcode/send";// 下发验证码
    public static final String SBIND_PHONE_URL = UC_HOST_ROOT + "/user/sbind/phone" ;//手机绑定
    public static final String SPASSWORD_RESET_URL = UC_HOST_ROOT + "/user/spassword/ssreset" ;//重置密码
    public static final String SPASSWORD_CHANGE_BY_SID_URL = UC_HOST_ROOT + "/user/spassword/change_by_sid" ;//修改密码（已登录）
    public static final String SPASSWORD_CHANGE_URL = UC_HOST_ROOT + "/user/spassword/change" ;//修改密码
    public static final String SCOMM_USER_INFO_URL = UC_HOST_ROOT + "/user/scomm/user_info" ;//获取用户信息
    public static final String SLOGIN_GENAUTHCODE_URL = UC_HOST_ROOT + "/user/slogin/genauthcode" ;//生成预登录验证码
    public static final String OPEN_AUTHCODE_GENERATE_URL = UC_HOST_ROOT + "/open/authcode/generate" ;//OPEN-API 生成验证码
    public static final String OPEN_TOKEN_CLIENTCRED_URL = UC_HOST_ROOT + "/open/token/clientcred" ;//OPEN-API 获取token凭证
    public static final String SCOMM_TASK_REPORT_URL = UC_HOST_ROOT + "/user/scomm/task_report" ;//任务上报
    public static final String SCOMM_SHARE_REPORT_URL = UC_HOST_ROOT + "/user/scomm/share_report" ;//分享上报
    public static final String SHARE_CALLBACK = UC_HOST_ROOT + "/user/share/callback";//分享回调
    public static final String SHARE_APP_IMAGE = UC_HOST_ROOT + "/static/share_app.png";
    /**
     * APP.getString runs once during class initialization, as do the calls for PLAY_STORE_URL and
     * SHARE_INVITED_IMAGE_URL. The first use of a non-constant member of URL therefore performs
     * these lookups.
     */
    public static final String SHARE_URL = APP.getString(com.torbedor.read.R.string.facebook_home_share_url);
    public static final String SLOGIN_SETQRCODE_URL = UC_HOST_ROOT + "/user/slogin/setqrcode" ;//设置二维码登录
    /**
     * 本地化接口
     */
    public static final String LBS_URL = "local://LBS";
    /**
     * 本地化接口，检测在线更新包<br/>
     */
    public static final String CHECK_UPDATE_ONLINE_URL = "local://CheckUpdateOnline";

    /**
     * 闪屏跳转<br/>
     */
    public static final String SPLASH_URL = "splash://url";

    /**
     * 闪屏欢迎页<br/>
     */
    public static final String SPLASH_WELCOME_URL = "splash://welcome";


    /**
     * The activity id is appended after activeId=.
     */
    public static final String CHRISTMAS_DRAW_REWARD_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Activity_Christmas.DrawReward&activeId=";
    public static final String CHRISTMAS_CHANCE_BY_PAY_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Activity_Christmas.GetChanceByPay&activeId=";
    public static final String CHRISTMAS_INDEX_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Activity_Christmas.Index&type=share&activeId=";
    public static final String CHRISTMAS_PNG_URL   = ABS_HOST_ROOT + "zyhw/app/static/i/activity/christmas/christmas.png";

    /**
     * 书籍奖赏
     */
    public static final String REWARD_URL = ABS_HOST_ROOT + "zyhw/u/p/api.php?Act=reward&key=AR100&bookId=";

    /**
     * 批量下载章节
     */
    public static final String BATCH_DOWNLOAD_CHAPTERS_URL = ABS_HOST_ROOT + "zyhw/u/p/api.php?Act=batchDownloadChapteres&bid=";


    /** 旧版书籍详情****/
    public static final String BOOK_DETAIL_CLIENT_URL = ABS_HOST_ROOT + "zyhw/u/p/book.php?pk=CLIENT_BOOK_DETAIL&key=17B";
    public static final String BOOK_VIEW1_URL = ABS_HOST_ROOT + "zyhw/u/p/book.php?pk=client_bookView1&key=17B";
    public static final String BOOK_VIEW2_URL = ABS_HOST_ROOT + "zyhw/u/p/book.php?pk=client_bookView2&key=17B";
    public static final String BOOK_VIEW0_URL = ABS_HOST_ROOT + "zyhw/u/p/book.php?pk=client_bookView0&key=17B";

    /** 批量购买书籍****/
    public static final String ORDER_BATCH_INDEX_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Order_Batch.Index&source=client";

    /**
     * 获取书单	/cmnt/booklist/client/client_booklist_info_v2?
     */
    public static final String BOOKLIST_INFO_URL = getUcHost() + "/cmnt/booklist/client/client_booklist_info_v2?";
    /**
     * 书单点赞	/cmnt/booklist/client/client_like_v1?
     */
    public static final String BOOKLIST_LIKE_URL = getUcHost() + "/cmnt/booklist/client/client_like_v1?";
    /**
     * 书单更多书籍	/cmnt/booklist/client/client_more_books_info_v2?
     */
    public static final String BOOKLIST_MORE_BOOKS_URL = getUcHost() + "/cmnt/booklist/client/client_more_books_info_v2?";
    /**
     * 书单补充书籍	/cmnt/booklist/client/client_get_addition_books_v1?
     */
    public static final String BOOKLIST_ADDITION_BOOKS_URL = getUcHost() + "/cmnt/booklist/client/client_get_addition_books_v1?";
    /**
     * 收藏书单	/cmnt/booklist/client/client_add_favorite_v1?
     */
    public static final String BOOKLIST_ADD_FAVORITE_URL = getUcHost() + "/cmnt/booklist/client/client_add_favorite_v1?";
    /**
     * 取消收藏	/cmnt/booklist/client/client_del_favorite_v1
     */
    public static final String BOOKLIST_DEL_FAVORITE_URL = getUcHost() + "/cmnt/booklist/client/client_del_favorite_v1";
    /**
     * 删除书单书籍	/cmnt/booklist/client/client_delete_book_v1?
     */
    public static final String BOOKLIST_DELETE_BOOK_URL = getUcHost() + "/cmnt/booklist/client/client_delete_book_v1?";
    /**
     * 创建书单或更新书单	/cmnt/booklist/client/client_update_booklist_v1?
     */
    public static final String BOOKLIST_UPDATE_URL = getUcHost() + "/cmnt/booklist/client/client_update_booklist_v1?";

    /**
     *一键下载url /zyhw/u/p/api.php?Act=getOneKeyDown&bid=
     */
    public static final String ONE_KEY_DOWN_URL = ABS_HOST_ROOT+"zyhw/u/p/api.php?Act=getOneKeyDown&bid=";

    /**
     *书单详情 /zyhw/app/app.php?ca=Booklist.Detail&key=4B552_
    **/
    public static final String BOOKLIST_DETAIL_URL = ABS_HOST_ROOT+"zyhw/app/app.php?ca=Booklist.Detail&key=4B552_";

    /** ISBN 书籍详情***/
    public static final String BOOK_VIEW0_ISBN_URL = ABS_HOST_ROOT + "zyhw/u/p/book.php?pk=client_bookView0&key=4BISBN1&isbnCode=";
    public static final String BOOK_VIEW1_ISBN_URL = ABS_HOST_ROOT + "zyhw/u/p/book.php?pk=client_bookView1&key=4BISBN1&isbnCode=";
    public static final String BOOK_VIEW2_ISBN_URL = ABS_HOST_ROOT + "zyhw/u/p/book.php?pk=client_bookView2&key=4BISBN1&isbnCode=";

    /**
     * 补充书籍V2	/cmnt/booklist/client/client_get_addition_books_v2?
     */
    public static final String BOOKLIST_ADDITION_BOOKS_V2_URL = getUcHost() + "/cmnt/booklist/client/client_get_addition_books_v2?";
    /**
     * 补充书籍点赞	/cmnt/booklist/client/client_like_addition_v1?
     */
    public static final String BOOKLIST_LIKE_ADDITION_URL = getUcHost() + "/cmnt/booklist/client/client_like_addition_v1?";
    /**
     * 获取书单评论	/cmnt/booklist/client/client_list_booklist_comment_v1?
     */
    public static final String BOOKLIST_COMMENT_LIST_URL = getUcHost() + "/cmnt/booklist/client/client_list_booklist_comment_v1?";
    /**
     * 回复	/cmnt/booklist/client/client_reply_specialist_v1?
     */
    public static final String BOOKLIST_REPLY_SPECIALIST_URL = getUcHost() + "/cmnt/booklist/client/client_reply_specialist_v1?";
    /**
     * 全部回复	/cmnt/booklist/client/client_reply_allist_v1?
     */
    public static final String BOOKLIST_REPLY_ALL_URL = getUcHost() + "/cmnt/booklist/client/client_reply_allist_v1?";
    /**
     * 提交书单评论	/cmnt/booklist/client/client_submit_booklist_comment_v1?
     */
    public static final String BOOKLIST_SUBMIT_COMMENT_URL = getUcHost() + "/cmnt/booklist/client/client_submit_booklist_comment_v1?";
    /**
     * 快速回复	/cmnt/booklist/client/client_qreply_v1?
     */
    public static final String BOOKLIST_QREPLY_URL = getUcHost() + "/cmnt/booklist/client/client_qreply_v1?";
    /**
     * 删除评论与回复	/cmnt/booklist/client/client_delete_comment_v1?
     */
    public static final String BOOKLIST_DELETE_COMMENT_URL = getUcHost() + "/cmnt/booklist/client/client_delete_comment_v1?";
    /**
     * 书单评论点赞	/cmnt/booklist/client/client_like_comment_v1?
     */
    public static final String BOOKLIST_LIKE_COMMENT_URL = getUcHost() + "/cmnt/booklist/client/client_like_comment_v1?";
    /**
     * 书单首页	/cmnt/booklist/client/client_indexpage_v1
     */
    public static final String BOOKLIST_INDEXPAGE_URL = getUcHost() + "/cmnt/booklist/client/client_indexpage_v1";
    /**
     * 书单全部标签	/cmnt/booklist/client/client_all_tags_v1
     */
    public static final String BOOKLIST_ALL_TAGS_URL = getUcHost() + "/cmnt/booklist/client/client_all_tags_v1";
    /**
     * 列表页	/cmnt/booklist/client/client_list_v1
     */
    public static final String BOOKLIST_LIST_URL = getUcHost() + "/cmnt/booklist/client/client_list_v1";
    /**
     * 根据标签列表页	/cmnt/booklist/client/client_list_by_tag_v1
     */
    public static final String BOOKLIST_LIST_BY_TAG_URL = getUcHost() + "/cmnt/booklist/client/client_list_by_tag_v1";
    /**
     * 列出所有收藏的书单	/cmnt/booklist/client/client_get_favorite_v1
     */
    public static final String BOOKLIST_GET_FAVORITE_URL = getUcHost() + "/cmnt/booklist/client/client_get_favorite_v1";
    /**
     * 我创建的书单	/cmnt/booklist/client/client_my_list_v1
     */
    public static final String BOOKLIST_MY_LIST_URL = getUcHost() + "/cmnt/booklist/client/client_my_list_v1";
    /**
     * 取消收藏	/cmnt/booklist/client/client_del_favorite_v1
     */
    public static final String BOOKLIST_DEL_FAVORITE_CLIENT_URL = getUcHost() + "/cmnt/booklist/client/client_del_favorite_v1";
    /**
     * 删除书单	/cmnt/booklist/client/client_delete_booklist_v1
     */
    public static final String BOOKLIST_DELETE_BOOKLIST_URL = getUcHost() + "/cmnt/booklist/client/client_delete_booklist_v1";

    /**
     * The code value is appended after code=.
     */
    public static final String  UNINSTALL_URL = ABS_HOST_ROOT +"zyhw/u/p/api.php?Act=uninstall&code=";

    /**书单分享		/cmnt/booklist/client/client_multi_book_share_v1?**/
    public static final String  BOOKLIST_MULTI_SHARE_URL = getUcHost() + "/cmnt/booklist/client/client_multi_book_share_v1?";

    public static String defaultValue="";

    @Deprecated
    public static final String SALES_URL                  = ABS_HOST_ROOT + "zyhw/u/p/api.php?Act=get_sales";
    @Deprecated
    public static final String COUNTRY_CODE_URL           = ABS_HOST_ROOT + "zyhw/u/p/api.php?Act=getCountryCode";
    public static final String  FEEDBACK_URL               = ABS_HOST_ROOT + "zyhw/u/p/feedback.php";
    public static final String  FEEDBACK_PAGE_URL          = ABS_HOST_ROOT + "zyhw/u/p/feedback.php?key=1U10&random=1";
    public static final String  USER_CERTIFICATION_WAIT_URL= ABS_HOST_ROOT + "zyhw/app/app.php?ca=User_Certification.WaitPage";
    public static final String  CHECK_BOOK_UPDATE_ONLINE_URL = ABS_HOST_ROOT + "zyhw/u/p/api.php?Act=checkBookUpdateOnline";
    public static final String  VIP_PROTOCOL_URL            = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Vip.VipProtocol";
    public static final String  VIP_PROBLEM_URL             = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Vip.VipProblem";
    public static final String  VIP_VOUCHERS                = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Vip.VipVouchers";
    /**
     * Uses getPayHost at class load, so it follows the pay host of the environment in effect at
     * that moment.
     */
    public static final String  RECHARGE_IN_PAGE_URL        = getPayHost() + "/Recharge/rechargeInPage";
    public static final String  TASK_INFO_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Task.TaskInfo&taskid=146";
    public static final String  GOOGLE_RECHARGE_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Recharge_Google.Index";
    public static final String  SIGN_INDEX_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Sign.Index";
    public static final String  TASK_INDEX_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Task.Index";
    public static final String GIFT_CENTER_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=User_GiftCenter.Index";
    public static final String BOOK_COMMENTS_URL = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Book_Comments.CommentApi&launch=newtabpage";



    /**
     * The package name is read once at class initialization and becomes the id query value.
     */
    public static final String PLAY_STORE_URL                   = "https://play.google.com/store/apps/details?id=" + APP.getPackageName();


 

    public static final String  USER_SPACE_PROFILE_URL      = ABS_HOST_ROOT + "zyhw/app/app.php?ca=User_Space.Profile";
    public static final String  MY_FEEDBACK_URL             = ABS_HOST_ROOT + "zyhw/app/app.php?ca=Feedback.MyFeedBack";
    
    public static final String USER_UPLOAD_PHOTO_URL = ABS_HOST_ROOT+"zyhw/u/p/api.php?Act=userUploadPhoto";

    /**
     * Gives the same result as ABS_HOST_ROOT + "zyhw/..." because ABS_HOST_ROOT is getAbsHost()
     * plus a slash; both are evaluated at class load.
     */
    public static final String MY_ASSETS_URL = getAbsHost() + "/zyhw/app/app.php?ca=Myassets.Index";

    @Deprecated
    public static final String SHARE_INVITED_IMAGE_URL = APP.getString(com.torbedor.read.R.string.share_invited_image_url);
    @Deprecated
    public static final String FEEDBACK_API_URL = API_PHP_URL + "?key=1U9&Act=feedback";

    public static String toAbsoluteUrl(String url) {
        if (url == null) { // 空地址
            return null;
        }

        if (url.startsWith("http://") == false && url.startsWith("https://") == false) {
            // Adds the slash only when the path lacks one, so both relative forms join the host
            // with a single separator.
            if (!url.startsWith("/")) {
                url = getAbsHost() + "/" + url;
            } else {
                url = getAbsHost() + url;
            }
        }
        return url;
    }

    /**
     * Appends the shared parameters only when isIreaderHost accepts the URL's host; other hosts
     * come back unchanged, and null becomes an empty string rather than null. Unlike
     * applyEnvAndParams, no host rewrite happens here.
     */
    public static String appendCommonParams(String url) {
        if (url == null) {
            return "";
        }

        // A URL that already contains &p2= or &p3= after its first character is returned as is, so
        // these markers stop the parameters from being appended again.
        if (url.indexOf("&p2=") > 0 || url.indexOf("&p3=") > 0) {
            return url;
        }

        if (isIreaderHost(url)) {
            String endUrl;
            if (url.indexOf('?') >= 0)
                endUrl = url + '&' + Account.getInstance().getCookie() + '&' + Device.getDeviceInfo();
            else
                endUrl = url + '?' + Account.getInstance().getCookie() + '&' + Device.getDeviceInfo();
            endUrl += "&lang=" + AccountSessionBase.getCurrentToken();
            endUrl += "&countryCode=" + AccountSessionBase.getProfileName();
            endUrl += "&locale=" + LanguageManager.detectAppLanguage();
            endUrl += "&sales=" + SolutionLanguageConfig.getRegion();
            return endUrl + "&session=" + APP.session;
        }
        return url;

    }

    /**
     * Returns the account's signature of the whole URL, URL-encoded for use as a query value. Null
     * input gives null. Without a token the result is an empty string rather than null, so callers
     * can append it either way.
     */
    public static String getEncodedAccountSign(String url) {
        if (url == null) {
            return null;
        }

        if (!Account.getInstance().hasToken()) {
            return "";
        }

        return Util.urlEncode(Account.getInstance().signData(url));
    }

    /**
     * Extracts the usr query value; for example, CART_NUM_URL followed by "abc" gives "abc". Empty
     * or null input, a missing usr parameter, or any exception from parsing all give null, since
     * the catch block swallows the error.
     */
    public static String getUsrParam(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        String param = "usr";
        String usr = null;
        try {
            Uri uri = Uri.parse(url);
            usr = uri.getQueryParameter(param);
        } catch (Exception e) {

        }
        return usr;
    }

    /**
     * Builds VERSION_UPDATE_URL?package=<this app's package>. If the package name is null, the
     * parameter is still added with an empty value, so the query is always present.
     */
    public static String getVersionUpdateUrl() {
        StringBuilder builder = new StringBuilder(URL.VERSION_UPDATE_URL);
        Context context = APP.getAppContext();
        String packageNameString = context.getPackageName();
            if(packageNameString != null){
                builder.append("?").append("package=").append(packageNameString);
            }else{
                builder.append("?").append("package=");
            }
        return builder.toString();
    }

    /**
     * 判断是否为需要附加公共参数的服务端域名
     *
     * @param url
     * @return
     */
    public static boolean isIreaderHost(String url) {
        if (url == null)
            return false;

        boolean result = false;
        // Only the parsed host is tested, so the path, port and query cannot make a URL match. A
        // URL with no host, such as a bare relative path, yields false.
        final Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // Accepts bookcorp.example and its subdomains. It also accepts subdomains of
        // bookapp-com.example, bookapp.example and bookapp-mobi.example, except hosts ending in
        // "d." or "img." plus that domain. The listed HK subdomains and dotted-quad addresses
        // starting with the given prefixes also pass. Examples: "api.bookapp.example" is true,
        // "book.d.bookapp-com.example" (BOOK_HOST) is false, and "uc.bookapp-hk.example" is false
        // because no rule covers uc under bookapp-hk.example. The exclusions use endsWith without
        // a leading dot, so "ad.bookapp.example" is excluded too.
        if (host != null)
            if (isDomainOf(host, "bookcorp.example") || (isDomainOf(host, "bookapp-com.example") && !(host.endsWith("d.bookapp-com.example") || host.endsWith("img.bookapp-com.example")))
                || (isDomainOf(host, "bookapp.example") && !(host.endsWith("d.bookapp.example") || host.endsWith("img.bookapp.example")))
                || (isDomainOf(host, "bookapp-mobi.example") && !(host.endsWith("d.bookapp-mobi.example") || host.endsWith("img.bookapp-mobi.example"))) || isAddressIn(host, "203.0.113.10")
                || isAddressIn(host, "203.0.113.20") || isAddressIn(host, "192.168.6") || isAddressIn(host, "203.0.113.30") || isDomainOf(host, "icloud.bookapp.example") || isDomainOf(host, "icloud.bookapp-hk.example")
                || isDomainOf(host, "abs.bookapp-hk.example") || isDomainOf(host, "api.bookapp-hk.example") || isAddressIn(host, "203.0.113.40")) {
                result = true;
            } else {
                result = false;
            }
        return result;
    }

    /**
     * Matches the domain itself or a host ending in a dot plus the domain, so "x.bookapp.example"
     * matches but "xbookapp.example" does not.
     */
    private static boolean isDomainOf(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private static boolean isAddressIn(String host, String prefix) {
        return host.matches("\\d{1,3}(\\.\\d{1,3}){3}") && host.startsWith(prefix);
    }

    public static String toNativeAppUrl(String url) {
        if (url == null) { // 空地址
            return null;
        }
        if (url.startsWith("native://")) {
            return url;
        }

        if (url.startsWith("http://") == false && url.startsWith("https://") == false) {
            url = getAbsHost() + "/zyhw/app/app.php?" + url;
        }
        return url;
    }

    /**
     * Combines toAbsoluteUrl and applyEnvAndParams. The null check is needed because
     * applyEnvAndParams would turn null into an empty string, while this method returns null for
     * null input.
     */
    public static String resolveUrl(String url) {
        url = toAbsoluteUrl(url);
        if (url == null) {
            return null;
        }
        return applyEnvAndParams(url);
    }

    /**
     * Uses the same parameter rules as appendCommonParams, but first rewrites the host with
     * replaceHostForEnv using the stored test_config_env value, which defaults to "release". The
     * rewrite runs before isIreaderHost, so the host check sees the switched host; API_HOST and
     * API_HOST_HK both pass it.
     */
    public static String applyEnvAndParams(String url) {
        if (url == null)
            return "";
        String env = SPHelper.getInstance().getString("test_config_env", "release");
        // 按环境切换API及ABS域名
        url = replaceHostForEnv(url, env);

        if (url.indexOf("&p2=") > 0 || url.indexOf("&p3=") > 0) {
            return url;
        }

        if (isIreaderHost(url)) {
            String endUrl;
            if (url.indexOf('?') >= 0)
                endUrl = url + '&' + Account.getInstance().getCookie() + '&' + Device.getDeviceInfo();
            else
                endUrl = url + '?' + Account.getInstance().getCookie() + '&' + Device.getDeviceInfo();
            endUrl += "&lang=" + AccountSessionBase.getCurrentToken();
            endUrl += "&countryCode=" + AccountSessionBase.getProfileName();
            endUrl += "&locale=" + LanguageManager.detectAppLanguage();
            endUrl += "&sales=" + SolutionLanguageConfig.getRegion();
            return endUrl + "&session=" + APP.session;
        }
        return url;
    }

    /**
     * Chooses the UC host on each call; the non-debug value is the same string as UC_HOST.
     */
    public static String getUcHost() {
        String host;
        if (isDebugEnv()) {
            host = UC_HOST_HK;
        } else {
            host = "https://uc.bookapp.example";
        }
        return host;
    }

    /**
     * Evaluated on each call, whereas ABS_HOST_ROOT captured its result once at class load.
     */
    public static String getAbsHost() {
        String host;
        if (isDebugEnv()) {
            host = ABS_HOST_HK;
        } else {
            host = ABS_HOST;
        }
        return host;
    }

    //测试环境域名
    public static boolean isDebugEnv() {
        // Both conditions are needed: a build that is not a dev flavour never uses the _HK hosts
        // whatever the preference holds. The preference is compared ignoring case, so "DEBUG" also
        // counts.
        return Util.isDevFlavour() && "debug".equalsIgnoreCase(SPHelper.getInstance().getString("test_config_env", "release"));
    }

    public static String getIcloudHost() {
        String host;
        if (isDebugEnv()) {
            host = ICLOUD_HOST_HK;
        } else {
            host = ICLOUD_HOST;
        }
        return host;
    }

    public static String getPayHost() {
        String host;
        if (isDebugEnv()) {
            host = PAY_HOST_HK;
        } else {
            host = PAY_HOST;
        }
        return host;
    }

    /**
     * Appends zysid and zysign with '&', so the URL must already contain a query. The signature
     * covers the URL as passed, before these two parameters are added. Without a token both are
     * appended empty, giving for example "...?a=1&zysid=&zysign=".
     */
    public static String appendSignParams(String url) {
        if (url == null) {
            return null;
        }

        if (Account.getInstance().hasToken()) {
            String sig = Util.urlEncode(Account.getInstance().signData(url));
            return url + "&zysid=" + Account.getInstance().getSessionId() + "&zysign=" + sig;
        }
        return url + "&zysid=&zysign=";
    }

    public static String getDefaultQueryParams() {
        return buildQueryParams(true);
    }

    /**
     * Produces the shared parameters without a leading '?' or '&', for callers that place them
     * themselves. Unlike appendCommonParams it also adds scheme_id, and it adds session only when
     * containsSession is true, as getDefaultQueryParams requests.
     */
    public static String buildQueryParams(boolean containsSession) {
        String queryParams = Account.getInstance().getCookie() + "&" + Device.getDeviceInfo();
        queryParams += "&lang=" + AccountSessionBase.getCurrentToken();
        queryParams += "&countryCode=" + AccountSessionBase.getProfileName();
        queryParams += "&locale=" + LanguageManager.detectAppLanguage();
        queryParams += "&scheme_id=" + AccountSessionBase.getProfileName();
        queryParams += "&sales=" + SolutionLanguageConfig.getRegion();
        if (containsSession) {
            queryParams += "&session=" + APP.session;
        }
        return queryParams;
    }

    public static String replaceHostForEnv(String url, String env) {
        if (TextUtils.isEmpty(url) || !Util.isDevFlavour()) {
            return url;
        }

        // The "release" test and the API debug test compare case-sensitively while the ABS test
        // ignores case, so an env of "DEBUG" rewrites ABS URLs but not API ones. replaceFirst
        // reads the host as a regular expression; its dots also match literal dots, and startsWith
        // has already placed the first match at the start.
        if ("release".equals(env) && url.startsWith(API_HOST_HK)) {
            url = url.replaceFirst(API_HOST_HK, API_HOST);
        } else if ("debug".equals(env) && url.startsWith(API_HOST)) {
            url = url.replaceFirst(API_HOST, API_HOST_HK);
        } else if ("debug".equalsIgnoreCase(env) && url.startsWith(ABS_HOST)) {
            url = url.replaceFirst(ABS_HOST, ABS_HOST_HK);
        }

        return url;
    }

    /**
     * Returns the HK feedback page only when isDebugEnv is true.
     */
    public static String getFeedbackUrl() {
        String api = ACT_FEEDBACK_URL;
        if (isDebugEnv()) {
            api = ACT_FEEDBACK_HK_URL;
        }
        return api;
    }

    public static String replacePrefix(String url, String oldPrefix, String newPrefix) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(oldPrefix)
                && !TextUtils.isEmpty(newPrefix) && url.startsWith(oldPrefix)) {
            return newPrefix + url.substring(oldPrefix.length());
        }
        return url;
    }
}
