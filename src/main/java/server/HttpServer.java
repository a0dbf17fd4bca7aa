/*
 * Runs a small blocking HTTP/1.1 server. start() sets the running flag and spawns a named thread
 * whose acceptLoop binds a ServerSocket and hands each accepted socket to a cached thread pool. On
 * the worker, processRequest reads the request head into CRLF-terminated lines up to the first
 * empty one, takes the target from the request line, parses simple headers, and calls every
 * UriHandler whose matches() accepts the URI, passing one shared SocketSession. Errors get a 500
 * JSON reply. The clients list, guarded by this object's monitor, records open sockets so stop()
 * can close them.
 */
package server;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import stream.ByteReader;

public class HttpServer {
    public ExecutorService executor;
    public List<UriHandler> handlers;
    public ServerConfig mConfig;
    public ServerSocket serverSocket;
    /**
     * The accept loop reads this only between accepts; stop() clears it and closes the server
     * socket, which makes a blocked accept() throw and ends the loop.
     */
    public boolean running;
    public ArrayList<Socket> clients;

    public HttpServer(ServerConfig config) {
        // A cached pool starts a new thread whenever none is idle, so each concurrent connection
        // gets its own worker.
        this.executor = Executors.newCachedThreadPool();
        this.mConfig = config;
        this.handlers = new ArrayList<>();
        this.clients = new ArrayList<>();
    }

