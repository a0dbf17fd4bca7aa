/*
 * Requests the subscription page, promo-code checks and renew coins as suspending ApiService
 * calls. The first two methods put their query values into a string map, and buildRequestHeader
 * turns that map into the sign, client and timestamp values. Those three values come first in the
 * service call, followed by the same query values. fetchRenewCoins sends no signature.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.RenewCoinsBody;
import com.torbedor.read.kt.model.SubscriptionInfoBody;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import app.net.header.RequestHeaderParam;
import kotlin.collections.MapsKt;

/**
 * 订阅信息数据仓库
 */
public final class SubscriptionRepository extends BaseRepository {

    /**
     * 默认参数入口：mask 含 1 时 type 取 0
     */
    public static Object fetchSubscriptionInfo$default(SubscriptionRepository repository, int type, Continuation continuation, int mask, Object marker) {
        // For example, mask 1 gives type 0, while mask 0 keeps the caller's type.
        return repository.fetchSubscriptionInfo((mask & 1) != 0 ? 0 : type, continuation);
    }

    @Nullable
    public final Object fetchSubscriptionInfo(int type,@NotNull Continuation<? super Result<SubscriptionInfoBody>> continuation) {
        // charge_type carries type as decimal text, so 2 becomes "2", matching the int that
        // getVipPage receives.
        RequestHeaderParam headers = buildRequestHeader(false, MapsKt.mapOf(
                new Pair<>("charge_type", String.valueOf(type))
        ));
        ApiService store = (ApiService) getStore();
        return store.getVipPage(headers.sign, headers.client, headers.timestamp,type,continuation);
    }

    @Nullable
    public final Object redeemPromoCode(@NotNull String clientId,@NotNull String promoCode,@NotNull String productId, @NotNull Continuation<? super Result<Object>> continuation) {
        // The entries are inserted in this order: client_id, promo_code, product_id,
        // recharge_type.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("client_id", clientId);
        params.put("promo_code", promoCode);
        params.put("product_id",productId);
        // recharge_type is fixed at "36", and the same literal is passed to checkPromoCode below.
        // Change both together so the header map and the sent value stay matched.
        params.put("recharge_type","36");
        RequestHeaderParam headers = buildRequestHeader(false,params);
        ApiService store = (ApiService) getStore();

        return store.checkPromoCode(headers.sign, headers.client, headers.timestamp, clientId, promoCode, productId, "36", continuation);
    }

    @Nullable
    public final Object fetchRenewCoins(@NotNull Continuation<? super Result<RenewCoinsBody>> continuation) {
        ApiService store = (ApiService) getStore();
        return store.getRenewCoinPage(continuation);
    }

}
