/*
 * Builds the list of payment ways for the top-up and subscription screens, and fetches the product
 * lists behind each way. requestChargeWays loads the list from the store. wrapRechargeWays then
 * tags each entry with a type from getWayType and an icon from PayTypeMapper, and inserts
 * saved-card entries before the id 76 and id 127 entries. A non-empty server list is kept in
 * rechargeWayList. requestRechargeList and requestChargeListPlain first ask buildRechargeResult
 * for items from that kept list and only call the network when it has none, so the cache only
 * helps after requestChargeWays has run on the same instance. The remaining suspend calls wrap
 * single store requests for VIP products and PayPal subscription steps, most of them returning
 * null on failure.
 */
package app.recharge2

import android.util.Log
import api.BaseRepository
import app.fenmeno.FenmeNoCache
import app.statistic.TechEventTracker
import app.util3.LanguageManager
import backup.UrlRouter
import billing.cache.SkuDetailCache
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.model.SubscribePayTypeInfo
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeAgreementResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribePayResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeResult
import com.torbedor.read.kt.subscribe.model.SubscribePayType
import com.torbedor.read.kt.subscribe.model.VipProductInRead
import com.torbedor.read.kt.topup.model.FenmeNoItem
import com.torbedor.read.kt.topup.model.PayMaxCreditCard
import com.torbedor.read.kt.topup.model.RechargeWayListV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayV2
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import deeplink.AppsFlyerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The repository's only state is rechargeWayList, and each instance keeps its own copy, so the
 * cache only helps callers that reuse the same instance.
 */
class RechargeManager : BaseRepository() {
    
