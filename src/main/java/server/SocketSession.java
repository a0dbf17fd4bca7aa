/*
 * Per-connection state for the socket server. It holds the socket, the header objects, and the
 * input stream, ByteReader and output stream that handlers read requests from and write replies
 * to. A session reports itself cancelled once the socket is missing or any direction is shut down.
 * close releases the streams and the socket.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import stream.ByteReader;

public class SocketSession implements Cancellable {
    public Socket socket;
    public HttpHeaders headers;

    public HttpHeadersCollection request;
    public HttpHeadersCollection response;

    public InputStream input;
    public ByteReader reader;
    public OutputStream output;

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public Socket getSocket() {
        return socket;
    }

    public void setHeaders(HttpHeaders headers) {
        this.headers = headers;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public void setInput(InputStream input) {
        this.input = input;
    }

    public InputStream getInput() {
        return input;
    }

    public void setReader(ByteReader reader) {
        this.reader = reader;
    }

    public ByteReader getReader() {
        return reader;
    }

    public void setOutput(OutputStream output) {
        this.output = output;
    }

    public OutputStream getOutput() {
        return output;
    }

    @Override
    public boolean isCancelled() {
        return isDisconnected();
    }

    public boolean isDisconnected() {
        // A session with no socket counts as disconnected, and therefore as cancelled.
        if(socket == null) {
            return true;
        }
        // The session counts as live only while the socket is connected and open, with neither its
        // input nor its output shut down. If any one of these fails, this returns true.
        return !(socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown());
    }

    public HttpHeadersCollection getRequest() {
        return request;
    }

    public void setRequest(HttpHeadersCollection request) {
        this.request = request;
    }

    public HttpHeadersCollection getResponse() {
        return response;
    }

    public void setResponse(HttpHeadersCollection response) {
        this.response = response;
    }

    public void close(){
        // Input, output and socket are closed in that order inside one try. An IOException from an
        // earlier close skips the later ones and is only printed.
        try {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
            if (socket != null) {
                socket.close();
            }
        }catch (IOException e){
            e.printStackTrace();
        }

    }
}
