/*
 * Loads the reading page's book price, discount banner, purchased chapter IDs, fee templates,
 * chapter purchases and activity entries in coroutines on viewModelScope. Results go either into
 * the MutableLiveData fields or to callbacks supplied by the caller. The bookPrice field is shared
 * state: each fee-template request reads its fee_unit and, while it is still empty, fetches and
 * posts the price before sending its own request. loadBookPrice chains into loadMaxDiscountBanner,
 * and loadFeeResult and loadChapterFee both write feeResult, so whichever finishes last sets its
 * value. Most failures are swallowed and leave the previous LiveData value in place, while the
 * callback-based requests report failure by passing null.
 */
package com.torbedor.read.kt.read.viewmode

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import api.BookFeeRepository
import api.RetainRepository
import app.fee.AutoOrderManager
import app.readtime.TypedData
import app.statistic.TechEventTracker
import app.vip.VipSubscribeManager
import repository.ReadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.torbedor.read.kt.model.ActivityEntryInfo

/**
 * 阅读页ViewModel
 * 负责阅读页的书籍价格、计费模板、章节购买及活动入口等数据加载
 */
class ReadViewModel : ViewModel() {

    /**
     * 最大折扣横幅数据
     */
    var maxDiscountBanner: MutableLiveData<MaxDiscountBanner> = MutableLiveData()

    /**
     * 书籍价格信息
     */
    var bookPrice: MutableLiveData<BookPrice> = MutableLiveData()

    /**
     * 图书仓库
     * 用于管理图书相关的数据操作，包括价格查询、购买等
     */
    var bookRepository: BookFeeRepository = BookFeeRepository()

    /**
     * 章节计费/购买结果
     */
    var feeResult: MutableLiveData<FeeResultBean> = MutableLiveData()

    /**
     * 章节购买记录
     * 记录一本书中已购买章节内容的ID
     */
    var userAssetChapterIds: MutableLiveData<UserAssetChapterIds> = MutableLiveData()

    /**
     * 阅读仓库
     * 用于查询计费模板、聚合计费信息、已购章节和阅读时长任务等
     */
    var readRepository: ReadRepository = ReadRepository()

    /**
     * 活动入口数据
     * 类型1为阅读时长任务，2为抽奖活动，3为激励视频活动，4为无活动，5为VIP订阅信息
     */
    val activityEntries: MutableLiveData<TypedData> = MutableLiveData()

    /**
     * 阅读时长任务条是否在展示
     */
    private var taskShowing = false

    fun setTaskShowing(showing: Boolean) {
        taskShowing = showing
    }

    /**
     * 获取最大折扣文本描述
     * 如果存在横幅折扣数据，返回折扣描述文本；否则返回空字符串
     * @return 折扣描述文本或空字符串
     */
    fun getMaxDiscountText(): String {
        // Reads the current value synchronously, so it yields an empty string until a banner fetch
        // has succeeded and its postValue has been delivered on the main thread.
        return maxDiscountBanner.value?.getMaxDiscountStr() ?: ""
    }

    /**
     * 加载最大折扣横幅
     * 根据书籍ID获取当前可用的最大折扣信息
     * @param bookId 书籍ID
     * @return LiveData<MaxDiscountBanner> 包含折扣信息的LiveData对象
     */
    fun loadMaxDiscountBanner(bookId: String): MutableLiveData<MaxDiscountBanner> {
        // The coroutine is launched and the method returns at once. The returned LiveData is the
        // same field on every call, so observers see the banner only after the fetch completes.
        viewModelScope.launch {
            try {
                val response = bookRepository.fetchMaxDiscountBanner(bookId)
                // A non-OK response or an exception leaves the previous banner in place, and
                // nothing is posted to signal the failure.
                if (response.isOk) {
                    maxDiscountBanner.postValue(response.body)
                }
            } catch (e: Exception) {
            }
        }
        return maxDiscountBanner
    }

