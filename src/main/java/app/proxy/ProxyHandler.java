/*
 * Callbacks a local proxy uses to write a response for a path and report its active or open state.
 */
package app.proxy;

import java.io.IOException;
import java.io.OutputStream;

public abstract interface ProxyHandler
{
  public abstract boolean writeResponse(OutputStream outputstream, String path, int connectionId, int proto)
    throws IOException;

  public abstract boolean isActive();

  public abstract boolean isOpen();
}
