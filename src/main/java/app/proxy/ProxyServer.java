/*
 * Owns at most one ProxyListener and starts it on a port, reusing it if it is already bound, then
 * reports the local proxy URL from the port in use; a shared instance comes from getInstance.
 */
package app.proxy;

public class ProxyServer
{
  public static final int UNSET_PORT = 0;
  public static ProxyServer instance;
  public int port;
  public ThreadGroup threadGroup;
  public ProxyListener listener;
  

  public ProxyServer(){
	  threadGroup = new ThreadGroup(ProxyServer.class.getName());
  }
  public ProxyServer(ProxyHandler tempHandler, int port){
	  this.port = port;
	  this.threadGroup = new ThreadGroup(ProxyServer.class.getName());
  }
  
  public static ProxyServer getInstance(){
	  if(instance==null){
		  instance = new ProxyServer();
	  }
	  return instance;
  }
  
  @Override
  public void finalize()
    throws Throwable
  {
	  this.stop();
  }
  
  /**
   * 启动服务器，成功启动返回true
   */
  public boolean start(ProxyHandler handler,int port)
  {
	    if(port == UNSET_PORT){
	    	port = UNSET_PORT;
	    }
	    this.port = port;
	    boolean hasStarted = false;
	    try
	    {
	      // A listener that is still bound is kept: only its handler is swapped and its actual
	      // port adopted.
	      if (listener != null) {
	        if (listener.isBound()) {
	          this.port = listener.getLocalPort();
	          listener.setHandler(handler);
	          return true;
	        }
	        listener.shutdown();
	      }
	      listener = new ProxyListener(handler, this.threadGroup, port);
	      this.port = listener.getLocalPort();
	      listener.start();
	      return true;
	    }
	    catch (Exception e)
	    {
	      // On failure the listener is dropped, so isRunning reports false and a later start
	      // builds a new one.
	      listener = null;
	      e.printStackTrace();
	    }
	    return hasStarted;
  }
  
public void stop(){
	  if(listener!=null){
		  listener.shutdown();
		  listener = null;
	  }
  }
  
  /**
   * 判断服务器是否在运行
   */
  public boolean isRunning(){
	  return listener!=null;
  }
  
  /**
   * 获得本地代理地址
   */
  public String getProxyUrl(){
	  return "http://127.0.0.1:"+port;
  }
}