    /**
     * 加载用户当前书的已购买的章节内容ID列表
     * @param bookId 书籍ID
     * @return LiveData<UserAssetChapterIds> 包含已购章节ID的LiveData对象
     */
    fun loadUserAssetChapterIds(bookId: String): MutableLiveData<UserAssetChapterIds> {
        // Follows the banner pattern: it starts the request, returns the shared field at once and
        // posts only on an OK response. Failures are dropped without any signal.
        viewModelScope.launch {
            try {
                val response = readRepository.fetchUserAssetChapterIds(bookId)
                if (response.isOk) {
                    userAssetChapterIds.postValue(response.body)
                }
            } catch (e: Exception) {
            }
        }
        return userAssetChapterIds
    }

    /**
     * 申请费用模板信息
     * 根据书籍ID和章节ID获取对应的费用模板信息
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param from 来源
     * @param callback 回调函数，返回费用模板请求结果，请求异常时为null
     */
    fun requestFeeTpl(
        bookId: String, chapterId: String, from: String,
        callback: ((Result<FeeResultBean>?) -> Unit)?
    ) {
        // Runs on Dispatchers.IO, so the callback below is invoked on an IO thread, not the main
        // thread. Callers that touch views must switch threads themselves.
        viewModelScope.launch(Dispatchers.IO) {
            // bookPrice is updated through postValue, which is delivered later on the main thread.
            // A second request started before that delivery still sees null and fetches the price
            // again.
            var feeUnit = bookPrice.value?.fee_unit // 默认费用单位为20
            if (bookPrice.value == null) {
                try {
                    var response = bookRepository.fetchBookPrice(bookId)
                    if (response.isOk) {
                        bookPrice.postValue(response.body)
                        // On a non-OK response or an exception, feeUnit stays null here, and the
                        // fee request below falls back to type 20 through the elvis operator.
                        feeUnit = response.body?.fee_unit ?: 20
                    }
                } catch (e: Exception) {
                }
            }
            try {
                // The start event is traced before the request, so each attempt is paired with a
                // later ok or fail event.
                traceReadEvent("request_feetpl_start", bookId, chapterId, from)//请求计费
                val result = readRepository.fetchChapterFee(
                    bookId = bookId,
                    chapterId = chapterId,
                    type = feeUnit ?: 20,
                    preInfo = ""
                )
                // Holds the event payload for the ok case. The fail branch passes bookId and
                // chapterId as traceReadFailEvent arguments instead of using this map.
                val data = HashMap<String, String>()
                data["b"] = bookId.toString()
                data["c"] = chapterId.toString()
                // A null result, a non-OK status and a missing body are all traced as failure. The
                // result is still passed to the callback unchanged.
                if (result == null || !result.isOk || result.body == null) {
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        bookId.toString(),
                        chapterId.toString(),
                        "0",
                        result?.code?.toString(),
                        result?.msg,
                        from
                    )
                } else {
                    // ft classifies the template for tracing: "-1" when isFree() is true,
                    // otherwise "3" when isNeedRecharge() is true, otherwise "2". A free template
                    // gets "-1" even if it also reports needing recharge.
                    var ft = "2"
                    result.body?.let {
                        if (it.isFree()) ft = "-1"
                        else if (it.isNeedRecharge()) ft = "3"
                    }
                    data["ft"] = ft
                    // bookId.toInt() throws NumberFormatException for a non-numeric ID. That
                    // exception lands in the catch below, so the callback then receives null even
                    // though the request itself returned.
                    data["auto"] = AutoOrderManager.queryAutoOrderFast(bookId.toInt()).toString()
                    traceReadEvent("request_feetpl_ok", data, from)
                }
                // The callback fires after tracing in both branches, so a caller sees the result
                // only after the ok or fail event has been recorded.
                callback?.invoke(result)
            } catch (e: Exception) {
                // The price fetch has its own handling above. This catch covers the fee request,
                // the tracing and the auto-order lookup, and it records code "0" with the full
                // stack trace as the message.
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId.toString(),
                    chapterId.toString(),
                    "0",
                    "0",
                    Log.getStackTraceString(e),
                    from
                )
                // Passing null is how callers tell a thrown exception apart from a failed Result
                // that was returned.
                callback?.invoke(null)
            }
        }

    }

    /**
     * 加载书籍价格信息
     * 获取成功后，非仅展示VIP时再加载最大折扣横幅
     * @param bookId 书籍ID
     * @return LiveData<BookPrice> 包含书籍价格信息的LiveData对象
     */
    fun loadBookPrice(bookId: String): MutableLiveData<BookPrice> {
        // Unlike the fee-template requests, this runs on viewModelScope's default dispatcher. A
        // failure leaves bookPrice unchanged.
        viewModelScope.launch {
            try {
                var response = bookRepository.fetchBookPrice(bookId)
                if (response.isOk) {
                    bookPrice.postValue(response.body)
                    //在这里获得书籍价格信息后，再去请求最大折扣横幅信息
                    if (!APP.isOnlyShowVip()) {
                        // The banner load starts only after a successful price fetch and only when
                        // APP.isOnlyShowVip() is false, so in VIP-only mode this path skips it.
                        loadMaxDiscountBanner(bookId)
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Returned at once, before the launched fetch completes.
        return bookPrice
    }

    /**
     * 查询聚合接口计费信息（NovelWorld版本）
     * 结果通过回调返回，请求异常时回调参数为null
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param curChapterId 当前章节ID
     * @param callback 查询结果回调
     */
    fun requestFeeAggregationInNovelWorld(
        bookId: String,
        chapterId: Int,
        curChapterId: Int,
        from: String? = null,
        callback: ((Result<ReadFeePageAggregationInNovelWorld>?) -> Unit)?
    ) {
        // Follows the same flow as requestFeeAggregation but calls
        // fetchFeeAggregationInNovelWorld. Both methods emit the same tracing event names.
        viewModelScope.launch(Dispatchers.IO) {
            var feeUnit = bookPrice.value?.fee_unit // 默认费用单位为20
            // Unlike requestFeeTpl, this branch sets feeUnit to 20 on a non-OK response or an
            // exception. As a result, feeUnit is non-null whenever the price had to be fetched.
            if (bookPrice.value == null) {
                try {
                    var response = bookRepository.fetchBookPrice(bookId)
                    if (response.isOk) {
                        bookPrice.postValue(response.body)
                        feeUnit = response.body?.fee_unit ?: 20
                    } else {
                        feeUnit = 20
                    }
                } catch (e: Exception) {
                    feeUnit = 20
                }
            }
            // The map is built before the try, so the fail branch and the catch can both add their
            // keys to the same b/c/curC payload.
            val data = HashMap<String, String>()
            data["b"] = bookId.toString()
            data["c"] = chapterId.toString()
            data["curC"] = curChapterId.toString()
            try {
                TechEventTracker.info(
                    TechEventTracker.EventCategory.READ.name,
                    "request_feetpl_aggregation_start",
                    data,
                    from
                )
                // isBookUnit is derived from feeUnit: 10 maps to 1, and any other value, including
                // 20 or a null cached fee_unit, maps to 0. buyType and pageIndex are fixed at 1.
                val result = readRepository.fetchFeeAggregationInNovelWorld(
                    bookId = bookId,
                    chapterId = chapterId.toString(),
                    buyType = 1,
                    pageIndex = 1,
                    isBookUnit = if (feeUnit == 10) 1 else 0,
                )
                if (result == null || !result.isOk || result.body == null) {
                    data["bc"] = result.code.toString()
                    data["msg"] = result.msg
                    TechEventTracker.error(
                        TechEventTracker.EventCategory.READ.name,
                        "request_feetpl_aggregation_fail",
                        data,
                        from
                    )
                } else {
                    // Applies the ft rule from requestFeeTpl to getChapterFeeTpl inside the
                    // aggregation body. When that template is null, ft stays "2".
                    var ft = "2"
                    result.body?.getChapterFeeTpl?.let {
                        if (it.isFree()) ft = "-1"
                        else if (it.isNeedRecharge()) ft = "3"
                    }
                    data["ft"] = ft
                    // As in requestFeeTpl, a non-numeric bookId makes toInt() throw here and sends
                    // the call into the catch, so the callback gets null.
                    data["auto"] = AutoOrderManager.queryAutoOrderFast(bookId.toInt()).toString()
                    TechEventTracker.info(
                        TechEventTracker.EventCategory.READ.name,
                        "request_feetpl_aggregation_ok",
                        data,
                        from
                    )
                }
                // The full aggregation Result is passed back unfiltered, including failed ones,
                // and the callback runs on the IO thread.
                callback?.invoke(result)
            } catch (e: Exception) {
                // The catch marks the exception case with co = -1, a different key from the bc
                // code used in the fail branch, so the two cases can be told apart in the event
                // data.
                data["co"] = "-1"
                data["msg"] = Log.getStackTraceString(e)
                TechEventTracker.error(
                    TechEventTracker.EventCategory.READ.name,
                    "request_feetpl_aggregation_fail",
                    data,
                    from
                )
                // Null means an exception was thrown, while a failed Result that was returned is
                // passed as it is.
                callback?.invoke(null)
            }
        }
    }

    /**
     * 查询已有的聚合接口计费信息
     * 调用API查询是否存在章节的计费信息，并通过回调返回结果
     * 成功时返回费用模板信息，失败时返回错误信息
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param callback 查询结果回调，参数为Result对象，若请求失败则为null
     */
    fun requestFeeAggregation(
        bookId: String,
        chapterId: Int,
        curChapterId: Int,
        from: String? = null,
        callback: ((Result<ReadFeePageAggregation>?) -> Unit)?
    ) {
        // Mirrors requestFeeAggregationInNovelWorld step for step, except for the repository call
        // and the body type.
        viewModelScope.launch(Dispatchers.IO) {
            var feeUnit = bookPrice.value?.fee_unit // 默认费用单位为20
            // Fetches and posts the price only when no BookPrice has been delivered yet. On
            // failure the fee unit defaults to 20.
            if (bookPrice.value == null) {
                try {
                    var response = bookRepository.fetchBookPrice(bookId)
                    if (response.isOk) {
                        bookPrice.postValue(response.body)
                        feeUnit = response.body?.fee_unit ?: 20
                    } else {
                        feeUnit = 20
                    }
                } catch (e: Exception) {
                    feeUnit = 20
                }
            }
            val data = HashMap<String, String>()
            data["b"] = bookId.toString()
            data["c"] = chapterId.toString()
            data["curC"] = curChapterId.toString()
            try {
                TechEventTracker.info(
                    TechEventTracker.EventCategory.READ.name,
                    "request_feetpl_aggregation_start",
                    data,
                    from
                )
                // A feeUnit of 10 sends isBookUnit = 1, and every other value sends 0.
                val result = readRepository.fetchFeeAggregation(
                    bookId = bookId,
                    chapterId = chapterId.toString(),
                    buyType = 1,
                    pageIndex = 1,
                    isBookUnit = if (feeUnit == 10) 1 else 0,
                )
                if (result == null || !result.isOk || result.body == null) {
                    data["bc"] = result.code.toString()
                    data["msg"] = result.msg
                    TechEventTracker.error(
                        TechEventTracker.EventCategory.READ.name,
                        "request_feetpl_aggregation_fail",
                        data,
                        from
                    )
                } else {
                    // The ft classification reads getChapterFeeTpl from the aggregation body: "-1"
                    // when free, "3" when recharge is needed, otherwise "2".
                    var ft = "2"
                    result.body?.getChapterFeeTpl?.let {
                        if (it.isFree()) ft = "-1"
                        else if (it.isNeedRecharge()) ft = "3"
                    }
                    data["ft"] = ft
                    data["auto"] = AutoOrderManager.queryAutoOrderFast(bookId.toInt()).toString()
                    TechEventTracker.info(
                        TechEventTracker.EventCategory.READ.name,
                        "request_feetpl_aggregation_ok",
                        data,
                        from
                    )
                }
                // Invoked on the IO thread after tracing, with the raw Result whether or not it
                // succeeded.
                callback?.invoke(result)
            } catch (e: Exception) {
                // co = -1 and the stack trace are added to the b/c/curC payload, and the callback
                // then gets null.
                data["co"] = "-1"
                data["msg"] = Log.getStackTraceString(e)
                TechEventTracker.error(
                    TechEventTracker.EventCategory.READ.name,
                    "request_feetpl_aggregation_fail",
                    data,
                    from
                )
                callback?.invoke(null)
            }
        }
    }

    /**
     * 查询已有的单接口计费信息
     * 调用API查询是否存在章节的计费信息，并通过回调返回结果
     * 成功时返回费用模板信息，失败时返回错误信息
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param callback 查询结果回调，参数为Result对象，若请求失败则为null
     */
    fun requestFeeTplFallback(
        bookId: String, chapterId: String, from: String,
        callback: ((Result<FeeResultBean>?) -> Unit)?
    ) {
        // Follows the same flow as requestFeeTpl but calls fetchChapterFeeTpl. The price prefetch,
        // the tracing and the callback contract are identical.
        viewModelScope.launch(Dispatchers.IO) {
            var feeUnit = bookPrice.value?.fee_unit // 默认费用单位为20
            if (bookPrice.value == null) {
                try {
                    var response = bookRepository.fetchBookPrice(bookId)
                    if (response.isOk) {
                        bookPrice.postValue(response.body)
                        feeUnit = response.body?.fee_unit ?: 20
                    }
                } catch (e: Exception) {
                }
            }
            try {
                traceReadEvent("request_feetpl_start", bookId, chapterId, from)//请求计费
                // type is the cached or freshly fetched fee_unit, or 20 when neither produced a
                // value.
                val result = readRepository.fetchChapterFeeTpl(
                    bookId = bookId,
                    chapterId = chapterId,
                    type = feeUnit ?: 20,
                    preInfo = ""
                )
                val data = HashMap<String, String>()
                data["b"] = bookId.toString()
                data["c"] = chapterId.toString()
                // A null result, a non-OK status and a null body are all traced as failure.
                if (result == null || !result.isOk || result.body == null) {
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        bookId.toString(),
                        chapterId.toString(),
                        "0",
                        result?.code?.toString(),
                        result?.msg,
                        from
                    )
                } else {
                    // ft is "-1" when free, "3" when recharge is needed, otherwise "2".
                    var ft = "2"
                    result.body?.let {
                        if (it.isFree()) ft = "-1"
                        else if (it.isNeedRecharge()) ft = "3"
                    }
                    data["ft"] = ft
                    data["auto"] = AutoOrderManager.queryAutoOrderFast(bookId.toInt()).toString()
                    traceReadEvent("request_feetpl_ok", data, from)
                }
                // Runs on the IO thread, so callers must post to the main thread before touching
                // the UI.
                callback?.invoke(result)
            } catch (e: Exception) {
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId.toString(),
                    chapterId.toString(),
                    "0",
                    "0",
                    Log.getStackTraceString(e),
                    from
                )
                // Null signals an exception, including one thrown by bookId.toInt() after a
                // successful request.
                callback?.invoke(null)
            }
        }

    }

    /**
     * 加载章节费用信息
     * 根据是否仅展示VIP选择接口，结果发布到feeResult，失败时发布null
     * @param bookId 书籍ID
     * @param chapterId 章节ID，为空时传空字符串
     * @return LiveData<FeeResultBean> 包含费用结果的LiveData对象
     */
    fun loadFeeResult(bookId: String, chapterId: String?): MutableLiveData<FeeResultBean> {

        // Runs on viewModelScope's default dispatcher. The result is published only through
        // feeResult, which loadChapterFee also writes.
        viewModelScope.launch {
            try {
                // Outside VIP-only mode buyChapterBatch is used, and in VIP-only mode buyChapter
                // is used. A null chapterId is sent as an empty string in both cases.
                var response = if (!APP.isOnlyShowVip())
                    bookRepository.buyChapterBatch(
                        bookId = bookId,
                        chapterId = chapterId ?: ""
                    ) else
                    bookRepository.buyChapter(
                        bookId = bookId,
                        chapterId = chapterId ?: ""
                    )
                // Unlike the earlier load methods, this one posts null on failure, so observers of
                // feeResult must treat a null value as the failure signal.
                if (response != null && response.isOk) {
                    feeResult.postValue(response.body)
                } else {
                    feeResult.postValue(null)
                }
            } catch (e: Exception) {
                feeResult.postValue(null)
            }
        }
        return feeResult
    }

    /**
     * 加载章节费用信息
     * 根据是否仅展示VIP选择接口，结果发布到feeResult，失败时发布null
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param feeAmount 费用金额
     * @param prePageInfo 前置页面信息
     * @return LiveData<FeeResultBean> 包含费用结果的LiveData对象
     */
    fun loadChapterFee(
        bookId: String,
        chapterId: String,
        feeAmount: Int,
        prePageInfo: String
    ): MutableLiveData<FeeResultBean> {
        // Shares feeResult with loadFeeResult, so observers cannot tell which of the two methods
        // produced a given value.
        viewModelScope.launch {
            try {
                // payChapters is used outside VIP-only mode and buyChapters within it. feeAmount
                // and prePageInfo are passed by position after the named bookId and chapterId.
                var response = if (!APP.isOnlyShowVip())
                    bookRepository.payChapters(
                        bookId = bookId,
                        chapterId = chapterId,
                        feeAmount, prePageInfo
                    ) else
                    bookRepository.buyChapters(
                        bookId = bookId,
                        chapterId = chapterId,
                        feeAmount, prePageInfo
                    )
                // A null or non-OK response posts null, and so does an exception.
                if (response != null && response.isOk) {
                    feeResult.postValue(response.body)
                } else {
                    feeResult.postValue(null)
                }
            } catch (e: Exception) {
                feeResult.postValue(null)
            }
        }
        return feeResult
    }

    /**
     * 加载活动入口
     * 依次尝试VIP订阅信息、阅读时长任务、抽奖活动和激励视频活动
     * @param isForce 为true时阅读时长任务延迟8秒发布
     */
    fun loadActivityEntries(isForce: Boolean) {
        // The sources are tried in a fixed priority and each found entry returns early, so each
        // call posts at most one TypedData. An exception posts nothing.
        viewModelScope.launch {
            try {
                // In VIP-only mode, the cached VipSubscribeManager.vipSubscribeInfo is posted as
                // type 5 without any network request, and the other sources are skipped.
                if (APP.isOnlyShowVip()) {
                    val response = VipSubscribeManager.vipSubscribeInfo
                    activityEntries.postValue(
                        TypedData(
                            5, response
                        )
                    )
                    return@launch
                }
                // Any non-null reading-time task wins, and the lottery and rewarded-video sources
                // are not queried at all.
                val response = readRepository.fetchReadTimeTask()
                if (response != null) {
                    if (isForce) {
                        // The return follows at once, so the coroutine ends while the delayed post
                        // is still pending.
                        APP.postDelayed(8000) {
                            activityEntries.postValue(
                                TypedData(
                                    1, response
                                )
                            )
                        }
                        return@launch
                    }
                    activityEntries.postValue(
                        TypedData(
                            1, response
                        )
                    )
                    return@launch
                }
                // suspendCoroutineUninterceptedOrReturn suspends only if the lambda returns
                // COROUTINE_SUSPENDED; any other return value is taken directly as the result. The
                // continuation passed in is not intercepted, so resuming it is not re-dispatched.
                val response2 = suspendCoroutineUninterceptedOrReturn<Result<ActivityEntryInfo>> { RetainRepository().fetchLatestActivityEntry(it) }
                // When the response carries both activities, the lottery activity takes priority
                // over the rewarded-video activity.
                if (response2.isOk && response2.body?.luck_draw_activity != null) {
                    activityEntries.postValue(
                        TypedData(
                            2,
                            response2.body?.luck_draw_activity
                        )
                    )
                    return@launch
                }
                if (response2.isOk && response2.body?.reward_video_activity != null) {
                    activityEntries.postValue(
                        TypedData(
                            3,
                            response2.body?.reward_video_activity
                        )
                    )
                    return@launch
                }
                // Type 4 with null data is posted when there is no task and neither activity is
                // present, including when the activity response is not OK.
                activityEntries.postValue(
                    TypedData(
                        4, null
                    )
                )
            } catch (e: Exception) {
            }
        }
    }

    /** Whether the reader's rewarded-video dialog is showing; the reward bar clears it when the dialog closes. */
    var isRewardDialogVisible = false
}
