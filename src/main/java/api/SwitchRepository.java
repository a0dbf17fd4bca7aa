/*
 * Reports switch states through suspending ApiService calls. updateSwitchByName sends a type and a
 * key with no signature. updateSwitch first builds sign, client and timestamp headers from a
 * one-entry map of "switch" to the type.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import app.net.header.RequestHeaderParam;
import kotlin.collections.MapsKt;

public final class SwitchRepository extends BaseRepository {

    @Nullable
    public final Object updateSwitchByName(int type, @NotNull String key, @NotNull Continuation<? super Result<Object>> continuation) {
        ApiService store = (ApiService) getStore();
        return store.reportPushSwitch(type, key, continuation);
    }

    @Nullable
    public final Object updateSwitch(int type, @NotNull Continuation<? super Result<Object>> continuation) {
        // The map holds type as decimal text, so 3 becomes "3", matching the int passed to
        // reportSignSwitch.
        RequestHeaderParam headers = buildRequestHeader(false, MapsKt.mapOf(
                new Pair<>("switch", String.valueOf(type))
        ));
        ApiService store = (ApiService) getStore();
        return store.reportSignSwitch(headers.sign, headers.client, headers.timestamp, type, continuation);
    }

}