    /**
     * Stateless mappings between numeric pay-way ids (pw), icon resources and the subscription
     * models; wrapRechargeWays calls it by name and it needs no instance.
     */
    companion object PayTypeMapper {

        /**
         * 将pw转换为菜单中列表图标对应的R
         * 其他 ：返回-1
         */
        fun getPayTypeIconRes(pw: Int): Int {
            // Several ids share one drawable, for example 77, 102, 111 and 120. Any id not listed
            // gives -1, and that value is stored as the wrapper's icon unchanged, so a new way
            // needs an entry here.
            return when (pw) {
                36 -> R.drawable.topup_type_googlepay
                45 -> R.drawable.topup_type_paypal
                105 -> R.drawable.pay_way_gcash
                58 -> R.drawable.topup_type_roduwallet
                57 -> R.drawable.topup_type_gopay
                60 -> R.drawable.topup_type_linepay
                64 -> R.drawable.topup_type_gcash
                66 -> R.drawable.topup_type_grabpay
                68 -> R.drawable.topup_type_paytm
                69 -> R.drawable.topup_type_freecharge
                70 -> R.drawable.topup_type_upi
                73 -> R.drawable.topup_type_truemoveh
                74 -> R.drawable.topup_type_truemoney
                125 -> R.drawable.pay_way_grabpay
                100 -> R.drawable.pay_way_bank_transfer
                77, 102, 111, 120 -> R.drawable.pay_way_internetbank_1002
                83 -> R.drawable.pay_way_seveneleven
                84 -> R.drawable.pay_way_familymart
                85 -> R.drawable.pay_way_hilife
                86 -> R.drawable.pay_way_ok_mart
                97 -> R.drawable.pay_way_danamon
                101 -> R.drawable.pay_way_alfamart
                89 -> R.drawable.pay_way_gopay
                91 -> R.drawable.pay_way_dana
                78 -> R.drawable.pay_way_upi
                96 -> R.drawable.pay_way_bri
                99 -> R.drawable.pay_way_permate
                95, 110 -> R.drawable.pay_way_shopeepay
                87 -> R.drawable.pay_way_va_ys
                88 -> R.drawable.pay_way_va_fb
                90 -> R.drawable.pay_way_ovo
                93 -> R.drawable.pay_way_linkaja
                81 -> R.drawable.pay_way_alipayhk
                82 -> R.drawable.pay_way_wechat
                107 -> R.drawable.pay_way_true_money
                104 -> R.drawable.pay_way_dragonpay
                75 -> R.drawable.topup_type_huaweipay
                79 -> R.drawable.pay_way_phonepe
                80 -> R.drawable.pay_way_mobikwik
                92 -> R.drawable.pay_way_dokuwallet
                94 -> R.drawable.pay_way_akulaku
                106 -> R.drawable.pay_way_paymaya
                108 -> R.drawable.pay_way_prompt_pay
                98, 119 -> R.drawable.pay_way_maybank_qr_online
                109 -> R.drawable.pay_way_rabbit_linepay
                114 -> R.drawable.pay_way_ktb
                112 -> R.drawable.pay_way_scb
                115 -> R.drawable.pay_way_kbank
                116 -> R.drawable.pay_way_boost
                117 -> R.drawable.pay_way_touchngo
                121 -> R.drawable.pay_way_atmonline
                113 -> R.drawable.pay_way_bay
                122 -> R.drawable.pay_way_nlwallet
                118, 103 -> R.drawable.pay_way_grabpay
                123 -> R.drawable.pay_way_enets
                124 -> R.drawable.pay_way_paynow
                76, 127 -> R.drawable.pay_way_add_card
                126 -> R.drawable.pay_way_fpx
                128 -> R.drawable.pay_way_pix
                129 -> R.drawable.pay_way_ame
                130 -> R.drawable.pay_way_picpay
                131 -> R.drawable.pay_way_pagseguro
                132 -> R.drawable.pay_way_nupay
                else -> -1
            }
        }

        /**
         * Builds a single wrapper for a subscription pay type. The id is the rechargeType, and the
         * name is "Paypal" for 45 and "Google" otherwise. The hot flag is 1 only when tag is
         * non-blank, and the tag becomes the content. The wrapper type is fixed at 1 rather than
         * taken from getWayType.
         */
        fun toRechargeWay(subscribePayType: SubscribePayTypeInfo): RechargeWayWrapV2 {
            val way = RechargeWayV2(
                1,
                subscribePayType.rechargeType,
                if (subscribePayType.rechargeType == 45) "Paypal" else "Google",
                if(subscribePayType.tag.isNullOrBlank())0 else 1,
                subscribePayType.tag,
                null)
            // The icon uses the same table as server ways, so an unlisted rechargeType gets -1
            // here too.
            return RechargeWayWrapV2(way, 1, getPayTypeIconRes(subscribePayType.rechargeType))
        }

        /**
         * Maps back for the subscription model: 45 gives payType 3, and every other id, 36
         * included, gives 2. rechargeType and description are copied straight from the way, so a
         * wrapper from toRechargeWay round-trips its id and tag.
         */
        fun toSubscribePayType(rechargeWay: RechargeWayWrapV2): SubscribePayType {
            return SubscribePayType(
                payType = when (rechargeWay.way.id) {
                    45 -> 3
                    36 -> 2
                    else -> 2
                },
                rechargeType = rechargeWay.way.id,
                description = rechargeWay.way.content
            )
        }
    }

    /**
     * 缓存的充值方式列表
     */
    var rechargeWayList: RechargeWayListV2Wrap? = null


    /**
     * 生成缓存key
     * @param params 特征参数
     * key:customer_id_当前语言_参数
     */
    private fun buildCacheKey(vararg params: String): String {
        // Params are appended in order, each after an underscore: customer id 42, language en and
        // params ("read", "36") give "42_en_read_36", and with no params only id and language
        // remain.
        var key = Device.CUSTOMER_ID + "_" + LanguageManager.detectAppLanguage()
        params.forEach {
            key = "${key}_$it"
        }
        return key
    }

