package app.storage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The MD5 of a string is its 32-digit hex form, leading zeros of each byte kept. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void md5KeepsTheLeadingZeroOfEachByte() {
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FileUtils.md5("a"));
    }
}
