/*
 * Repository calls for subscription data. Each method casts getStore() to ApiService and passes
 * the caller's Continuation straight through, so they work as Kotlin suspend calls.
 */
package subscribe;

import api.ApiService;
import api.BaseRepository;

import kotlin.coroutines.Continuation;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive;
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes;
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubscribeVipService extends BaseRepository {
    @Nullable
    public final Object fetchVipReceive(@NotNull Continuation<? super Result<SubscribeVipReceive>> con) {
        // The returned Object is either the Result itself or the coroutine suspension marker when
        // the call suspends.
        return ((ApiService) getStore()).receiveVipRight(con);
    }

    @Nullable
    public final Object fetchVipReceivedDes(@NotNull Continuation<? super Result<SubscribeVipReceivedDes>> con) {
        return ((ApiService) getStore()).getVipReceivedDes(con);
    }

    @Nullable
    public final Object fetchVipBody(@NotNull Continuation<? super Result<SubscriptionVipBody>> con) {
        // Passes fixed arguments 2 and 3 to getVipSubscription along with the continuation.
        return ((ApiService) getStore()).getVipSubscription(2, 3, con);
    }
}
