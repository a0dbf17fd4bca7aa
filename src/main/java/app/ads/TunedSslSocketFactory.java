/*
 * Every createSocket form passes the socket made by the default factory through configureSocket
 * before it is returned. Cipher suite queries go straight to that default factory, with no change.
 */
package app.ads;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

// Wraps the default SSL socket factory and applies the configured socket options
// to every socket it creates.
public final class TunedSslSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;
    public final SocketConfig config;

    public TunedSslSocketFactory(SocketConfig config) {
        // Captured once at construction; all sockets come from this factory.
        this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        this.config = config;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // This form layers SSL over the existing socket s, and the result is tuned the same way.
        return configureSocket(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return configureSocket(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return configureSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return configureSocket(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                               int localPort) throws IOException {
        return configureSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket configureSocket(Socket socket) throws SocketException {
        // Socket.setReceiveBufferSize throws IllegalArgumentException for a size of 0 or less, so
        // such values are skipped and the system default stays; for example 65536 is applied and 0
        // is not.
        if (SocketConfig.getReceiveBufferSize(config) > 0) {
            socket.setReceiveBufferSize(SocketConfig.getReceiveBufferSize(config));
        }
        // Runs after the buffer size on every socket; a SocketException from it reaches the
        // createSocket caller as an IOException.
        SocketConfig.applySocketOptions(config, socket);
        return socket;
    }
}
