/*
 * Uploads one file as a multipart/form-data POST through UrlRewritingClient. init records the file
 * and form name, sizes the first chunk to the whole file and installs the HTTP listener.
 * uploadAsync then posts a task that builds the body with buildNextChunk and sends it. HTTP events
 * are forwarded to listener, and when deleteAfter is set the file is deleted on event 5 while
 * chunkIndex is 0 or equals chunkNo.
 */
package app.download3;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.io.UnsupportedEncodingException;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

/**
 * 负责上传文件
 */
public class UploadTask {
    public static final String BOUNDARY = "---------------------------7dc3342271896";
    public static final String BOUNDARY_END = "\r\n-----------------------------7dc3342271896--\r\n";
    public static final int BUFFER_SIZE = 1024; //分片大小
    public int firstChunkSize;
    public int lastChunkSize;

    public BackupEventListener listener;
    public UrlRewritingClient httpClient;
    public byte[] payload;

    public String url;
    public String filePath;
    public String formName;

    public int chunkNo; //分片编号
    public int chunkIndex;
    public boolean deleteAfter;

    /**
     * Builds payload as the part header, then the file bytes read from chunkNo * BUFFER_SIZE, then
     * BOUNDARY_END. Any encoding or read failure leaves payload null.
     */
    private void buildNextChunk() {
        this.payload = null;
        StringBuilder builder = new StringBuilder();
        builder.append("--").append(BOUNDARY).append("\r\n");
        builder.append("Content-Disposition: form-data; name=\"" + this.formName + "\"; filename=\"" + FILE.getName(this.filePath) + "\"\r\n");
        builder.append("Content-Type: application/octet-stream\r\n");
        builder.append("\r\n");
        byte[] bytes;
        try {
            bytes = builder.toString().getBytes("UTF-8");
        } catch (Exception e) {
            LOG.E("Upload", "Encoding error 1");
            return;
        }
        int size = 0;
        // Chunk size: index 0 takes firstChunkSize, index chunkNo + 1 takes lastChunkSize, and any
        // other index takes BUFFER_SIZE (1024).
        if (this.chunkIndex == 0) {
            size = this.firstChunkSize;
        } else if (this.chunkIndex == this.chunkNo + 1) {
            size = this.lastChunkSize;
        } else {
            size = BUFFER_SIZE;
        }
        // Sized for the header, the file bytes and 48 more bytes for the closing boundary written
        // last.
        this.payload = new byte[bytes.length + size + 48];
        System.arraycopy(bytes, 0, this.payload , 0, bytes.length);
        int offset = bytes.length + 0;
        // 读取文件
        if (!FILE.readData(this.filePath, this.chunkNo * BUFFER_SIZE, size, this.payload, offset)){
            this.payload = null;
            return;
        } else {
            offset += size;
        }
        // chunkNo advances only after a successful read, so the next call reads the following
        // 1024-byte slice.
        this.chunkNo++;
        try {
            bytes = BOUNDARY_END.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            this.payload = null;
            LOG.E("Upload", "Encoding error 2");
            return;
        }
        System.arraycopy(bytes, 0, this.payload, offset, bytes.length);
    }

    public void uploadAsync(){
        // Runs later through APP.postDelayed with delay 0, not inside this call. A null payload
        // ends the upload silently, with no listener event.
        APP.postDelayed(()-> {

            String str = "" + URL.applyEnvAndParams(url);
            buildNextChunk();
            if (payload == null) {
                return;
            }
            httpClient.putHeader("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            httpClient.postBytesAsync(str, payload);

        }, 0);
    }

    public void init(String filePath, String url, String formName,  boolean deleteAfter){
        this.url = url;
        this.filePath = filePath;
        this.formName = formName;
        this.deleteAfter = deleteAfter;
        // Holds the whole file size, so the chunk built at index 0 carries the entire file; for
        // example, a 5000-byte file gives a 5000-byte data part.
        this.firstChunkSize = (int) FILE.getSize(filePath);
        // httpClient exists only after init, so uploadAsync and cancel require init first.
        httpClient = new UrlRewritingClient();
        httpClient.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int what, Object o) {
                if(what == 5 && (chunkIndex == 0 || chunkIndex == chunkNo)) {
                    if (UploadTask.this.deleteAfter) {
                        FILE.delete(UploadTask.this.filePath);
                    }
                }

                if(listener != null) {
                    listener.onEvent(what, o);
                }
            }
        });
    }

    public void setListener(BackupEventListener listener){
        this.listener = listener;
    }

    public void cancel(){
        httpClient.cancel();
    }
}
