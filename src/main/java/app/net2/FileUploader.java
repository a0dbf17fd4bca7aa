/*
 * Sends a local file as a hand-built multipart/form-data body through a UrlRewritingClient.
 * setup() must run first. It records the path, target URL and form field name, takes the file size
 * as the first chunk size, and installs a listener that can delete the file afterwards. Each
 * upload() call builds one body from a part header, a slice of the file and the closing boundary,
 * then posts it asynchronously.
 */
package app.net2;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.io.UnsupportedEncodingException;

import app.http.monitor.HttpRequest;

public class FileUploader {

	public static final String BOUNDARY = "---------------------------7dc3342271896"; //数据分隔线
	/**
	 * Starts with CRLF to end the file bytes, then "--", the boundary and a trailing "--" that
	 * marks the last part.
	 */
	public static final String CLOSING_BOUNDARY = "\r\n-----------------------------7dc3342271896--\r\n"; //结束分隔线
	public String formFieldName;
	public String filePath;
	public int chunkPhase; // 上传的当前阶段
	public static final int BUFFER_SIZE = 1024 ;
	public UrlRewritingClient client;
	public int chunkIndex;
	public int firstChunkSize; // 文件总大小
	public int lastChunkSize;
	public byte[] data; // 当前要上传的数据
	public boolean isDeleteFile; // 上传结束后是否删除文件
	public String url;

	/**
	 * Rebuilds data from scratch on every call. On any failure data is left null, and upload()
	 * checks for that before posting.
	 */
	private void buildChunk() {
		data = null;
		StringBuilder sb = new StringBuilder();
		sb.append("--");
		sb.append(BOUNDARY);
		sb.append("\r\n");
		sb.append("Content-Disposition: form-data; name=\"" + formFieldName
				+ "\"; filename=\"" + FILE.getName(filePath) + "\"\r\n");
		sb.append("Content-Type: application/octet-stream\r\n");
		sb.append("\r\n");
		byte[] heads = null;
		try {
			heads = sb.toString().getBytes("UTF-8");// 拿到首部文本数据
		} catch (Exception e) {
			LOG.E("Upload", "Encoding error 1");
			return;
		}

		int chunkSize = 0;
		// Phase 0 takes the whole first chunk size, phase chunkIndex + 1 takes lastChunkSize, and
		// any other phase takes BUFFER_SIZE (1024) bytes.
		if (chunkPhase == 0) {
			chunkSize = firstChunkSize;
		} else if (chunkPhase == chunkIndex + 1) {
			chunkSize = lastChunkSize;
		} else {
			chunkSize = BUFFER_SIZE;
		}
		// The closing boundary is pure ASCII, so its char count equals its UTF-8 byte count.
		data = new byte[heads.length + chunkSize + CLOSING_BOUNDARY.length()];
		int start = 0;

		System.arraycopy(heads, 0, data, start, heads.length);
		start += heads.length;

		// Reads chunkSize bytes from offset chunkIndex * 1024 straight into data after the header.
		// For example, with chunkIndex 0 and a 3000-byte file it copies bytes 0 to 2999.
		if (!FILE.readData(filePath, chunkIndex * BUFFER_SIZE, chunkSize, data, start)) {
			// 读取数据失败
			data = null;
			return;
		}
		start += chunkSize;
		// chunkIndex advances only after a successful read, so a failed read leaves the offset
		// unchanged.
		chunkIndex++;

		// -------------------分割线-------------------
		byte[] closing;
		try {
			closing = CLOSING_BOUNDARY.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			data = null;
			LOG.E("Upload", "Encoding error 2");
			return;
		}
		System.arraycopy(closing, 0, data, start, closing.length);
		// 结束，没有尾部说明
	}

	/**
	 * 每次调用都发一个块上去
	 */
	public void upload() {
		//设置请求路径
		String serverUrl = "";
		serverUrl += URL.applyEnvAndParams(url);
		buildChunk(); // 读取文件分快发出去
		if (data == null) {
            return;
        }
		// 开始请求
        client.putHeader("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
        client.postBytesAsync(serverUrl, data);

	}

	public void setup(String filePath, String url, String formFieldName, boolean isDeleteFile) {
		this.url = url;
		this.filePath = filePath;
		this.formFieldName = formFieldName;
		this.isDeleteFile = isDeleteFile;
		firstChunkSize = (int) FILE.getSize(filePath);// 注意要以这个为标准将其分块
		client = new UrlRewritingClient();
		client.setListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpRequest request, int msgType, Object obj) {
				switch (msgType) {
					case 5:
						// Deletes the file on event type 5 only when chunkPhase is 0 or has
						// reached chunkIndex, and only if isDeleteFile was set in setup.
						if (chunkPhase == 0 || chunkPhase == chunkIndex) {
							if (FileUploader.this.isDeleteFile) FILE.delete(FileUploader.this.filePath);
						}
						break;
				}
			}
		});
	}

	public void cancel() {
		client.cancel();
	}

}
