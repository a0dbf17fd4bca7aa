package account2;

import continuation.Continuation2;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.account.model.AccountRegisterBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiService;
import api.BaseRepository;

public final class AccountRegister extends BaseRepository {

    @Nullable
    public final Object register(@NotNull Continuation2<? super Result<AccountRegisterBody>> continuation2) {
        return ((ApiService) getApi()).loginByToken(DeviceInfor.getEncodedAndroidId(), DeviceInfor.getAdvertisingId(), continuation2);
    }

}
