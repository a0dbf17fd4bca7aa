package com.torbedor.iReader.wifi;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;

import com.torbedor.read.databinding.WifiSendbookBinding;

import server.BookListHandler;
import server.FileUploadHandler;
import server.HttpServer;
import server.ServerConfig;
import server.StaticFileHandler;

/**
 * Wi-Fi transfer: while open, the phone serves the upload page on port 10123 of its Wi-Fi
 * address; books sent from a browser there are stored and put on the shelf.
 */
public class ActivityWifiTransfer extends Activity {
    public static final int PORT = 10123;
    public HttpServer server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WifiSendbookBinding binding = WifiSendbookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
        binding.httpip.setText("http://" + ip + ":" + PORT);
        binding.btnCancelOne.setOnClickListener(v -> finish());
        server = startServer(PORT);
    }

    /** Starts the transfer server on port (0: any free port) with the page, list and upload handlers. */
    public static HttpServer startServer(int port) {
        ServerConfig config = new ServerConfig();
        config.setPort(port);
        HttpServer server = new HttpServer(config);
        server.addHandler(new StaticFileHandler());
        server.addHandler(new BookListHandler());
        server.addHandler(new FileUploadHandler());
        server.start();
        return server;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            server.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
