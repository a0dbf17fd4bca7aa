/*
 * Accepts TCP connections on a loopback port in its own thread. Each connection goes to a
 * ProxyConnection with the current handler, or is closed when no open handler is set. The handler
 * can be swapped while the thread runs, and shutdown ends the accept loop.
 */
package app.proxy;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ProxyListener
  extends Thread
{
  public ProxyHandler handler;
  public ServerSocket serverSocket;
  public int port;
  public volatile boolean stopped;

  public ProxyListener(ProxyHandler handler, ThreadGroup threadGroup, int port)
    throws IOException
  {
    super(threadGroup, "Listener:" + port);
    this.handler = handler;
    this.port = port;
    this.serverSocket = new ServerSocket();
    this.serverSocket.setReuseAddress(true);
    this.serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    // The 600000 ms timeout makes accept throw now and then, and the empty catch lets the loop
    // recheck stopped.
    this.serverSocket.setSoTimeout(600000);
    if (this.serverSocket.getReuseAddress()) {
      return;
    }
    this.serverSocket.setReuseAddress(true);
  }

  public final int getLocalPort()
  {
    return this.serverSocket != null ? this.serverSocket.getLocalPort() : 0;
  }

  public final boolean isBound()
  {
    return (this.serverSocket != null) && (this.serverSocket.isBound());
  }

  @Override
  public void run()
  {
    while (!this.stopped) {
      try {
        Socket soc = this.serverSocket.accept();
        // Shares the lock with setHandler, so a handler is never replaced between the check and
        // the handoff.
        synchronized (this) {
          if ((this.handler != null) && (this.handler.isOpen())) {
            new ProxyConnection(this.handler, soc).start();
          } else {
            soc.close();
          }
        }
      }
      catch (InterruptedIOException interruptedioexception) {
      }
      catch (IOException localIOException) {
        localIOException.printStackTrace();
      }
    }
  }

  public void shutdown()
  {
    // Closing the socket makes a blocked accept throw; that is printed, and the loop then exits
    // because stopped is set.
    this.stopped = true;
    interrupt();

    try {
      this.serverSocket.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public synchronized void setHandler(ProxyHandler handler)
  {
    this.handler = handler;
  }
}