    /**
     * 读取Mast卡缓存，缓存为空时先加载，按时间排序
     */
    private fun loadMastCards():List<FenmeNoItem>{
        // When the in-memory card cache is empty, it is filled once with loadCards and read again.
        // The sort returns a new list ordered by ascending time and leaves FenmeNoCache.cards as
        // it was.
        return (if (FenmeNoCache.cards.isEmpty()){
            FenmeNoCache.loadCards()
            FenmeNoCache.cards
        }else{
            FenmeNoCache.cards
        }).sortedWith(TimeComparator())
    }
    /**
     * 将已保存的Mast卡插入到充值方式列表中
     */
    private fun addFenmeNoWays(ways:ArrayList<RechargeWayWrapV2>){
        //如果显示添加卡，拉取卡缓存
        ways.indexOfFirst {
            // Only the first entry with id 76 serves as the anchor, and saved cards are inserted
            // in front of it.
            it.way.id == 76
        }.apply {
            if(this>=0){
                val wayIndex = this
                // The anchor is renamed even when no card is saved; the add-new-card name and the
                // cleared hot flag apply only once at least one card exists.
                ways[this].way.name = APP.getString(R.string.credit_debit_card)
                val mastCards= loadMastCards()
                // is_hot and content are captured before the anchor is changed, so each card entry
                // gets the anchor's original hot flag, not the cleared 0.
                val oldName = ways[this].way.is_hot
                val oldContent = ways[this].way.content
                if(mastCards.isNotEmpty()){
                    ways[this].way.name = APP.getString(R.string.add_new_card)
                    ways[this].way.is_hot=0
                }
                mastCards.forEach {
                    // Numbers longer than 8 characters are split onto two lines after the 8th
                    // character: a 12-character "ABCDEFGHIJKL" shows as "ABCDEFGH" above "IJKL".
                    val contentShow=if(it.number.length>8){
                        val before = it.number.substring(0,8)
                        val after = it.number.substring(8)
                        "$before\n$after"
                    }else{
                        it.number
                    }
                    ways.add(this,RechargeWayWrapV2(RechargeWayV2(0,76,contentShow,oldName,oldContent,"fenmeNoToken://${it.token}"), 3, getCardIconRes(it.cardType))
                        .apply {
                        // The apply block runs before add, so ways[wayIndex] is the anchor for the
                        // first card and the previously inserted card after that. Both hold the
                        // same copied items, times and banners.
                        this.way.items=ways[wayIndex].way.items
                        this.way.act_time=ways[wayIndex].way.act_time
                        this.way.renewcoin_items=ways[wayIndex].way.renewcoin_items
                        this.way.is_recharge=ways[wayIndex].way.is_recharge
                        this.way.vip_product_cashier_list=ways[wayIndex].way.vip_product_cashier_list
                        this.way.maxDiscountBanner=ways[wayIndex].way.maxDiscountBanner
                    })
                }
            }
        }
    }

    /**
     * 将cardType转换为卡品牌图标
     */
    fun getCardIconRes(cardType: Int): Int {
        // Any cardType other than 1 to 4 falls back to the add-card icon.
        return when(cardType){
            1 -> R.drawable.pay_way_mast_card
            2 -> R.drawable.pay_way_visa
            3 -> R.drawable.pay_way_union_pay
            4 -> R.drawable.pay_way_jcb
            else -> R.drawable.pay_way_add_card
        }
    }

