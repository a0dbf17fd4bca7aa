/*
 * Declares the app's HTTP endpoints as one Retrofit interface, where each method stands for a
 * single GET or form-encoded POST and its parameters become query keys, form fields or headers.
 * Retrofit builds the implementation at runtime. Methods returning Call give back an unsent
 * request that the caller must execute or enqueue, while suspend methods send the request inside
 * the coroutine and return the decoded body. Most replies are decoded into the shared Result
 * envelope around a model type. Many methods take a caller-supplied X-ZY-Sign, X-ZY-Client and
 * X-ZY-Timestamp header trio, and some carry the fixed X-ZY-Account-Sign header instead.
 */
package api

import com.torbedor.iReader.active.bean.MissionGiftRewardBean
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.BaseResult
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.model.ResultStatus
import com.torbedor.read.search.model.SearchWordAggregation
import com.torbedor.read.kt.account.model.AccountRegisterBody
import com.torbedor.read.kt.ad.model.AdConfigModel
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.batchbuy.model.BatchBuyItemList
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerDataV2
import com.torbedor.read.kt.model.ABTestBodyItem
import com.torbedor.read.kt.model.AbTestBody
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.ActivityEntryInfo
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.AdConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBeanV2
import com.torbedor.read.kt.model.AdOpenScreenInfoModel
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.AdReportResultBody
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.BookInfoTag
import com.torbedor.read.kt.model.CategoryBookList
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.CompensateInfo
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.DataPaged
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.FeeBatchBean
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.InvitationResultEntry
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.model.IsFirstRecharge
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.PrizeInfoBean
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendBookOnShelf
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.model.ResultCompensate
import com.torbedor.read.kt.model.RewardVideoInfo
import com.torbedor.read.kt.model.ShareInviteBody
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.model.SpecialDetail
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.model.SubscriptionInfoBody
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.model.TopUpCardBody
import com.torbedor.read.kt.model.UserBodyV2
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.UserProfileBody
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.model.VipSubscribeStatus
import com.torbedor.read.kt.model.WelfareDetail
import com.torbedor.read.kt.model.WelfarePageBody
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import com.torbedor.read.kt.opt.activity.model.SignEnter
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.rank.model.RankBookListBody
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeAgreementResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribePayResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeResult
import com.torbedor.read.kt.subscribe.model.SubscribePayType
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.subscribe.model.VipProductInRead
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import com.torbedor.read.kt.topup.model.RechargeWayListV2

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Holds no state; each method call builds a fresh request. Paths with a leading slash resolve from
 * the host root and replace any path in the base URL, while the few written without one are
 * appended to the base URL's own path. Retrofit leaves out a header, query or form parameter whose
 * value is null, so nullable parameters below are optional on the wire.
 */
interface ApiService {

    /**
     * Kotlin's default deprecation level is a warning, so existing callers still compile and still
     * reach the old entry path; getInvitationEntryV2 just below returns the same InvitationEntry
     * model.
     */
    @kotlin.Deprecated(message = "废弃：现金拉新裂变更换了 v2 接口")
    @GET("/activity/invitation/entry")
    fun getInvitationEntry(): Call<Result<InvitationEntry>>

    /**
     * Takes no parameters and decodes into the same InvitationEntry type as the deprecated entry
     * call, so callers can switch between the two without changing how they read the result.
     */
    @GET("/activity/invitation/entryV2")
    fun getInvitationEntryV2(): Call<Result<InvitationEntry>>

    /**
     * The wire key is isNewUser, taken from the annotation, while the Kotlin parameter is named
     * ifNewUser; renaming the parameter does not change the request, but editing the annotation
     * does.
     */
    @GET("/activity/store/welfare/get")
    fun getStoreWelfare(@Query("isNewUser") ifNewUser: Int): Call<Result<StoreWelfareBean>>

    /**
     * Both values travel as integers in the query string; the reply is the V2 float-view and
     * banner model, which differs from the List of FloatViewAndBannerData returned by the older
     * popup list call further down.
     */
    @GET("/activity/popup/list/v2")
    fun getPopupListV2(@Query("pop_type") popType: Int, @Query("is_launch") isLaunch: Int)
            : Call<Result<FloatViewAndBannerDataV2>>

    /**
     * actId is an Int but step is a String, so the caller formats the step value itself and
     * Retrofit URL-encodes it as given.
     */
    @GET("/activity/read/receive/prize")
    fun receiveReadPrize(@Query("actId") actId: Int, @Query("step") step: String)
            : Call<Result<ReadTaskReceivePrize>>

    /*
     *   补签卡
     * */
    @GET("/activity/sign/new/resign")
    fun resignNewSign(@Query("actId") actId: Int, @Query("reSignDate") reSignDate: String, @Query("day") day: Int): Call<Result<SignReq>>


    /**
     * Unlike the other invitation entry calls, this one decodes its payload as Inviter rather than
     * InvitationEntry.
     */
    @GET("/activity/invitation/chapter/entry")
    fun getChapterInvitationEntry(): Call<Result<Inviter>>

    /**
     * Returns an unsent Call; nothing reaches the server until the caller executes or enqueues it.
     */
    @GET("/activity/reward_video_ad/getInfo")
    fun getRewardVideoInfo(): Call<Result<RewardVideoInfo>>

    /**
     * The reply is decoded as BaseResult rather than the generic Result envelope, so the caller
     * gets no typed payload, only whatever BaseResult itself carries.
     */
    @GET("/activity/reward_video_ad/receive_rewards")
    fun receiveVideoAdRewards(@Query("ad_id") adId: Int): Call<BaseResult>

    /**
     * Uses the same path and query keys as the suspend getVipPackageMine further down; this one
     * returns a Call for callback-style code. The Kotlin parameter paytype is sent under the key
     * pay_type.
     */
    @GET("/account/vip_info/package/mine")
    fun getMyVipPackage(@Query("pay_type") paytype: Int, @Query("scene") scene: Int): Call<Result<VipSubscribeInfo>>

    /**
     * No parameters; the server decides the subscription status from the request context alone.
     */
    @GET("/account/vip_info/package/vip_subscribe")
    fun getVipSubscribeStatus(): Call<Result<VipSubscribeStatus>>


