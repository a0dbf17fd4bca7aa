/*
 * Registers an account by sending the device's encoded Android ID and advertising ID through the
 * API service's loginByToken call as a suspending request.
 */
package account2;

import kotlin.coroutines.Continuation;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.account.model.AccountRegisterBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiService;
import api.BaseRepository;

public final class AccountRegister extends BaseRepository {

    @Nullable
    public final Object register(@NotNull Continuation<? super Result<AccountRegisterBody>> continuation2) {
        // getStore() must be an ApiService; the result is either the Result or the coroutine
        // suspension marker.
        return ((ApiService) getStore()).loginByToken(DeviceInfor.getEncodedAndroidId(), DeviceInfor.getAdvertisingId(), continuation2);
    }

}
