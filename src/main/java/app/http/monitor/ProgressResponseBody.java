/*
 * Wraps a response body so that reads of its source report progress. Content type and length come
 * straight from the delegate. source() builds, once, a buffered source over a forwarding source,
 * which sends event code 4 with a ProgressEvent to the listener after each chunk.
 */
package app.http.monitor;

import com.safedk.android.internal.partials.OkHttpNetworkBridge;
import com.torbedor.net.OnHttpEventListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Monitors download of a resource.
 *
 * <p> A {@link ProgressResponseBody} extends ResponseBody which wraps the original ResponseBody
 * and notifies an {@link OnHttpEventListener} when each chunk of the response body is read.
 */
public class ProgressResponseBody extends ResponseBody {
  public final ResponseBody delegate;
  public final OnHttpEventListener listener;
  public HttpRequest tag;
  public BufferedSource bufferedSource;

  public ProgressResponseBody(ResponseBody delegate, OnHttpEventListener listener, HttpRequest tag) {
    this.delegate = delegate;
    this.listener = listener;
    this.tag = tag;
  }

  @Override public MediaType contentType() {
    return delegate.contentType();
  }

  @Override public long contentLength() {
    return delegate.contentLength();
  }

  @Override public BufferedSource source() {
    if (bufferedSource == null) {
      // Cached, so repeated calls return the same buffered source and wrap the delegate only once.
      bufferedSource = Okio.buffer(wrapSource(OkHttpNetworkBridge.retrofitExceptionCatchingRequestBody_source(delegate)));
    }
    return bufferedSource;
  }

  private Source wrapSource(Source source) {
    return new ForwardingSource(source) {
      @Override
      public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        if (listener != null) {
          ProgressEvent event = new ProgressEvent();
          // Both values are cast to int: an unknown length of -1 stays -1, and lengths above
          // Integer.MAX_VALUE wrap. readBytes is this chunk's size, and it is -1 at end of stream.
          event.totalBytes = (int) delegate.contentLength();
          event.readBytes = (int) bytesRead;
          listener.onHttpEvent(tag, 4,
                  event);
        }

        return bytesRead;
      }
    };
  }
}
