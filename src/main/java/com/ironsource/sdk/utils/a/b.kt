package com.ironsource.sdk.utils.a

import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * This object implements the [a_2] interface and uses the URL class to open
 * an InputStream for the given URL.
 *
 *
 * It creates an input stream using the URL connection mechanism.
 */
object b : a_2 {
    /**
     * Opens an InputStream for the given URL using the URL class.
     *
     * @param url The URL to open the stream from.
     * @return InputStream for the given URL.
     * @throws IOException if there's an issue opening the stream.
     */
    @Throws(IOException::class)
    override fun a(url: String): InputStream {
        // A malformed string throws MalformedURLException, itself an IOException. The caller owns
        // the returned stream and must close it.
        return URL(url).openStream()
    }
}