    /**
     * Synchronized because the accept thread adds sockets and worker threads remove them under the
     * same monitor.
     */
    private synchronized void closeClients() {
        for(int i = 0; i < this.clients.size(); ++i) {
            Socket socket = this.clients.get(i);

            try {
                if (!socket.isClosed()) {
                    socket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void runClientRequest(HttpServer httpServer, Socket socket) {
        httpServer.processRequest(socket);
    }

    public void start() {
        this.running = true;
        // stop() shuts the executor down, and a shut-down executor rejects new tasks, so a restart
        // needs a fresh pool.
        if (this.executor.isShutdown()) {
            this.executor = Executors.newCachedThreadPool();
        }
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpServer.this.acceptLoop();
            }
        });
        thread.setName("thread.ireadersendbook.serverlite");
        thread.start();
    }

    public void stop() throws Exception {
        if (this.running) {
            this.running = false;
            this.closeClients();
            if (this.serverSocket == null) {
                return;
            }

            if (!this.serverSocket.isClosed()) {
                this.serverSocket.close();
            }

            this.serverSocket = null;
            this.executor.shutdown();
        }
    }

    public void clearHandlers() {
        this.handlers.clear();
    }

    public void setConfig(ServerConfig config) {
        this.mConfig = config;
    }

    public void addHandler(UriHandler handler) {
        this.handlers.add(handler);
    }

    public void acceptLoop() {
        try {
            // InetSocketAddress(int) uses the wildcard address, and getBacklog() returns
            // ServerConfig.port, so this listens on the configured port on all interfaces.
            InetSocketAddress address = new InetSocketAddress(this.mConfig.getBacklog());
            this.serverSocket = new ServerSocket();
            this.serverSocket.bind(address);

            while(this.running) {
                final Socket socket = this.serverSocket.accept();
                synchronized (this) {
                    this.clients.add(socket);
                }
                // Reads on this socket give up with an exception after the configured timeout
                // (15000 ms by default), which leads to the 500 reply below.
                socket.setSoTimeout(this.mConfig.getTimeout());
                this.executor.submit(new Runnable() {
                    public void run() {
                        HttpServer.runClientRequest(HttpServer.this, socket);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void processRequest(Socket socket) {
        SocketSession activityStateHolder = new SocketSession();

        try {
            InputStream dataIn = socket.getInputStream();
            ByteReader reader = new ByteReader(dataIn);
            ArrayList linesInput = new ArrayList();
            // each byte read is taken as one code point
            int[] datas = new int[1];
            StringBuilder line = null;
            boolean isFinish = false;

            while(true) {
                int dataStr = reader.read();
                // If the stream ends before the blank line, complete lines already read are still
                // processed and an unterminated trailing line is dropped.
                if (dataStr == -1) {
                    break;
                }

                datas[0] = dataStr;
                // String(int[], int, int) treats the value as a code point, so a multi-byte UTF-8
                // sequence becomes several separate characters instead of one.
                String dataStr1 = new String(datas, 0, 1);
                if (line == null) {
                    line = new StringBuilder();
                }

                line.append(dataStr1);
                // A line closes only on an LF preceded by a CR; a bare LF stays in the buffer and
                // the text carries on into the next line.
                if (dataStr == 10) {
                    String tmpLine = line.toString();
                    int length = tmpLine.length();
                    if (length >= 2 && tmpLine.substring(length - 2).equals("\r\n")) {
                        length -= 2;
                        if (length < 0) {
                            length = 0;
                        }

                        tmpLine = tmpLine.substring(0, length);
                        // The empty line that ends the head stops reading, so any request body
                        // stays unread in the reader handed to handlers.
                        if (!TextUtils.isEmpty(tmpLine)) {
                            linesInput.add(tmpLine);
                        } else {
                            isFinish = true;
                        }

                        line = null;
                    }
                }

                if (isFinish) {
                    break;
                }
            }

            // When nothing was parsed, no response is written, and the finally block still closes
            // the socket.
            if (linesInput.size() == 0) {
                return;
            }

            HttpHeadersCollection httpHeaders = new HttpHeadersCollection();
            activityStateHolder.setSocket(socket);
            activityStateHolder.setOutput(socket.getOutputStream());
            activityStateHolder.setInput(socket.getInputStream());
            activityStateHolder.setReader(reader);
            activityStateHolder.setRequest(httpHeaders);
            // The target is the second space-separated token, so "GET /?action=getBooksList
            // HTTP/1.1" gives "/?action=getBooksList"; a request line without a space throws and
            // gets the 500 reply.
            String uri = ((String)linesInput.get(0)).split(" ")[1];

            String[] parts;
            for(int i = 1; i < linesInput.size(); ++i) {
                parts = ((String)linesInput.get(i)).split(":");
                if (parts.length == 2) {
                    String key = parts[0];
                    httpHeaders.setHeader(key, ((String)linesInput.get(i)).substring(key.length() + 1).trim());
                }
            }

            // Every matching handler runs, in the order it was added, and all of them write to the
            // same output stream.
            for (UriHandler handler : this.handlers) {
                if (handler.matches(uri)) {
                    handler.handle(uri, activityStateHolder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            String str = "HTTP/1.1 500 error\r\n";
            str = str + "Server: listserver 1.0\r\n";
            str = str + "Connection:close\r\n";
            str = str + "Accept-Ranges:none\r\n";
            str = str + "Content-Type:application/json\r\n";
            String s = "";
            JSONObject json = null;

            try {
                json = new JSONObject();
                json.put("code", 2);
                json.put("msg", "Unknown error");
                s = json.toString();
            } catch (Exception jsonException) {
                jsonException.printStackTrace();
            }

            int strlen = s.getBytes().length;
            str = str + "Content-Length:" + strlen + "\r\n";
            str = str + "\r\n";
            str = str + s;
            OutputStream outStream = activityStateHolder.getOutput();

            try {
                // The output is null when the failure came before the session was filled in, so
                // the socket's own stream is used instead.
                if (outStream == null) {
                    outStream = socket.getOutputStream();
                }
                outStream.write(str.getBytes());
                outStream.flush();
            } catch (IOException writeException) {
                writeException.printStackTrace();
            }

            try {
                socket.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        } finally {
            // wait before closing the connection
            try {
                // This pause follows every request, including early returns and error replies, so
                // each connection holds a pool thread for at least five seconds.
                Thread.sleep(5000L);
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (this) {
                this.clients.remove(socket);
            }
        }
    }
}