    /**
     * The whole id list goes in one form field as a single string, so the separator and format are
     * fixed by the caller; the request body is form-encoded because of the FormUrlEncoded
     * annotation.
     */
    @FormUrlEncoded
    @POST("/store/search/getBookTag")
    fun getBookTags(
            @Field("bookIdList") bookIdList: String
    ): Call<Result<BookInfoTag>>


    /**
     * book_id is sent as a String here, unlike some calls below that take book ids as Int.
     */
    @GET("/activity/popup/info/v2")
    fun getPopupInfoV2(@Query("book_id") bookId: String, @Query("is_launch") isLaunch: Int)
            : Call<Result<PopupInfoBeanV2>>

    /**
     * 签到
     * **/
    @GET("/activity/sign/new/signing")
    fun signNewSigning(@Query("actId") actId: Int, @Query("signDate") signDate: String, @Query("day") day: Int)
            : Call<Result<SignReq>>

    /**
     * As a suspend function it sends the request when called and returns the decoded body; a
     * non-2xx reply raises HttpException and a network failure raises an IOException, so callers
     * need to catch both. Null signing headers are dropped rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/activity/sign/report")
    suspend fun reportSignSwitch(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Field("switch") switch: Int
    ): Result<Any>

    /**
     * Besides the deprecation warning, every request carries the fixed header X-ZY-Account-Sign
     * with value 1, added by Retrofit regardless of the arguments; inviteUserByCodeV2 further down
     * sends the same header and query key.
     */
    @kotlin.Deprecated(message = "废弃：现金拉新裂变更换了 v2 接口")
    @Headers("X-ZY-Account-Sign: 1")
    @GET("/user/invitation/invite")
    fun inviteUserByCode(@Query("invitation_code") invitationCode: String): Call<Result<InvitationResultEntry>>

    /**
     * 签到弹框 是否弹出接口
     */
    @GET("/activity/newInfo")
    fun getSignEnter(@Query("place") place: Int): Call<Result<SignEnter>>

    /**
     * 提交答案
     */
    @FormUrlEncoded
    @POST("/helpcenter/answer/submit")
    fun submitHelpAnswer(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Field("answer_id") answerId: Int,
            @Field("content") content: String
    ): Call<Result<SuccessfulInt>>

    /**
     * Shares the draw_all path with drawTaskById further down; this variant adds the signing
     * headers and sends task_id as a String, while the other sends it as an Int with no headers.
     */
    @GET("/itask/utask/draw_all")
    fun drawAllTasks(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("task_id") task_id: String
    ): Call<Result<SuccessfulInt>>

    /**
     * Everything the server needs is packed into the single json query parameter; Retrofit
     * URL-encodes the value, so the caller passes the raw JSON text, not a pre-encoded string.
     */
    @GET("/itask/utask/draw_all_new")
    fun drawAllTasksNew(@Query("json") json: String): Call<Result<MissionGiftRewardBean>>

    /**
     * Paged by current_page and page_size, both required Ints; the reply wraps a
     * PagedDataListItemBean of BookInfo, so paging metadata and items arrive together.
     */
    @GET("/store/fb_ads")
    fun getFbAds(@Header("X-ZY-Sign") sign: String?,
                 @Header("X-ZY-Client") client: String?,
                 @Header("X-ZY-Timestamp") timestamp: String?,
                 @Query("channel_fb_id") channel_fb_id: String,
                 @Query("current_page") current_page: Int,
                 @Query("page_size") page_size: Int
    ): Call<Result<PagedDataListItemBean<BookInfo>>>


    /**
     * Claims a read-mission gift through a GET; id and gift_id are both Strings and both required,
     * so a call always sends the two keys.
     */
    @GET("/activity/read_mission/gift")
    fun getReadMissionGift(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("id") id: String,
            @Query("gift_id") gift_id: String
    ): Call<Result<Successful>>

    /**
     * Uses the same path as getTaskDetailListNewV2 just below but sends isReading instead of
     * position and decodes the reply as WelfareDetail rather than a list of TaskItemBean; the two
     * must not be swapped, since each expects a different payload shape.
     */
    @GET("/itask/utask/detail_list_new_v2")
    fun getWelfareTaskDetail(@Query("isReading") isReading: String): Call<Result<WelfareDetail>>

    /**
     * The reply payload is a plain List of TaskItemBean; position selects which task set the
     * server returns.
     */
    @GET("/itask/utask/detail_list_new_v2")
    fun getTaskDetailListNewV2(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("position") position: Int
    ): Call<Result<List<TaskItemBean>>>

    /**
     * Same parameters and reply type as getTaskDetailListNewV2 above but against the older
     * detail_list path, so the two can be switched without changing caller code.
     */
    @GET("/itask/utask/detail_list")
    fun getTaskDetailList(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("position") position: Int
    ): Call<Result<List<TaskItemBean>>>

