/*
 * Drives the batch-purchase flow for one book: it fetches the discount list, fetches the fee for a
 * chosen chapter count, and then requests and starts the download of the purchased range. Every
 * network call runs in viewModelScope and turns a callback-style repository method into a
 * suspending call with suspendCoroutineUninterceptedOrReturn, handing it the continuation. Results
 * go out through LiveData (the inherited itemLiveData for the list, feeResult for the fee), with
 * null posted on failure, and each step is traced with start, ok or fail events. Download failures
 * are instead reported by posting EventOpenBookInfoError on SetWrapper with a zero-based chapter
 * index.
 */
package com.torbedor.read.kt.batchbuy.viewmodel

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.DownloadApiProvider
import app.bookshelf.cover.InternalBookLoader
import app.download4.ChapterDownloadManager
import app.eventbus.SetWrapper
import batchbuy.BatchBuyService
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.batchbuy.model.BatchBuyItemList
import com.torbedor.read.kt.model.EventOpenBookInfoError
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class BatchViewModel  : BaseViewModel<BatchBuyItemList, BatchBuyService>(){
    override fun createRepository(): BatchBuyService {
        return BatchBuyService()
    }

    /**
     * Returns itemLiveData at once, before the request finishes; observers receive the list or
     * null later. This method and refreshBatchList post into the same LiveData, so whichever
     * response arrives last is the value observers see.
     */
    fun loadBatchList(bookId: String,  extra: String?): MutableLiveData<BatchBuyItemList> {
        viewModelScope.launch {
            try {
                traceReadEvent("request_batchlist_start", bookId,extra)
                // The lambda's continuation is passed to getBatchV3; if that call returns the
                // suspension marker the coroutine waits until the continuation is resumed,
                // otherwise its return value is used directly.
                val response = suspendCoroutineUninterceptedOrReturn<Result<BatchBuyItemList>?> { repository.getBatchV3(bookId, extra, it) }
                if (response?.isOk() == true) {
                    // The elvis makes a missing list count as 0, so only a non-empty discountInfo
                    // is traced as success; an empty or absent list is still posted below.
                    if (response?.body?.discountInfo?.size ?: 0 > 0) {

                        traceReadEvent("request_batchlist_ok", bookId,extra)
                    } else {
                        traceReadFailEvent("request_batchlist_ok", bookId,extra,
                            "200", "0", "list is null")
                    }
                    itemLiveData.postValue(response?.body)
                    return@launch
                }
                // Reached when the response is null or not ok; for a null response code.toString()
                // yields the text "null".
                traceReadFailEvent("request_batchlist_fail", bookId,extra,
                    "200", "${response?.code.toString()}", "${response?.msg ?: ""}")
                itemLiveData.postValue(null)
            } catch (e: Exception) {
                traceReadFailEvent("request_batchlist_fail", bookId,extra,
                    "0", "0", Log.getStackTraceString(e))
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }
    /**
     * Same flow as loadBatchList but through getBatchDiscountPortrait, posting into the same
     * itemLiveData.
     */
    fun refreshBatchList(bookId: String,  extra: String?): MutableLiveData<BatchBuyItemList> {
        viewModelScope.launch {
            try {
                traceReadEvent("request_batchlist_start", bookId,extra)
                val response = suspendCoroutineUninterceptedOrReturn<Result<BatchBuyItemList>?> { repository.getBatchDiscountPortrait(bookId, extra, it) }
                if (response?.isOk() == true) {
                    if (response?.body?.discountInfo?.size ?: 0 > 0) {

                        traceReadEvent("request_batchlist_ok", bookId,extra)
                    } else {
                        traceReadFailEvent("request_batchlist_ok", bookId,extra,
                            "200", "0", "list is null")
                    }
                    itemLiveData.postValue(response?.body)
                    return@launch
                }
                traceReadFailEvent("request_batchlist_fail", bookId,extra,
                    "200", "${response?.code.toString()}", "${response?.msg ?: ""}")
                itemLiveData.postValue(null)
            } catch (e: Exception) {
                traceReadFailEvent("request_batchlist_fail", bookId,extra,
                    "0", "0", Log.getStackTraceString(e))
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }


    /**
     * Shared by every requestFeeInfo call; null is posted whenever the fee request fails or
     * throws, so observers must handle a null value.
     */
    var feeResult = MutableLiveData<Result<FeeResultBean>>()

    fun requestFeeInfo(bookId: String, chapterId: String?, count: Int): MutableLiveData<Result<FeeResultBean>> {
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, String>()
                map["b"] = bookId
                // A null chapterId becomes the text "null" in the traced map.
                map["c"] = chapterId.toString()
                map["cc"] = count.toString()

                traceReadEvent("request_batchitem_feeinfo_start",map)
                val response = suspendCoroutineUninterceptedOrReturn<Result<FeeResultBean>?> { repository.getChapterFeeNewBatch(bookId, chapterId, count, it) }
                val body = response?.body
                //检查响应状态和数据
                if (response?.isOk() == true && body != null) {

                    traceReadEvent("request_batchitem_feeinfo_ok",map)
                } else if(body == null){
                    // Covers both a null response and a response without a body; the message falls
                    // back to "body is null" when msg is missing.
                    traceReadFailEvent("request_batchitem_feeinfo_fail",bookId, chapterId,
                        "200", "${response?.code.toString()}",
                        "${response?.msg ?: "body is null"}")
                }else{
                    traceReadFailEvent("request_batchitem_feeinfo_fail",bookId, chapterId,
                        "200", "${response?.code.toString()}",
                        response?.msg)
                }

                // Posting depends on isOk alone, so an ok response with a null body is still
                // posted even though it was traced as a failure above.
                if (response?.isOk() == true) {
                    // 在主线程更新 LiveData
                    feeResult.postValue(response)
                }else if(response?.code == 100011){//版权受限
                    APP.showToast(R.string.copyright_limit)
                    feeResult.postValue(null)
                }else if(response?.code == 100012){

                    feeResult.postValue(null)
                }else{
                    feeResult.postValue(null)
                }

            } catch (e: Exception) {
                traceReadFailEvent("request_batchitem_feeinfo_fail",bookId, chapterId,
                    "0", "0",
                    Log.getStackTraceString(e))
                feeResult.postValue(null)
            }
        }
        return feeResult
    }

    fun startBatchDownload(bookId: String, chapterIndex: Int, count:Int, bean: FeeResultBean?, batchListInfo: String?, fileName:String){
        DownloadApiProvider()
        // Indexes of 0 or below send no chapter id, e.g. 0 gives null and 7 gives "7"; the traced
        // map always carries the raw index.
        val chapterId = if(chapterIndex > 0) chapterIndex.toString() else null
        val map = hashMapOf<String, String>()
        map["b"] = bookId
        map["c"] = chapterIndex.toString()
        map["cc"] = count.toString()
        viewModelScope.launch {
            try {

                traceReadEvent("request_batch_download_info_start", map)
                val response = suspendCoroutineUninterceptedOrReturn<Result<DownloadBookBean>?> { repository.batchDownloadChapters(bookId, chapterId, count, batchListInfo, it) }
                val body = response?.body
                //检查响应状态和数据
                if (response?.isOk() == true && body != null) {
                    map["canDownload"] = body.canDownload.toString()
                    traceReadEvent("request_batch_download_info_ok", map)
                    // Only canDownload == 1 continues to the download; any other value ends the
                    // flow here after the ok trace.
                    if(body.canDownload == 1){
                        handleBatchDownload(body, bookId, bean, fileName)
                    }

                } else{
                    // The failure fields are added to the same map as the start event, so the fail
                    // event also carries b, c and cc.
                    map["co"] = "200"
                    map["bc"] = "${response?.code.toString()}"
                    map["msg"] = "${response?.msg ?: ""}"
                    traceReadFailEvent("request_batch_download_info_fail", map)
                    APP.hideProgressDialog()
                    // parseChapterIndex turns the one-based chapterIndex into a zero-based one,
                    // e.g. 7 becomes 6.
                    SetWrapper.post(EventOpenBookInfoError(bookId, parseChapterIndex(chapterIndex.toString())));
                }
            } catch (e: Exception) {
                map["co"] = "0"
                map["bc"] = "0"
                map["msg"] = Log.getStackTraceString(e)
                traceReadFailEvent("request_batch_download_info_fail", map)
                APP.hideProgressDialog()
                SetWrapper.post(EventOpenBookInfoError(bookId, parseChapterIndex(chapterIndex.toString())));
            }
        }



    }

    /**
     * 获取下载链接，并开始下载。
     */
    private fun handleBatchDownload(bean: DownloadBookBean?, bookId: String, resultBean: FeeResultBean?, bookPath: String) {
        // Hidden before anything else so the dialog also closes on the early return and on the
        // exception path.
        APP.hideProgressDialog()
        try {
            if(bean == null){
                SetWrapper.post(EventOpenBookInfoError(bookId, parseChapterIndex(resultBean?.fee_info?.start_chapter_id.toString())));
                return
            }
            // For a chapter-divided book nothing further happens in this method.
            if (!bean.is_chapter_divided) {
                val dest = bean.url

                // 1、删除整书下载相关文件
                if(!TextUtils.isEmpty(bookPath) && FILE.isExist(PATH.getOpenFailFile(bookPath)) && Device.getDeviceType() != -1){
                    FILE.delete(PATH.getBookCacheFile(bookPath));
                    FILE.delete(bookPath);
                }
                // 2、下载文件
                val downloadUrl = InternalBookLoader.getInstance().appendSrcFlag(dest, Util.parseInt(bookId));
                val currActivity = APP.getCurrActivity()
                // The purchase-complete toast appears only when the current activity is the TXT
                // reader.
                if (currActivity is Activity_BookBrowser_TXT) {
                    APP.showToast(APP.getString(R.string.purchase_completed))
                }
                var price = "0"
                var start_chapter_id = 0
                var end_chapter_id = 0
                // Price and chapter range come from fee_info when it is present; otherwise the
                // price stays "0" and the range is taken from download_info.
                resultBean?.fee_info?.let {
                    price = it.price.toString()
                    start_chapter_id = it.start_chapter_id
                    end_chapter_id = it.end_chapter_id
                } ?: run {
                    start_chapter_id = resultBean!!.download_info.start_chapter_id
                    end_chapter_id = resultBean.download_info.end_chapter_id
                }

                // Passes the start and end chapter ids, the flagged URL and bookPath to the
                // download manager.
                ChapterDownloadManager.getInstance().downloadChapter(Util.parseInt(bookId), price, start_chapter_id, end_chapter_id, "", downloadUrl, bookPath);
            }
        } catch (e: Exception) {
            // Any exception here is logged and reported through the same error event used for a
            // null bean.
            LOG.E("handleBatchDownload", e.message)
            SetWrapper.post(EventOpenBookInfoError(bookId, parseChapterIndex(resultBean?.fee_info?.start_chapter_id.toString())));
        }
    }
    // 转为从0开始的章节序号，负数按0处理
    private fun parseChapterIndex(value : String?): Int {
        // Examples: "5" gives 4, "1" gives 0, and "0" or "-2" give 0.
        var cid = Util.parseInt(value)
        if (cid <= 0) {
            cid = 0
        } else {
            cid --
        }
        return cid
    }
}
