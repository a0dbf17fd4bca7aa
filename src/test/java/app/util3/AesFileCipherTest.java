package app.util3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A file encrypted with a key made from a string decrypts with the key made again from that string. */
@RunWith(RobolectricTestRunner.class)
public class AesFileCipherTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void fileDecryptsWithTheKeyMadeAgainFromTheSameString() throws Exception {
        File plain = dir.newFile("book.txt");
        byte[] text = "Chapter one. It was a bright cold day in April.".getBytes("UTF-8");
        Files.write(plain.toPath(), text);
        File sealed = new File(dir.getRoot(), "book.enc");
        File opened = new File(dir.getRoot(), "book.out");

        assertTrue(AesFileCipher.encryptFile(AesFileCipher.generateAesKey("reader-1"), plain.getPath(), sealed.getPath()));
        assertTrue(AesFileCipher.decryptFile(AesFileCipher.generateAesKey("reader-1"), sealed.getPath(), opened.getPath()));

        assertArrayEquals(text, Files.readAllBytes(opened.toPath()));
    }
}
