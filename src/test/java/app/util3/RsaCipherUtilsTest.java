package app.util3;

import static org.junit.Assert.assertEquals;

import java.security.interfaces.RSAPublicKey;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A generated key pair is of a safe size and carries a long text through the segmented encrypt and decrypt. */
@RunWith(RobolectricTestRunner.class)
public class RsaCipherUtilsTest {

    @Test
    public void generatedPairIs2048BitsAndRoundTripsALongText() throws Exception {
        Map<String, Object> pair = RsaCipherUtils.generateKeyPairMap();
        assertEquals(2048, ((RSAPublicKey) pair.get(RsaCipherUtils.PUBLIC_KEY_NAME)).getModulus().bitLength());

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append("line ").append(i).append(' ');
        }
        String sealed = RsaCipherUtils.privateEncryptLong(text.toString(), RsaCipherUtils.getPrivateKeyEncoded(pair));
        assertEquals(text.toString().trim(),
                RsaCipherUtils.publicDecryptLong(sealed, RsaCipherUtils.getPublicKeyEncoded(pair)));
    }
}
