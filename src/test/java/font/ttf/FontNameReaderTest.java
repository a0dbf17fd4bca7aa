package font.ttf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** Reading settings, fonts: the font list names an installed font by its family name. */
@RunWith(RobolectricTestRunner.class)
public class FontNameReaderTest {

    @Test
    public void readsFamilyName() throws Exception {
        File font = new File(RuntimeEnvironment.getApplication().getFilesDir(), "serif.ttf");
        byte[] name = "Reading Serif".getBytes(StandardCharsets.UTF_16BE);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(font))) {
            out.writeShort(1); out.writeShort(0);             // version 1.0
            out.writeShort(1); out.writeShort(16); out.writeShort(0); out.writeShort(0);
            out.writeBytes("name"); out.writeInt(0); out.writeInt(28); out.writeInt(18 + name.length);
            out.writeShort(0); out.writeShort(1); out.writeShort(18);   // name table: 1 record, strings at 18
            out.writeShort(3); out.writeShort(1); out.writeShort(0x409); out.writeShort(1);
            out.writeShort(name.length); out.writeShort(0);             // family name, UTF-16BE
            out.write(name);
        }

        assertEquals("Reading Serif", new FontNameReader().readFontName(font.getPath()));
    }

    @Test
    public void readsFamilyNameStoredPast32K() throws Exception {
        File font = new File(RuntimeEnvironment.getApplication().getFilesDir(), "big.ttf");
        byte[] name = "Big Serif".getBytes(StandardCharsets.UTF_16BE);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(font))) {
            out.writeShort(1); out.writeShort(0);             // version 1.0
            out.writeShort(1); out.writeShort(16); out.writeShort(0); out.writeShort(0);
            out.writeBytes("name"); out.writeInt(0); out.writeInt(28); out.writeInt(40018 + name.length);
            out.writeShort(0); out.writeShort(1); out.writeShort(18);   // name table: 1 record, strings at 18
            out.writeShort(3); out.writeShort(1); out.writeShort(0x409); out.writeShort(1);
            out.writeShort(name.length); out.writeShort(40000);         // family name 40000 bytes in
            out.write(new byte[40000]);
            out.write(name);
        }

        assertEquals("Big Serif", new FontNameReader().readFontName(font.getPath()));
    }
}
