package com.torbedor.iReader.account;

import static org.junit.Assert.assertNull;

import android.content.Context;

import com.torbedor.iReader.app.APP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util3.RsaCipherUtils;

/** The account service other apps bind to hands the user's session sign only to the token client's signature. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

    @Test
    public void anAppOfAnotherSignatureGetsNoSessionId() throws Exception {
        AccountService service = Robolectric.setupService(AccountService.class);
        String key = RsaCipherUtils.getPrivateKeyEncoded(RsaCipherUtils.generateKeyPairMap());
        APP.getAppContext().getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("key", key).commit();
        Account.getInstance().updateAccount("reader1", "", "Reader", "token1", "", "", -1);

        // The caller here is this app's own process, whose signature is not the token client's.
        assertNull(service.binder.getSessionId("app1"));
    }
}
