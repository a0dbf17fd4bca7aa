package subscribe;

import api.ApiService;
import api.BaseRepository;

import coroutines.Continuation2;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive;
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes;
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each fetch passes con to ApiService and returns that call's result unchanged.
 */
public final class SubscribeVipService extends BaseRepository {
    @Nullable
    public final Object fetchVipReceive(@NotNull Continuation2<? super Result<SubscribeVipReceive>> con) {
        return ((ApiService) getApiService()).receiveVipRight(con);
    }

    @Nullable
    public final Object fetchVipReceivedDes(@NotNull Continuation2<? super Result<SubscribeVipReceivedDes>> con) {
        return ((ApiService) getApiService()).getVipReceivedDes(con);
    }

    @Nullable
    public final Object fetchVipBody(@NotNull Continuation2<? super Result<SubscriptionVipBody>> con) {
        // The arguments 2 and 3 are the same for every request.
        return ((ApiService) getApiService()).getVipSubscription(2, 3, con);
    }
}
