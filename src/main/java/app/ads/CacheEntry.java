package app.ads;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.ads.zzakr;
import com.google.android.gms.internal.ads.zzala;
import com.google.android.gms.internal.ads.zzame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Represents the cache metadata for a single response. */
@VisibleForTesting
public final class CacheEntry {
  /** The key that identifies the cache entry. */
  public final String key;

  /** ETag for cache coherence. */
  public final String etag;

  /** Date of this response as reported by the server. */
  public final long serverDate;

  /** The last modified date for the requested object. */
  public final long lastModified;

  /**
   * Not set by either constructor, so it stays 0 until assigned.
   */
  public long lastUsed;

  /** The server directed TTL for this record. */
  public final long ttl;

  /** The soft TTL for this record. */
  public final long softTtl;

  /** Response headers. */
  public final List responseHeaders;

  /**
   * Creates a new CacheEntry from a response.
   *
   * @param key The key that identifies the cache entry
   * @param response The network response to construct the entry from
   */
  public CacheEntry(String key, zzakr response) {
    this(
        key,
        response.double__3,
        response.import__3,
        response.native__3,
        response.public__4,
        response.char__4,
        responseHeadersOf(response));
  }

  /** Extract a response headers collection from a zzakr. */
  private static List responseHeadersOf(zzakr response) {
    // The header list is preferred. The map fallback cannot hold repeated header names, since map
    // keys are unique.
    List headers = response.goto__4;
    if (headers == null) {
      Map headerMap = response.else__4;
      headers = new ArrayList<>(headerMap.size());
      for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
        headers.add(new zzala((String) entry.getKey(), (String) entry.getValue()));
      }
    }
    return headers;
  }

  /**
   * Instantiates a new CacheEntry object
   *
   * @param key The key that identifies the cache entry
   * @param etag ETag for cache coherence; an empty value is stored as null
   * @param serverDate Date of this response as reported by the server
   * @param lastModified The last modified date for the requested object
   * @param ttl TTL for this record
   * @param softTtl Soft TTL for this record
   * @param responseHeaders headers of response
   */
  public CacheEntry(
      String key,
      String etag,
      long serverDate,
      long lastModified,
      long ttl,
      long softTtl,
      List responseHeaders) {
    this.key = key;
    this.etag = "".equals(etag) ? null : etag;
    this.serverDate = serverDate;
    this.lastModified = lastModified;
    this.ttl = ttl;
    this.softTtl = softTtl;
    this.responseHeaders = responseHeaders;
  }

  /**
   * Reads an entry from the given reader.
   *
   * @param is The reader to read from
   * @throws IOException if fails to read header
   * @return the CacheEntry read from the reader
   */
  public static CacheEntry readFrom(DataReader is) throws IOException {
    int magic = zzame.while__6(is);
    // A leading int other than CACHE_MAGIC means the data is not an entry in this format, and an
    // IOException with no message is thrown.
    if (magic != CacheEntry.CACHE_MAGIC) {
      throw new IOException();
    }
    String key = zzame.while__8(is);
    String etag = zzame.while__8(is);
    long serverDate = zzame.double__3(is);
    long lastModified = zzame.double__3(is);
    long ttl = zzame.double__3(is);
    long softTtl = zzame.double__3(is);
    int headersCount = zzame.while__6(is);
    // A negative count is rejected before any list is built.
    if (headersCount < 0) {
      throw new IOException("readHeaderList size=" + headersCount);
    }
    // For zero headers the shared empty list is used, and it is immutable.
    List responseHeaders =
        headersCount == 0
            ? Collections.emptyList()
            : new ArrayList<>();
    for (int i = 0; i < headersCount; i++) {
      // Interning lets repeated header names and values share one String instance across entries.
      String name = zzame.while__8(is).intern();
      String value = zzame.while__8(is).intern();
      responseHeaders.add(new zzala(name, value));
    }
    return new CacheEntry(key, etag, serverDate, lastModified, ttl, softTtl, responseHeaders);
  }

  private static final int CACHE_MAGIC = 0x20150306;
}
