package app.proxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the local proxy: reads the request line and a "Range: bytes=a-b" header, and has
 * the handler write the answer for the path (from/to -1 for the whole body).
 */
public class ProxyConnection extends Thread {
    private static final Pattern RANGE = Pattern.compile("(?i)^Range:\\s*bytes=(\\d*)-(\\d*)");
    public final ProxyHandler handler;
    public final Socket socket;

    public ProxyConnection(ProxyHandler handler, Socket socket) {
        super("ProxyConnection");
        this.handler = handler;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String request = in.readLine();
            int from = -1;
            int to = -1;
            String line;
            while ((line = in.readLine()) != null && line.length() > 0) {
                Matcher m = RANGE.matcher(line);
                if (m.find() && handler.isActive()) {
                    from = m.group(1).length() > 0 ? Integer.parseInt(m.group(1)) : 0;
                    to = m.group(2).length() > 0 ? Integer.parseInt(m.group(2)) + 1 : Integer.MAX_VALUE;
                }
            }
            if (request == null) {
                return;
            }
            String[] parts = request.split(" ");
            String path = parts.length > 1 ? parts[1] : "/";
            OutputStream out = socket.getOutputStream();
            handler.writeResponse(out, path, from, to);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