    /**
     * 将已绑定的信用卡插入到充值方式列表中
     */
    private fun addCreditCardWays(ways:ArrayList<RechargeWayWrapV2>,initCard: List<PayMaxCreditCard?>?) {
        // Anchors on the first id 127 entry. Here the cards come from the server response passed
        // in, not from a local cache.
        ways.indexOfFirst {
            it.way.id == 127
        }.apply {
            if (this >= 0) {
                val wayIndex = this
                // The rename happens before the empty check, so the anchor reads as credit/debit
                // card even with no bound card. Because apply is inline, the return below leaves
                // addCreditCardWays entirely.
                ways[this].way.name = APP.getString(R.string.credit_debit_card)
                if ((initCard?.size ?: 0) <= 0) {
                    return
                }
                val oldName = ways[this].way.is_hot
                val oldContent = ways[this].way.content

                if (!initCard.isNullOrEmpty()) {
                    ways[this].way.name = APP.getString(R.string.add_new_card)
                    ways[this].way.is_hot =0
                }
                initCard?.forEachIndexed { index, it ->
                    if (it != null) {
                        val contentShow=if(it.cardInfo.length>8){
                            val before = it.cardInfo.substring(0,8)
                            val after = it.cardInfo.substring(8)
                            "$before\n$after"
                        }else{
                            it.cardInfo
                        }
                        // Inserting at this + index keeps the given card order ahead of the
                        // anchor: cards [c0, c1] with the anchor at index 2 land at 2 and 3, and
                        // the anchor moves to 4.
                        ways.add(
                            this + index,
                            RechargeWayWrapV2(
                                RechargeWayV2(0, 127
                                    ,contentShow,
                                    if(index==0){
                                        // Only the first card inherits the anchor's original hot
                                        // flag; every later card gets 0.
                                        oldName
                                    }else
                                        0
                                    , oldContent, "payMaxCardToken://${it.paymentTokenID}"),
                                3,
                                getCardIconRes(it.getCardType())
                            ).apply {
                                // After the first insert, ways[wayIndex] is the first card, which
                                // already holds copies of the anchor's fields, so every card ends
                                // up with the same values.
                                this.way.items=ways[wayIndex].way.items
                                this.way.act_time=ways[wayIndex].way.act_time
                                this.way.renewcoin_items=ways[wayIndex].way.renewcoin_items
                                this.way.is_recharge=ways[wayIndex].way.is_recharge
                                this.way.vip_product_cashier_list=ways[wayIndex].way.vip_product_cashier_list
                                this.way.maxDiscountBanner=ways[wayIndex].way.maxDiscountBanner
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * 将pw转换为WayType
     */
    fun getWayType(pw: Int):Int {
        // The result becomes the wrapper's type in wrapRechargeWays. For example, 36 gives 1, 76
        // and 127 give 3, 100 gives 2 and 130 gives 3. Ids outside every branch, such as 75 or
        // 200, give 4.
        return when (pw) {
            //google,gcash,grabpay,roduwallet等
            36, 45, 60, 64, 66, 73, 57, 58, 68, 69, 70, 74 -> {
                1
            }
            //信用卡充值
            127,76 -> {
                3
            }
            in 77..126 -> {
                2
            }
            in 128..132 -> {
                3
            }
            else -> {
                4
            }

        }
    }


    fun releaseResources() {

    }

    fun onDetach() {

    }

    /**
     * App内的渠道充值列表
     * @param subscribe 是否为订阅场景
     * @param bookId 书籍id
     */
    suspend fun requestChargeWays(subscribe: Boolean, bookId: String?): RechargeWayListV2Wrap? = withContext(Dispatchers.IO){
        // bookId is encoded into the context argument. The deep-link tag and the stored deep-link
        // source (empty when missing) are sent with both request variants.
        val context = UrlRouter.encode(bookId)
        val appInAppsFlyerChannelInfo = AppsFlyerManager.deepLinkHelper.deepLinkTag
        val source=MMKV.mmkvWithID("start_flag")?.decodeString("KEY_DEEPLINK_SOURCE") ?:""
        traceReadEvent("request_charge_way_start", bookId,  null)
        // The non-subscribe call sends 0, 0 and empty ids, while the subscribe call sends 2, 1 and
        // bookId twice. A null store result throws here, and nothing in this method catches it, so
        // the exception reaches the caller.
        val result = if (subscribe.not()) {
            getStore().getRechargePageV3(appInAppsFlyerChannelInfo,source, 0, 0,"","",context)!!
        } else {
            getStore().getRechargePageV3(appInAppsFlyerChannelInfo,source, 2, 1,bookId,bookId,context)!!
        }
        if (result.isOk && result.body != null) {
            val rechargeListInfo: RechargeWayListV2? = result.body
            val recharge = rechargeListInfo?.let {
                traceReadEvent("request_charge_way_ok", bookId, null)
                // An empty or missing server list is replaced by a one-entry list holding
                // RechargeWayV2.defaultRechargeWay. That list still goes through wrapRechargeWays,
                // but it is not stored in rechargeWayList.
                if (it.recharge_list.isNullOrEmpty()) {
                    RechargeWayListV2Wrap(it.show_type, wrapRechargeWays(RechargeWayListV2(3, listOf(RechargeWayV2.defaultRechargeWay), null,it.doubleFold)),it.doubleFold)
                } else {
                    // 只缓存服务端返回的非空列表
                    RechargeWayListV2Wrap(it.show_type, wrapRechargeWays(it),it.doubleFold).also { wrap ->
                        this@RechargeManager.rechargeWayList=wrap
                    }
                }
            }
            if (recharge == null) {
                traceReadFailEvent("request_charge_way_fail", bookId, null, "200", "0", "body is null")
            }
            return@withContext recharge
        } else{
            // A failed reply logs "200" together with the server's code and message, returns null,
            // and leaves any earlier rechargeWayList in place.
            traceReadFailEvent("request_charge_way_fail", bookId, null,"200", result.code.toString(), result.msg?:"")
            return@withContext null
        }

    }

    /**
     * Any exception, including the one from a null store result, becomes null, as does a non-ok
     * reply, so callers see one outcome for both.
     */
    suspend fun paypalSubscribe(orderId: String): PaypalSubscribeResult? {
        return try {
            val result = getStore().checkCashierPay(orderId)!!
            return if (result.isOk && result.body != null) {
                val data: PaypalSubscribeResult = result.body
                data
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Unlike the other fetchers, this returns the whole Result, with scene fixed at 1. Null means
     * the call threw, while a non-ok Result is passed on for the caller to check.
     */
    suspend fun fetchVipProduct(position: String, payType: Int=2, bookId: String?="0"): Result<VipProductInRead>? {
        var response: Result<VipProductInRead>? = null
        try {
            val context= UrlRouter.encode(bookId)
            response = getStore().getCashierList(position, payType, 1, bookId,bookId,context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

    /**
     * bookId and token fill separate request fields, and the context is encoded from token rather
     * than bookId. The body is returned only for an ok reply; anything else, exceptions included,
     * gives null.
     */
    suspend fun fetchVipProductByScene(position: String, payType: Int=2, scene: Int, bookId: String?, token: String? ="0"): VipProductInRead? {
        var response: VipProductInRead? = null
        try {
            val context= UrlRouter.encode(token)
            val result = getStore().getCashierList(position, payType, scene, bookId,token,context)!!
            if (result.isOk && result.body != null) {
                response = result.body
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

    /**
     * Returns the agreement body for an ok reply with a body, and null for every other outcome,
     * exceptions included.
     */
    suspend fun requestPaypalAgreement(token: String): PaypalSubscribeAgreementResult? {
        return try {
            val result = getStore().getPaypalAgreementResult(token)!!
            return if (result.isOk && result.body != null) {
                result.body as PaypalSubscribeAgreementResult
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun payPaypal(checkoutOrderId: String, paymentToken: String, orderId: String, currencyCode: String): PaypalSubscribePayResult? {
        return try {
            // The advertising id is read at call time and passed on as it is, so it can be null.
            val adid = DeviceInfor.getAdvertisingId()
            val result = getStore().payPaypalSubscription(checkoutOrderId, paymentToken, orderId, currencyCode, adid)!!
            return if (result.isOk && result.body != null) {
                result.body as PaypalSubscribePayResult
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 充值列表接口，解析数据并设置对应图标
     * @param rechargeList 接口返回的数据
     */
    private fun wrapRechargeWays(rechargeList: RechargeWayListV2?): MutableList<RechargeWayWrapV2> {
        // Each server way is wrapped with its getWayType type and its icon. The saved-card pass
        // runs before the bound-card pass, and both insert into this same list, so the result can
        // be longer than recharge_list.
        val list = ArrayList<RechargeWayWrapV2>()
        rechargeList?.recharge_list?.forEach {
            list.add(RechargeWayWrapV2(it, getWayType(it.id), PayTypeMapper.getPayTypeIconRes(it.id)))
        }
        addFenmeNoWays(list)
        // The response's paymentTokenID is the bound-card list, and a null or empty value adds no
        // cards.
        addCreditCardWays(list,rechargeList?.paymentTokenID)
        return list
    }

    /**
     * 从缓存中获取充值列表中的对应方式
     * @param pw 对应方式的id
     */
    fun buildRechargeResult(pw: Int):Result<RechargeListBean>{
        // Starts at code -1, so a missing cache, an unknown pw or an entry without items all
        // return a non-ok Result, and the callers then go to the network.
        val rechargeRes=Result<RechargeListBean>().apply {
            this.code=-1
        }
        this.rechargeWayList?.run {
            // Takes the first match by id. After wrapRechargeWays, for 76 or 127 that is the first
            // inserted card entry, which carries the anchor's copied items, so the data is the
            // same.
            val rechargeList=this.recharge_list?.firstOrNull {
                it.way.id==pw
            }
            if(rechargeList!=null) {
                // Only a non-empty items list counts as a hit; the other fields are copied as they
                // are, even when null.
                if (!rechargeList.way.items.isNullOrEmpty()) {
                    val bean=RechargeListBean()
                    bean.let {
                        it.items=rechargeList.way.items!!
                        it.act_time=rechargeList.way.act_time
                        it.is_recharge=rechargeList.way.is_recharge
                        it.renewcoin_items=rechargeList.way.renewcoin_items
                        it.maxDiscountBanner=rechargeList.way.maxDiscountBanner
                        it.vip_product_cashier_list=rechargeList.way.vip_product_cashier_list
                    }
                    rechargeRes.let {
                        it.body=bean
                        it.code=0
                    }
                }else{
                    rechargeRes.body=null
                    rechargeRes.code=-1
                }
            }
        }
       return rechargeRes
    }

    /**
     * 加载充值列表
     * 缓存中有对应方式的数据时直接返回缓存
     * @param from 请求来源
     * @param payType 充值方式
     * @param chapterId
     */
    suspend fun requestRechargeList(from: String, payType: Int, chapterId: String?): Result<RechargeListBean> = withContext(Dispatchers.IO) {
        val key = buildCacheKey(from, payType.toString())
        // A cache hit returns without any network call or start/ok telemetry. For pw 36, the
        // cached result is also handed to SkuDetailCache.
        val rechargeCache = this@RechargeManager.buildRechargeResult(payType)
        if (rechargeCache.isOk()) {
            if(payType==36){
                SkuDetailCache.cacheRechargeResult(rechargeCache,true)
            }
            return@withContext rechargeCache
        }
        val context= UrlRouter.encode(chapterId)
        // data holds the telemetry fields: b is chapterId (empty when null) and pw is the way id.
        // On failure, co is 200 after a reply and -1 after an exception, bc is the result code or
        // 0, and msg is the message or stack trace.
        val data = HashMap<String, String>()
        data["b"] = chapterId ?: ""
        data["pw"] = payType.toString()
        traceReadEvent( "request_recharge_list_start", data)
        return@withContext try {
            // Sends 2 and 1 as fixed arguments and chapterId as both ids; a null store result
            // throws into the catch below.
            val result = getStore().getRechargeListV2(from, payType, 2, 1, chapterId,chapterId,context)!!
            if (result.isOk()) {
                // An ok reply with no items is logged as a failure but is still returned
                // unchanged.
                if ((result?.body?.items?.size ?:0)<=0) {
                    data["co"] = 200.toString()
                    data["bc"] = 0.toString()
                    data["msg"] = "body is null"
                    traceReadFailEvent(
                        "request_recharge_list_fail", data
                    )
                } else {
                    traceReadEvent(
                        "request_recharge_list_ok", data
                    )
                }
            } else {
                data["co"] = 200.toString()
                data["bc"] = result.code.toString()
                data["msg"] = result.msg
                traceReadFailEvent(
                    "request_recharge_list_fail", data
                )

            }
            // For pw 36, the network result goes to SkuDetailCache whether it was ok or not.
            if(payType==36){
                SkuDetailCache.cacheRechargeResult(result,true)
            }
            return@withContext result
        } catch (e: Exception) {
            // The exception is reported with co -1 and its class name, then turned into a Result
            // with code -1 and the stack trace as msg, so a failed request comes back as a non-ok
            // Result.
            data["co"] = (-1).toString()
            data["bc"] = 0.toString()
            data["msg"] = Log.getStackTraceString(e)
            TechEventTracker.error(TechEventTracker.EventCategory.READ.toString(), "request_recharge_list_fail", data, e.javaClass.name)
            return@withContext  Result<RechargeListBean>().apply {
                this.msg = Log.getStackTraceString(e)
                this.code=-1
                this.body=null
            }
        }
    }

    /**
     * Uses the same cache check, telemetry and pw 36 handling as requestRechargeList, but calls
     * getRechargeListByType with only from and payType. chapterId appears only in the telemetry
     * map.
     */
    suspend fun requestChargeListPlain(from: String, payType: Int, chapterId: String?): Result<RechargeListBean> = withContext(Dispatchers.IO) {
        val key = buildCacheKey(from, payType.toString())
        val rechargeCache = this@RechargeManager.buildRechargeResult(payType)
        if (rechargeCache.isOk()) {
            if(payType==36){
                SkuDetailCache.cacheRechargeResult(rechargeCache,true)
            }
            return@withContext rechargeCache
        }
        val data = HashMap<String, String>()
        data["b"] = chapterId ?: ""
        data["pw"] = payType.toString()
        traceReadEvent( "request_recharge_list_start", data)
        return@withContext try {
            val result = getStore().getRechargeListByType(from, payType)!!
            if (result.isOk()) {
                if ((result?.body?.items?.size ?:0)<=0) {
                    data["co"] = 200.toString()
                    data["bc"] = 0.toString()
                    data["msg"] = "body is null"
                    traceReadFailEvent(
                        "request_recharge_list_fail", data
                    )
                } else {
                    traceReadEvent(
                        "request_recharge_list_ok", data
                    )
                }
            } else {
                data["co"] = 200.toString()
                data["bc"] = result.code.toString()
                data["msg"] = result.msg
                traceReadFailEvent(
                    "request_recharge_list_fail", data
                )

            }
            if(payType==36){
                SkuDetailCache.cacheRechargeResult(result,true)
            }
            return@withContext result
        } catch (e: Exception) {
            data["co"] = (-1).toString()
            data["bc"] = 0.toString()
            data["msg"] = Log.getStackTraceString(e)
            TechEventTracker.error(TechEventTracker.EventCategory.READ.toString(), "request_recharge_list_fail", data, e.javaClass.name)
            return@withContext  Result<RechargeListBean>().apply {
                this.msg = Log.getStackTraceString(e)
                this.code=-1
                this.body=null
            }
        }
    }

    suspend fun requestVipSubscribeInfo(vsType: Int, sceneKey: String?, token: String?="0"): VipSubscribeInfo? = withContext(Dispatchers.IO){
        return@withContext try {
            val strHashMap = MMKV.mmkvWithID("start_flag")
            val deepLinkS = strHashMap?.decodeString("KEY_DEEPLINK_SOURCE")?:""
            // Start, ok and fail events all carry token as bookId, plus vsType and sceneKey;
            // toString turns a null token or sceneKey into "null".
            TechEventTracker.info(TechEventTracker.EventCategory.READ.name,"request_vip_recharge_list_start",
                mapOf("bookId" to token.toString(),
                    "scene" to vsType.toString(),
                    "sceneKey" to sceneKey.toString()))
            // 1 when no deep-link source is stored, 2 when one is.
            val appsFlyerChannelDetail= if (deepLinkS.isBlank()) 1 else 2
            val adid = DeviceInfor.getAdvertisingId() ?: "" // null until the start-up fetch answers, and without Play services
            // The context is encoded from token, the same value reported as bookId.
            val context=UrlRouter.encode(token)
            val result = getStore().getVipPackageMineV2(appsFlyerChannelDetail,vsType, sceneKey,adid,token,context)!!
            // A non-ok reply or a missing body logs the server message with the result code and
            // returns null. Exceptions, including a null store result, take the catch path, which
            // logs the exception class instead.
            if (!result.isOk || result.body == null) {
                TechEventTracker.error(TechEventTracker.EventCategory.READ.name,"request_vip_recharge_list_fail",
                    mapOf("bookId" to token.toString(),
                        "scene" to vsType.toString(),
                        "sceneKey" to sceneKey.toString(),
                        "msg" to result.msg),
                    result.code.toString())
                return@withContext null
            }
            TechEventTracker.info(TechEventTracker.EventCategory.READ.name,"request_vip_recharge_list_ok",
                mapOf("bookId" to token.toString(),
                    "scene" to vsType.toString(),
                    "sceneKey" to sceneKey.toString()))
            return@withContext result.body
        }catch (e:Exception){
            TechEventTracker.error(TechEventTracker.EventCategory.READ.name,"request_vip_recharge_list_fail",
                mapOf("bookId" to token.toString(),
                    "scene" to vsType.toString(),
                    "sceneKey" to sceneKey.toString(),
                    "msg" to Log.getStackTraceString(e)),e.javaClass.name)
            return@withContext  null
        }

    }

    /**
     * Orders FenmeNoItem values by ascending time for loadMastCards; addFenmeNoWays then reverses
     * that order when it inserts the cards.
     */
    internal class TimeComparator<T> : Comparator<T> {
        override fun compare(o1: T?, o2: T?): Int {
            // Both sides are cast to FenmeNoItem, so this comparator works only on non-null
            // FenmeNoItem values; anything else throws.
            return compareValues(((o1 as FenmeNoItem)).time, ((o2 as FenmeNoItem)).time)
        }
    }
}