    /**
     * Sends only the signing headers; the reply is a single PopupBean, whereas getPopupList
     * further down returns a List of PopupBean.
     */
    @GET("/activity/popup/info")
    fun getPopupInfo(@Header("X-ZY-Sign") sign: String?,
                     @Header("X-ZY-Client") client: String?,
                     @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<PopupBean>>


    /**
     * The unsigned counterpart of drawAllTasks on the same path, with task_id typed as Int.
     */
    @GET("/itask/utask/draw_all")
    fun drawTaskById(@Query("task_id") task_id: Int): Call<Result<SuccessfulInt>>

    /**
     * Shares the /user/info path with getUserInfoByScene below; this one relies on the caller's
     * signing headers and sends no query.
     */
    @GET("/user/info")
    fun getUserInfo(@Header("X-ZY-Sign") sign: String?,
                    @Header("X-ZY-Client") client: String?,
                    @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserInfo>>

    /**
     * Unlike the Call-based getUserInfo above, this adds the fixed X-ZY-Account-Sign header and
     * the pay_type and scene queries, and returns the decoded Result directly when awaited.
     */
    @GET("/user/info")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun getUserInfoByScene(
            @Query("pay_type") payType: Int,
            @Query("scene") scene: Int
    ): Result<UserInfo>

    /**
     * Same header trio as getUserInfo but a different path and reply model, UserBodyV2, so the two
     * replies are not interchangeable.
     */
    @GET("/user/info/v2")
    fun getUserInfoV2(@Header("X-ZY-Sign") sign: String?,
                      @Header("X-ZY-Client") client: String?,
                      @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserBodyV2>>

    /**
     * 兑换
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    fun getGiftObtainStatus(@Field("gift_type") giftType: String?,
                            @Field("gift_amount") giftAmount: String?,
                            @Field("gift_key") giftKey: String?
    ): Call<Result<ResultStatus>>?

    @GET("/activity/read_mission/info")
    fun getReadMissionInfo(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("id") id: String
    ): Call<Result<ReadMissionDetailBean>>


    /**
     * Both ids are required Strings, so the query always carries book_id and start_chapter_id; the
     * reply is a FeeBatchBean.
     */
    @GET("/download/batch_options")
    fun getBatchOptions(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("book_id") book_id: String,
            @Query("start_chapter_id") start_chapter_id: String
    ): Call<Result<FeeBatchBean>>

    /**
     * Decodes into SignEnter, the same model getSignEnter uses, so one parser serves both the
     * sign-in popup check and this reward-video info.
     */
    @GET("/activity/reward_video_ad/getNewInfo")
    fun getRewardVideoNewInfo(): Call<Result<SignEnter>>


    /**
     *  修改用户信息
     * **/
    @FormUrlEncoded
    @POST("/user/profile/update")
    fun updateUserProfile(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Field("data") data: String
    ): Call<Result<Successful>>

    /**
     * 获取用户信息
     * **/
    @GET("/user/profile/get")
    fun getUserProfile(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserProfileBody>>

    /**
     * The Kotlin parameter bookName is sent under the key author_name; the reply is AuthorBookData
     * rather than the RecommendBody of the older getRecommendBooks below.
     */
    @GET("/store/book/recommend_book/v2")
    fun getAuthorRecommendBooksV2(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("book_id") bookId: String,
            @Query("author_name") bookName: String
    ): Call<Result<AuthorBookData>>

    /**
     * All three ids are required Ints placed in the form body; the nullable Result of Any means
     * the payload is not typed and callers only look at the envelope.
     */
    @FormUrlEncoded
    @POST("/activity/data/report")
    suspend fun reportActivityData(
            @Field("bookId") bookId: Int,
            @Field("chapterId") chapterId: Int,
            @Field("dataType") dataType: Int
    ): Result<Any>?

    @GET("/store/search/author")
    fun searchAuthorBooks(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("author_name") author_name: String,
            @Query("current_page") currentPage: Int,
            @Query("page_size") pageSize: Int
    ): Call<Result<PagedDataListItemBean<AuthorBookItem>>>

    /**
     * Returns the raw ResponseBody with no converter applied, so the caller parses it and must
     * close the body afterwards. feeId, orderFrom and afId are left out of the form when null,
     * while recharge_type is always sent.
     */
    @FormUrlEncoded
    @POST("/account/charge/info/codapay")
    fun getCodaPayInfo(@Header("X-ZY-Sign") sign: String?,
                       @Header("X-ZY-Client") client: String?,
                       @Header("X-ZY-Timestamp") timestamp: String?,
                       @Field("fee_id") feeId: String?,
                       @Field("recharge_type") rechargeType: Int,
                       @Field("order_from") orderFrom: String?,
                       @Field("af_id") afId: String?
    ): Call<ResponseBody>?

    @GET("/activity/search/word/aggregation")
    fun getSearchWordAggregation(): Call<Result<SearchWordAggregation>>

    /**
     * Same query keys as getAuthorRecommendBooksV2 above, with bookName again mapped to
     * author_name, but decoded into RecommendBody; the coupon and opening-text calls just below
     * take values tied to these results.
     */
    @GET("/store/book/recommend_book")
    fun getRecommendBooks(@Header("X-ZY-Sign") sign: String?,
                          @Header("X-ZY-Client") client: String?,
                          @Header("X-ZY-Timestamp") timestamp: String?,
                          @Query("book_id") bookId: String,
                          @Query("author_name") bookName: String
    ): Call<Result<RecommendBody>>

    /** Claims the coupon that comes with a recommended book (RecommendItem.coupon_key). */
    @FormUrlEncoded
    @POST("/store/book/recommend_book/coupon")
    fun drawRecommendCoupon(@Header("X-ZY-Sign") sign: String?,
                            @Header("X-ZY-Client") client: String?,
                            @Header("X-ZY-Timestamp") timestamp: String?,
                            @Field("coupon_key") couponKey: String
    ): Call<Result<Successful>>

    /** The opening text of a book, as plain text. */
    @GET("/store/book/recommend_book/content")
    fun getBookOpeningText(@Header("X-ZY-Sign") sign: String?,
                           @Header("X-ZY-Client") client: String?,
                           @Header("X-ZY-Timestamp") timestamp: String?,
                           @Query("book_id") bookId: String
    ): Call<Result<String>>

    /**
     * fromStr is sent as the h5from query key; the reply model is shared with the deprecated
     * getActivityPopInfo below.
     */
    @GET("/activity/pop/aggregation/infoV2")
    fun getActivityPopInfoV2(@Query("h5from") fromStr: String): Call<Result<ActivityCommonInfo>>

    /**
     * Deprecated with a warning only; it hits the non-V2 aggregation path with the same h5from key
     * and reply model as getActivityPopInfoV2.
     */
    @kotlin.Deprecated(message = "废弃：现金拉新裂变更换了 v2 接口")
    @GET("/activity/pop/aggregation/info")
    fun getActivityPopInfo(@Query("h5from") fromStr: String): Call<Result<ActivityCommonInfo>>

    /**
     * No parameters; the reply is a RecBookSheetBody.
     */
    @GET("/activity/book/recommend/get")
    fun getRecommendBookSheet(): Call<Result<RecBookSheetBody>>

    /**
     * The reply nests one Result inside another, so callers unwrap the outer envelope and then the
     * inner one before reaching the ChapterDataEntry.
     */
    @GET("/activity/book/getChapterContent")
    fun getActivityChapterContent(@Query("bookId") bookId: Int)
            : Call<Result<Result<ChapterDataEntry>>>

    /**
     * The Kotlin names differ from the wire keys: userId goes out as share_user, activeId as
     * activity_id, adid as aaid and deviceId as device_id. All four are non-null, so each field is
     * always in the form body.
     */
    @FormUrlEncoded
    @POST("/activity/share/report")
    fun reportShare(@Header("X-ZY-Sign") sign: String?,
                    @Header("X-ZY-Client") client: String?,
                    @Header("X-ZY-Timestamp") timestamp: String?,
                    @Field("share_user") userId: String,
                    @Field("activity_id") activeId: String,
                    @Field("aaid") adid: String,
                    @Field("device_id") deviceId: String
    ): Call<Result<Any>>

    /**
     * Returns the decoded ShareInviteBody envelope when awaited; a non-2xx reply throws
     * HttpException instead of returning.
     */
    @GET("/activity/share")
    suspend fun getShareInvite(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("id") id: Int
    ): Result<ShareInviteBody>?

    @GET("/user/invitation/inviteV2")
    @Headers("X-ZY-Account-Sign: 1")
    fun inviteUserByCodeV2(@Query("invitation_code") invitationCode: String): Call<Result<InvitationResultEntry>>

    /**
     * All chosen tags travel in one tags form field, so the caller decides how they are joined.
     */
    @FormUrlEncoded
    @POST("/store/prefer_tags/set")
    fun setPreferTags(@Header("X-ZY-Sign") sign: String?,
                      @Header("X-ZY-Client") client: String?,
                      @Header("X-ZY-Timestamp") timestamp: String?,
                      @Field("tags") tags: String
    ): Call<Result<Successful>>

    /**
     * Posts to the same path as getGiftObtainStatus above; this variant adds the signing headers
     * and sends only gift_key, and it reads the reply as Successful rather than ResultStatus.
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    fun obtainGift(@Header("X-ZY-Sign") sign: String?,
                   @Header("X-ZY-Client") client: String?,
                   @Header("X-ZY-Timestamp") timestamp: String?,
                   @Field("gift_key") giftKey: String
    ): Call<Result<Successful>>

    /**
     * 弹窗免广告
     * **/
    @FormUrlEncoded
    @POST("/activity/popup/gift")
    fun giftPopup(@Header("X-ZY-Sign") sign: String?,
                  @Header("X-ZY-Client") client: String?,
                  @Header("X-ZY-Timestamp") timestamp: String?,
                  @Field("pop_id") pop_id: String,
                  @Field("gift_id") gift_id: String
    ): Call<Result<Successful>>

    /**
     * 弹窗上报书籍详情
     * **/
    @FormUrlEncoded
    @POST("/activity/popup/report")
    fun reportPopupBook(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?,
                        @Field("pop_id") pop_id: String,
                        @Field("book_id") book_id: String
    ): Call<Result<Successful>>

    /**
     * version is an Int, and source, conf_name and model_name are non-null Strings, so every
     * request carries all four query keys together with the signing headers.
     */
    @GET("/common/config")
    fun getCommonConfig(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?,
                        @Query("version") version: Int,
                        @Query("source") source: String,
                        @Query("conf_name") conf_name: String,
                        @Query("model_name") model_name: String
    ): Call<Result<CommonConfigBean>>

    /**
     * Headers only, no query; the reply is the AbTestBody model, distinct from the list of
     * ABTestBodyItem returned by the newer exp_info calls.
     */
    @GET("/common/ab_test/conf")
    fun getAbTestConfig(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<AbTestBody>>

    /**
     * 弹窗上报展示
     * **/
    @FormUrlEncoded
    @POST("/activity/popup/report")
    fun reportPopupPop(@Header("X-ZY-Sign") sign: String?,
                       @Header("X-ZY-Client") client: String?,
                       @Header("X-ZY-Timestamp") timestamp: String?,
                       @Field("pop_id") pop_id: String

    ): Call<Result<Successful>>

    /**
     * 检查补偿VIP
     **/
    @GET("/account/vip/checkVipInfo")
    fun checkVipCompensate(): Call<Result<CompensateInfo>>

    /**
     * The reply is decoded straight into ResultCompensate rather than the generic Result envelope,
     * so it does not share the parsing path of checkVipCompensate above.
     */
    @GET("/account/vip/getPayForVip")
    fun getPayForVip(): Call<ResultCompensate>

    /**
     * No parameters; reportBookshelfRecommend below sends back a testId and bookId as Ints for the
     * recommended book.
     */
    @GET("/store/bookshelf/recommend")
    suspend fun getRecommendBookOnShelf(): Result<RecommendBookOnShelf>?

    @GET("/store/bookshelf/recommend/report")
    suspend fun reportBookshelfRecommend(
            @Query("testId") testId: Int,
            @Query("bookId") bookId: Int
    ): Result<String>?

    @GET("/activity/ad/openScreenV2")
    suspend fun getOpenScreenConfigV2(): Result<AdOpenScreeConfigBeanV2>?


    @GET("/activity/client/completeTask")
    fun completeActivityTask(@Query("activity_id") activityId: Int, @Query("task_id") taskId: Int)
            : Call<Result<PrizeInfoBean>>

    /**
     * Same path as getActivityEntryInfo below; this Call form suits callback code, while the
     * suspend form returns the body directly.
     */
    @GET("/activity/client/activityEntry")
    fun getActivityEntry(): Call<Result<ActivityEntryInfo>>

    /**
     * Suspend twin of getActivityEntry above, with a nullable return type.
     */
    @GET("/activity/client/activityEntry")
    suspend fun getActivityEntryInfo(): Result<ActivityEntryInfo>?

    @GET("/store/book/detail")
    fun getBookDetail(@Header("X-ZY-Sign") sign: String?,
                      @Header("X-ZY-Client") client: String?,
                      @Header("X-ZY-Timestamp") timestamp: String?,
                      @Query("book_id") bookId: String,
                      @Query("with_chapters") withChapters: String,
                      @Query("with_comments") withComments: String,
                      @Query("need_reply") needReply: String): Call<Result<BookDetail>>

    /**
     * None of the parameters is nullable, so book_id, book_ids, info_id, info_type, page and size
     * are all present in every query string.
     */
    @GET("/store/book/list")
    fun getBookList(@Header("X-ZY-Sign") sign: String?,
                    @Header("X-ZY-Client") client: String?,
                    @Header("X-ZY-Timestamp") timestamp: String?,
                    @Query("book_id") bookId: String,
                    @Query("book_ids") bookIds: String,
                    @Query("info_id") infoId: String,
                    @Query("info_type") infoType: String,
                    @Query("page") page: Int,
                    @Query("size") size: Int): Call<Result<NewBookDetailBean>>

    /**
     * book_id is an Int here, while getBookDetail above takes it as a String; page and size page
     * through the chapter list.
     */
    @GET("/store/book/chapters")
    fun getBookChapters(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?,
                        @Query("book_id") bookId: Int,
                        @Query("page") page: Int,
                        @Query("size") size: Int): Call<Result<BookChapterListBean>>

    /**
     * Sends bookId and recommendType as form fields in a POST body, not as query keys.
     */
    @FormUrlEncoded
    @POST("/store/launchBook/list")
    fun getLaunchBookList(@Field("bookId") bookId: Int, @Field("recommendType") recommendType: Int)
            : Call<Result<RecommendBook>>


    /**
     * book_id, start_chapter_id and voucher_key are dropped from the form when null, while
     * chapter_count is always sent; the reply uses the same DownloadBookBean model as the
     * single-chapter downloadChapter.
     */
    @FormUrlEncoded
    @POST("/download/chapter/batchNew")
    suspend fun batchDownloadChapters(
            @Field("book_id") bookId: String?,
            @Field("start_chapter_id") startChapterId: String?,
            @Field("chapter_count") chapterCount: Int,
            @Field("voucher_key") voucherKey: String?
    ): Result<DownloadBookBean>?

    /**
     * 分类数据
     **/
    @GET("/store/category/list")
    suspend fun getAllCategories(
            @Query("conf_id") conf_id: String?,
            @Query("position") position: Int = 0
    ): Result<List<CategoryItemBean>>?

    @GET("/store/base_category/books")
    fun getBaseCategoryBooks(@Header("X-ZY-Sign") sign: String?,
                             @Header("X-ZY-Client") client: String?,
                             @Header("X-ZY-Timestamp") timestamp: String?,
                             @Query("category_ids") categoryIds: String?,
                             @Query("filter_tags") filterTags: String?,
                             @Query("filter_status") filterStatus: String?,
                             @Query("current_page") currentPage: Int?,
                             @Query("page_size") page_size: Int?
    ): Call<Result<CategoryBookList>>

    /**
     * Suspend twin of getBaseCategoryBooks above with identical keys; every query parameter is
     * nullable, so any null filter or paging value is left out of the URL rather than sent empty.
     */
    @GET("/store/base_category/books")
    suspend fun loadBaseCategoryBooks(@Header("X-ZY-Sign") sign: String?,
                                      @Header("X-ZY-Client") client: String?,
                                      @Header("X-ZY-Timestamp") timestamp: String?,
                                      @Query("category_ids") categoryIds: String?,
                                      @Query("filter_tags") filterTags: String?,
                                      @Query("filter_status") filterStatus: String?,
                                      @Query("current_page") currentPage: Int?,
                                      @Query("page_size") page_size: Int?
    ): Result<CategoryBookList>?


    @FormUrlEncoded
    @POST("/user/cancellation/del")
    suspend fun stopCancelAccount(@Field("deviceId") deviceId: String? = ""): Result<String>?

    @GET("/download/chapter/page/aggregation")
    suspend fun getChapterPageAggregation(
            @Query("book_id") bookId: String,
            @Query("start_chapter_id") startChapterId: String,
            @Query("is_chapter_tpl") isChapterTpl: Int,
            @Query("chapter_count") chapterCount: Int,
            @Query("is_book_unit") is_book_unit: Int
    ): Result<ReadFeePageAggregation>?

    @GET("/store/search/tags")
    fun getSearchTags(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("book_id") bookId: String
    ): Call<Result<ChapterRecommendBody>>

    /**
     * 下载章节模板
     */
    @GET("/download/fee_tpl/chapter")
    suspend fun getChapterFeeTemplate(
            @Query("book_id") bookId: String?,
            @Query("chapter_id") chapterId: String?,
            @Query("button_show") buttonShow: Int,
            @Query("track") track: String?
    ): Result<FeeResultBean>?


    @GET("/download/fee_tpl/book")
    suspend fun getBookFeeTemplate(
            @Query("book_id") bookId: String?,
            @Query("track") track: String?
    ): Result<FeeResultBean>?

    @GET("/account/charge/page")
    suspend fun getRechargePage(
            @Query("source") source: String?,
            @Query("deeplink_source") deeplinkSource: String?
    ): Result<RechargeWayListBean>?

    @GET("/store/book/maxDiscountByPortrait")
    suspend fun getMaxDiscountBanner(
            @Query("bookId") bookId: String
    ): Result<MaxDiscountBanner>?

    @GET("account/asset/getUserAssetChapterIds")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun getUserAssetChapterIds(
            @Query("bookId") bookId: String
    ): Result<UserAssetChapterIds>?

    /**
     * token 登录
     */
    @FormUrlEncoded
    @POST("/user/login/token")
    suspend fun loginByToken(
            @Field("device_id") deviceId: String?,
            @Field("aaid") aaid: String?
    ): Result<AccountRegisterBody>?

    /**
     * 获取活动配置开关
     */
    @GET("/activity/info")
    suspend fun getOptActivityInfo(): Result<OptActivityBody>?

    /**
     * 大转盘抽奖
     */
    @GET("/activity/gift/draw")
    suspend fun drawGift(
            @Query("actId") actId: String?,
            @Query("itemKey") itemKey: String?,
            @Query("boxId") boxId: String?,
    ): Result<OptActivityRewardBody>?

    @GET("/activity/stage_gift/draw")
    suspend fun drawStageGift(
            @Query("bookId") bookId: Int,
            @Query("itemId") itemId: Int
    ): Result<Any>?

    @GET("/activity/double_gift/draw")
    suspend fun drawDoubleGift(
            @Query("actId") actId: String?,
            @Query("boxId") boxId: String?
    ): Result<Any>?


    @FormUrlEncoded
    @POST("/demo/header/post")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun postDemoHeader(@Field("param") param: Int): Result<Any>?

    @GET("/demo/header/get")
    suspend fun getDemoHeader(@Query("param") param: Int): Result<Any>?

    @FormUrlEncoded
    @POST("/download/chapter")
    suspend fun downloadChapter(
            @Field("book_id") bookId: String?,
            @Field("chapter_id") chapterId: String?,
            @Field("voucher_key") voucherKey: String?
    ): Result<DownloadBookBean>?

    @GET("download/freeAppOrder/billing/template")
    suspend fun getBillingTemplate(
            @Query("media") media: String,
            @Query("afid") afid: String,
            @Query("adType") adType: String,
            @Query("position") position: String,
            @Query("chapterId") chapterId: String,
            @Query("bookId") bookId: String

    ): Result<WatchAdDownloadInfo>?

    @FormUrlEncoded
    @POST("/download/chapter_content/batch")
    suspend fun downloadChapterContentBatch(
            @Field("book_id") bookId: String,
            @Field("start_chapter") startChapter: Int,
            @Field("chapter_count") chapterCount: Int
    ): Result<HashMap<String, String>>?


    /**
     * Pop封面替换开关
     **/
    @GET("/activity/popup/list")
    fun getPopupList(@Header("X-ZY-Sign") sign: String?,
                     @Header("X-ZY-Client") client: String?,
                     @Header("X-ZY-Timestamp") timestamp: String?,
                     @Query("book_id") bookId: String?
    ): Call<Result<List<PopupBean>>>

    /**
     * Shares /activity/popup/list with getPopupList above but sends pop_type instead of book_id
     * and decodes a List of FloatViewAndBannerData rather than PopupBean.
     */
    @GET("/activity/popup/list")
    suspend fun getFloatViewAndBannerList(@Header("X-ZY-Sign") sign: String?,
                                          @Header("X-ZY-Client") client: String?,
                                          @Header("X-ZY-Timestamp") timestamp: String?,
                                          @Query("pop_type") popType: Int
    ): Result<List<FloatViewAndBannerData>>?

    /**
     * 红点配置
     */
    @GET("/activity/red_dot/conf")
    fun getRedDotConfig(@Header("X-ZY-Sign") sign: String?,
                        @Header("X-ZY-Client") client: String?,
                        @Header("X-ZY-Timestamp") timestamp: String?): Call<Result<DotConfigBean>>


    /**
     * The chapter content arrives as a String payload inside the Result envelope; both ids are
     * required Strings.
     */
    @GET("/store/book/chapter_content")
    fun getBookChapterContent(@Header("X-ZY-Sign") sign: String?,
                              @Header("X-ZY-Client") client: String?,
                              @Header("X-ZY-Timestamp") timestamp: String?,
                              @Query("book_id") bookId: String,
                              @Query("chapter_id") chapterId: String): Call<Result<String>>


    /**
     * The reply nests a Data wrapper around a List of ReadMissionConfigBean inside Result, so
     * callers unwrap both layers before reaching the list.
     */
    @GET("/activity/read_mission/index")
    fun getReadMissionIndex(@Header("X-ZY-Sign") sign: String?,
                            @Header("X-ZY-Client") client: String?,
                            @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<Data<List<ReadMissionConfigBean>>>>

    /**
     * user_group selects the invitee group and current_page with page_size pages through it; the
     * reply is a DataPaged of InviteUserBean.
     */
    @GET("/activity/share/user_list")
    suspend fun getShareUserList(@Header("X-ZY-Sign") sign: String?,
                                 @Header("X-ZY-Client") client: String?,
                                 @Header("X-ZY-Timestamp") timestamp: String?,
                                 @Query("user_group") user_group: String,
                                 @Query("current_page") current_page: Int,
                                 @Query("page_size") page_size: Int
    ): Result<DataPaged<InviteUserBean>>?

    @GET("/activity/read_mission/desc")
    fun getReadMissionDesc(@Header("X-ZY-Sign") sign: String?,
                           @Header("X-ZY-Client") client: String?,
                           @Header("X-ZY-Timestamp") timestamp: String?,
                           @Query("id") id: String
    ): Call<Result<ReadMissionDescBean>>


    /**
     *  阅读/VIP   任务中心
     */
    @GET("/activity/read/get")
    suspend fun getReadTask(
            @Query("isReading") isReading: String,
            @Query("taskIndex") taskIndex: String
    ): Result<ReadTimeTask>?

    @GET("/store/welfare/subject")
    suspend fun getWelfareSubject(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("subject_id") subject_id: Int,
            @Query("current_page") current_page: Int,
            @Query("page_size") page_size: Int
    ): Result<SpecialDetail>?

    @GET("/store/welfare/page")
    suspend fun getWelfarePage(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?
    ): Result<WelfarePageBody>

    /**
     * Non-null return type, so a decoded reply is always an envelope; a non-2xx status throws
     * HttpException instead. ad_id is a required Int.
     */
    @GET("/store/welfare/ad/report")
    suspend fun reportWelfareAd(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("ad_id") ad_id: Int
    ): Result<AdReportBody>

    /**
     * Written without a leading slash, so the path is appended to the base URL's own path, unlike
     * the absolute /download/chapter/page/aggregation used by getChapterPageAggregation with the
     * same five query keys.
     */
    @GET("download/chapter/page/sub/aggregation")
    suspend fun getSubChapterPageAggregation(
            @Query("book_id") bookId: String,
            @Query("start_chapter_id") startChapterId: String,
            @Query("is_chapter_tpl") isChapterTpl: Int,
            @Query("chapter_count") chapterCount: Int,
            @Query("is_book_unit") is_book_unit: Int
    ): Result<ReadFeePageAggregationInNovelWorld>?

    @GET("/store/book/detail_conciseV2")
    fun getBookDetailConciseV2(
            @Query("book_id") bookId: String?,
            @Query("with_chapters") withChapters: String,
            @Query("with_comments") withComments: String
    ): Call<Result<BookDetailBodyInRead>>

    /**
     * book_id and start_chapter_id are left out when null, while chapter_count is always sent; the
     * reply shares the FeeResultBean model with the other fee template calls.
     */
    @GET("/download/fee_tpl/chapter/new_batch")
    suspend fun getChapterFeeNewBatch(
            @Query("book_id") bookId: String?,
            @Query("start_chapter_id") startChapterId: String?,
            @Query("chapter_count") chapterCount: Int,
    ): Result<FeeResultBean>?

    @GET("/download/fee_tpl/chapter/subscription")
    suspend fun getChapterSubscriptionFee(
            @Query("book_id") bookId: String?,
            @Query("chapter_id") chapterId: String?,
            @Query("button_show") buttonShow: Int,
            @Query("track") track: String?
    ): Result<FeeResultBean>?


    @GET("/store/book/detail_concise")
    suspend fun getBookDetailConcise(
            @Query("book_id") bookId: String?,
            @Query("with_chapters") withChapters: String,
            @Query("with_comments") withComments: String
    ): Result<BookDetailBodyInRead>?

    @GET("/download/fee_tpl/book/subscription")
    suspend fun getBookSubscriptionFeeTemplate(
            @Query("book_id") bookId: String?,
            @Query("track") track: String?
    ): Result<FeeResultBean>?

    /**
     *  获取我的权益详情、VIP相关信息
     */
    @GET("/account/charge/vip/page")
    suspend fun getVipPage(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("charge_type") charge_type: Int
    ): Result<SubscriptionInfoBody>?

    @GET("account/getBatchDiscountPortrait")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun getBatchDiscountPortrait(
            @Query("book_id") bookId: String,
            @Query("start_chapter_id") startChapterId: String?
    ): Result<BatchBuyItemList>?

    @GET("/download/batchV3")
    suspend fun getBatchV3(
            @Query("book_id") bookId: String?,
            @Query("start_chapter_id") startChapterId: String?
    ): Result<BatchBuyItemList>?

    @FormUrlEncoded
    @POST("/user/cancellation/add")
    suspend fun addUserCancellation(
            @Field("deviceId") deviceId: String
    ): Result<UserCancel>?


    /**
     * 查询优惠码
     */
    @GET("/account/charge/vip/check_promo_code")
    suspend fun checkPromoCode(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Query("client_id") clientId: String,
            @Query("promo_code") promoCode: String,
            @Query("product_id") productId: String,
            @Query("recharge_type") rechargeType: String
    ): Result<Any>?

    /**
     * 广告策略
     */
    @FormUrlEncoded
    @POST("store/ad/strategy/get")
    suspend fun getAdStrategy(
            @Field("media") media: String,
            @Field("afid") afid: String
    ): Result<AdConfigModel>?


    @FormUrlEncoded
    @POST("store/ad/report/rewarded")
    suspend fun reportRewardedAd(
            @Field("media") media: String,
            @Field("afid") afid: String,
            @Field("adType") adType: String,
            @Field("position") position: String
    ): Result<AdConfigModel>?


    @FormUrlEncoded
    @POST("store/ad/report/misTouch")
    suspend fun reportAdMisTouch(
            @Field("media") media: String,
            @Field("afid") afid: String,
            @Field("adType") adType: String,
            @Field("position") position: String
    ): Result<AdConfigModel>?

    /**
     * 普通书籍广告接口
     */
    @GET("/activity/ad/report")
    suspend fun reportAd(
            @Query("ad_type") adType: String
    ): Result<AdReportResultBody>?

    @GET("/common/ab_test/exp_info")
    suspend fun getAbTestV2(
            @Query("functionKeys") functionKeys: String = ""
    ): Result<List<ABTestBodyItem>>

    /**
     * functionKey is always sent, while expId and groupId are dropped from the form when null; the
     * reply payload is read as a String.
     */
    @FormUrlEncoded
    @POST("/common/ab_test/exp_info/report")
    suspend fun reportAbTestExpInfo(
            @Field("functionKey") functionKey: String,
            @Field("expId") expId: String?,
            @Field("groupId") groupId: String?
    ): Result<String>

    /**
     * 续费优惠卡页面数据
     */
    @GET("/account/charge/renew_coin/page")
    suspend fun getRenewCoinPage(): Result<RenewCoinsBody>?

    @GET("/user/recharge_voucher/list")
    suspend fun getRechargeVoucherList(
            @Query("use_status") useStatus: Int,
            @Query("current_page") currentPage: Int,
            @Query("page_size") pageSize: Int,
    ): Result<TopUpCardBody>?

    @GET("account/vip_info/package/mineV2")
    suspend fun getVipPackageMineV2(
            @Query("launch") launch: Int,
            @Query("scene") scene: Int,
            @Query("scene_key") scene_key: String?,
            @Query("gaid") gaid: String,
            @Query("bookId") bookId: String?,
            @Query("h5from") h5from: String?
    ): Result<VipSubscribeInfo>?

    @GET("/activity/ad/openScreen")
    suspend fun getOpenScreenAd(
            @Query("ad_id") adId: Int,
    ): Result<AdOpenScreenInfoModel>?

    @GET("/activity/ad/conf")
    suspend fun getAdConfig(): Result<AdConfigBean>?

    @GET("/account/vip_info/package/mine")
    suspend fun getVipPackageMine(
            @Query("pay_type") payType: Int,
            @Query("scene") scene: Int
    ): Result<VipSubscribeInfo>?

    @GET("/common/open_screen/config")
    suspend fun getOpenScreenConfig(): Result<AdOpenScreeConfigBean>?

    @GET("/activity/info?actType=3")
    suspend fun getNewUserRechargeActivity(): Result<NewUserRechargeActivityBody>?

    /**
     * paypal续订
     */
    @GET("/account/charge/agreement/token/result")
    suspend fun getPaypalAgreementResult(
            @Query("token") token: String
    ): Result<PaypalSubscribeAgreementResult>?

    @GET("account/cashier/list")
    suspend fun getCashierList(
            @Query("source") source: String?,
            @Query("pay_type") payType: Int,
            @Query("scene") scene: Int,
            @Query("scene_key") scene_key: String?,
            @Query("bookId") bookId: String?,
            @Query("h5from") superId: String?
    ): Result<VipProductInRead>?


    /**
     * 以下为订阅相关接口
     *************************************************************************************************/
    @GET("/account/charge/vip/received")
    suspend fun getVipReceivedDes(): Result<SubscribeVipReceivedDes>?

    @GET("/account/charge/cashier/payType")
    suspend fun getCashierPayTypes(
            @Query("launch") payType: Int
    ): Result<List<SubscribePayType>>?

    @FormUrlEncoded
    @POST("/account/charge/paypal/pay")
    suspend fun payPaypalSubscription(
            @Field("productId") productId: String,
            @Field("subscribeScene") scene: String,
            @Field("payType") payType: String,
            @Field("sceneKey") bookId: String,
            @Field("gaid") gaid: String
    ): Result<PaypalSubscribePayResult>?


    @GET("/account/charge/vip_right/receive")
    suspend fun receiveVipRight(): Result<SubscribeVipReceive>?

    @GET("/account/charge/cashier/check_pay")
    suspend fun checkCashierPay(
            @Query("contractId") contractId: String
    ): Result<PaypalSubscribeResult>?

    @GET("/account/charge/vip/subscription")
    suspend fun getVipSubscription(
            @Query("pay_type") payType: Int,
            @Query("scene") scene: Int
    ): Result<SubscriptionVipBody>?


    @GET("/store/book/price")
    suspend fun getBookPrice(
            @Query("book_id") bookId: String
    ): Result<BookPrice>?

    @GET("/store/ranking")
    suspend fun getRankingCategories(): Result<RankCategoryBody>

    /**
     * All three parameters are nullable, so a null rankingId or paging value is left out of the
     * query instead of being sent.
     */
    @GET("/store/ranking/books")
    suspend fun getRankingBooks(
            @Query("rankingId") rankingId: String?,
            @Query("currentPage") currentPage: Int?,
            @Query("pageSize") pageSize: Int?
    ): Result<RankBookListBody>

    /**
     * Relative path with no leading slash, so it is appended to the base URL's path; bookId,
     * currentPage and pageSize are all required.
     */
    @GET("store/book/recommend_by_book/page")
    suspend fun getRecommendByBook(
            @Query("bookId") bookId: String,
            @Query("currentPage") currentPage: Int,
            @Query("pageSize") pageSize: Int
    ): Result<RecommendByBooKBody>?

    @GET("/common/ab_test/exp_info_without_log")
    suspend fun getAbTestInfoWithoutLog(
            @Query("functionKeys") functionKeys: String
    ): Result<List<ABTestBodyItem>>

    /**
     * chapter_id is an Int here, while downloadChapter above takes chapter ids as Strings; the
     * reply reuses DownloadBookBean.
     */
    @FormUrlEncoded
    @POST("/download/donated_chapter")
    suspend fun donateChapter(
            @Field("book_id") bookId: String,
            @Field("chapter_id") chapterId: Int,
            @Field("ad_type") adType: String
    ): Result<DownloadBookBean>?

    @FormUrlEncoded
    @POST("/download/donated_book")
    fun donateBook(
            @Header("X-ZY-Sign") sign: String?,
            @Header("X-ZY-Client") client: String?,
            @Header("X-ZY-Timestamp") timestamp: String?,
            @Field("subject_id") subjectId: Int,
            @Field("book_id") bookId: String
    ): Call<Result<SuccessfulInt>>

    /**
     * Decodes into InvitationEntry, the same model as the invitation entry calls at the top.
     */
    @GET("/activity/invitation/getPop")
    fun getInvitationPop(): Call<Result<InvitationEntry>>

    /**
     * Returns RechargeWayListV2 rather than the RechargeWayListBean of getRechargePage;
     * getRechargePageV3 below adds pay_type, scene, scene_key, bookId and h5from to the same two
     * keys.
     */
    @GET("/account/charge/pageV2")
    suspend fun getRechargePageV2(
            @Query("source") source: String?,
            @Query("deeplink_source") deeplinkSource: String?
    ): Result<RechargeWayListV2>?

    @GET("/account/charge/pageV3")
    suspend fun getRechargePageV3(
            @Query("source") source: String?,
            @Query("deeplink_source") deeplinkSource: String?,
            @Query("pay_type") payType: Int,
            @Query("scene") scene: Int,
            @Query("scene_key") sceneKey: String?,
            @Query("bookId") bookId: String?,
            @Query("h5from") h5from: String?
    ): Result<RechargeWayListV2>?

    @GET("/account/charge")
    suspend fun getRechargeList(
            @Query("source") source: String?,
            @Query("recharge_type") recharge_type: Int,
            @Query("pay_type") pay_type: Int,
            @Query("scene") scene: Int
    ): Result<RechargeListBean>?

    @GET("/account/charge/v2")
    suspend fun getRechargeListV2(
            @Query("source") source: String?,
            @Query("recharge_type") recharge_type: Int,
            @Query("pay_type") pay_type: Int,
            @Query("scene") scene: Int,
            @Query("scene_key") scene_key: String?,
            @Query("bookId") bookId: String?,
            @Query("h5from") h5from: String?
    ): Result<RechargeListBean>?

    @GET("/account/charge/v2")
    suspend fun getRechargeListByType(
            @Query("source") source: String?,
            @Query("recharge_type") recharge_type: Int
    ): Result<RechargeListBean>?

    @GET("/account/charge/result/android")
    suspend fun getAndroidChargeResult(
            @Query("order_id") orderId: String?
    ): ResponseBody?


    @FormUrlEncoded
    @POST("/common/push_switch/report")
    suspend fun reportPushSwitch(
            @Field("switch") switch: Int,
            @Field("push_type") pushType: String
    ): Result<Any>?

    @FormUrlEncoded
    @POST("/activity/recharge/countDown")
    fun getRechargeCountDown(@Field("itermList") itermList: String): Call<Result<String>>


    /**
     * 优惠券弹窗高亮
     */
    @GET("/activity/client/getActivityAndPrize")
    fun getActivityAndPrize(): Call<Result<ActivityPrizeInfo>>


    /**
     * Sends the purchase token, product id, package name and external product id as query
     * parameters on a GET; none is nullable, so all four keys are always present.
     */
    @GET("account/charge/google/vip_subscribe")
    fun verifyGoogleVipSubscription(
            @Query("purchase_token") purchaseToken: String, @Query("product_id") productId: String,
            @Query("package_name") packageName: String, @Query("external_product_id") externalProductId: String
    ): Result<String>?


    @GET("/store/book/detail_concise")
    fun getBookDetailInfoConcise(
            @Query("book_id") book_id: String?,
            @Query("with_chapters") with_chapters: String,
            @Query("with_comments") with_comments: String
    ): Call<Result<BookDetailBodyInRead>>

    /**
     * No parameters; the reply model is IsFirstRecharge inside the Result envelope.
     */
    @GET("/user/isFirstRecharge")
    fun getIsFirstRecharge(): Call<Result<IsFirstRecharge>>

}

