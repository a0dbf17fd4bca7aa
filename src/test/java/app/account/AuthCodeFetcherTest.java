package app.account;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another app asks for a code on the signed-in account: the request names that app's package and hash. */
@RunWith(RobolectricTestRunner.class)
public class AuthCodeFetcherTest {

    @Test
    public void authCodeRequestNamesThePackage() {
        Map<String, String> params = new AuthCodeFetcher().buildParams("app7", "com.example.client", "c0ffee");
        assertEquals("com.example.client", params.get("package_name"));
        assertEquals("c0ffee", params.get("package_hash"));
    }

    @Test
    public void authorizationCodeRequestNamesThePackage() {
        Map<String, String> params = new AuthorizationCodeFetcher().buildParams("app7", "com.example.client", "c0ffee");
        assertEquals("com.example.client", params.get("package_name"));
        assertEquals("c0ffee", params.get("package_hash"));
    }
}
