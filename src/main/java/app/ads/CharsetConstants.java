package app.ads;

import java.nio.charset.Charset;

/**
 * Java always supports UTF-8, so forName cannot fail here.
 */
public final class CharsetConstants {

    /** UTF-8: eight-bit UCS Transformation Format. */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
