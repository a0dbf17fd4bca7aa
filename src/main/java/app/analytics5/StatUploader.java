/*
 * Posts one book's feature data as a form-encoded body to the upload URL given at construction.
 * upload builds JSON with buildPayload and prefixes it with the book id, type and highest .zip
 * version found by FILE.getMaxVersion. It hands the UTF-8 bytes to a new HttpSender, which applies
 * URL.applyEnvAndParams and posts asynchronously through UrlRewritingClient. The listener made in
 * the constructor has an empty body, so upload never sees the result.
 */
package app.analytics5;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatUploader {
	/**
	 * 上传
	 */
	public class HttpSender {
		public String baseUrl;
		public String channel;
		
		public UrlRewritingClient client ;
		public HttpSender() {
		}
		
		/**
		 * Each call creates a new client, so the header set in send applies to that client only.
		 */
		public void setup(String url, String channel, OnHttpEventListener listener) {
			this.baseUrl = url;
			this.channel = channel;
			client = new UrlRewritingClient();
			client.setListener(listener);
		}
		
		public void send(byte[] data) {
			if ( data == null ) {
				return;
			}
			
			String finalUrl = URL.applyEnvAndParams(baseUrl);
			
			client.putHeader("Content-Type", "application/x-www-form-urlencoded");
			client.postBytesAsync(finalUrl, data);
		}
	}
	
	
	public OnHttpEventListener listener;
	public HttpSender sender;
	public String  uploadUrlKey;
	public String  sendTag;
	public int maxVersion ;
	
	public StatUploader( String url) {
		uploadUrlKey = url;
		initListener();
	}
	
	
	/**
	 * Body shapes: type 1 gives "bookid=&booktype=1&version=N&parameter=<json>", and type 10 puts
	 * bookId after "bookid=". Any other type posts an empty body. If the JSON cannot be built,
	 * nothing is sent.
	 */
	public void upload(String subDir, 
			ArrayList<String> featureData,
			String bookName, 
			int bookId,
			long bookSize, 
			int bookType, 
			int chapterCount) {

		String headPart = null;
		String paramPart = null;
		
		// Kept in a public field as well as used below, so the last version sent can still be read
		// after upload returns.
		maxVersion = FILE.getMaxVersion(PATH.getRecommendSubDir(subDir), ".zip");
		if (  bookType == 1 ) {
			String content = buildPayload( featureData,  bookName,  bookSize,  bookType,  chapterCount) ;
			if (content == null) {
				return;
			}
			headPart = "bookid=&booktype=" + bookType + "&version=" + maxVersion;
			paramPart = "parameter=" + URLEncoder.encode(content);
		} else if( bookType == 10 ) {
			String content = buildPayload( featureData,  bookName,  bookSize,  bookType,  chapterCount) ;
			if (content == null) {
				return;
			}
			headPart = "bookid=" + bookId + "&booktype=" + bookType + "&version=" + maxVersion;
			paramPart = "parameter=" + URLEncoder.encode(content);
		} else {
			paramPart = "";
		}
		
		// With type 10, id 42 and version 3 this yields bookid=42&booktype=10&version=3&parameter=
		// followed by the URL-encoded JSON, so the JSON always comes last.
		String param = headPart == null ? paramPart : headPart + "&" + paramPart;
 				
		try {
			sender = new HttpSender();
			sender.setup(uploadUrlKey, sendTag,listener);
			// An exception from setup, encoding or sending is printed and dropped.
			sender.send(param.getBytes("utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
 	} 
	
	//构造json输出
	private String buildPayload(ArrayList<String> featureData, String bookName, long bookSize, int bookType, int chapterCount) { 
		// Builds an object whose head holds bookname, booktype, booksize, chapcount and a version
		// that is always 0, independent of the maxVersion upload sends. features holds each string
		// in list order. A null featureData throws inside the try and makes the result null, which
		// upload takes as nothing to send.
		String result = null;
		
		try {
			JSONObject object = new JSONObject();
			JSONObject head  = new JSONObject();
			JSONArray feature = new JSONArray();
			String key ;
			
			key = BookJsonKeys.BOOK_NAME;
			head.put(key, bookName);
			
			key = BookJsonKeys.BOOK_TYPE;
			head.put(key, bookType);
			
			key = BookJsonKeys.BOOK_SIZE;
			head.put(key, bookSize);
			
			key = BookJsonKeys.CHAPTER_COUNT;
			head.put(key, chapterCount);
			key = BookJsonKeys.VERSION;
			head.put(key, 0);
			object.put(JsonKeys.HEAD, head);
			
			for ( int i = 0 ; i < featureData.size(); ++i ) {
				feature.put(featureData.get(i));
			}
			object.put(JsonKeys.FEATURES, feature);
			result = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	private void initListener() {
		listener = new OnHttpEventListener() { 
			@Override
			public void onHttpEvent(HttpRequest request, int arg1, Object arg2) { 
			}
		};
	}
	
	
	/**
	 * @param str 文件夹路径
	 * @return 返回最新文件的名称
	 */
	private String findLatestZip (String str, final String flagStr) {
		// Keeps the .zip whose name without the extension parses as the largest int and skips
		// names that do not parse. With 3.zip, 12.zip and a.zip it returns 12.zip. A missing
		// directory, or no numeric name, gives null. The local maxVersion hides the field, which
		// stays untouched.
		String result = null;
		int maxVersion = -1;
		File file = new File(str);
		if (file.exists() && file.isDirectory()) { 
			String[] fileNames = file.list(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					if ( filename.endsWith(".zip")) {
						return true;
					}
					return false;
				}
			});
			if (fileNames != null) {
				for (int i = 0; i < fileNames.length; i++) {
					try {
						int temp = Integer.parseInt(FILE.getNameNoPostfix(fileNames[i]));
						if (temp > maxVersion) {
							try {
								result = fileNames[i]; maxVersion = temp;
							} catch (Exception e) {
							}
						}
					} catch (Exception e) {
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Key names for the top level of the buildPayload JSON. BookJsonKeys holds the keys used
	 * inside head.
	 */
	public class JsonKeys {
		public static final String HEAD = "head";
		public static final String FEATURES = "features";
	}
	
	public class BookJsonKeys {
		public static final String BOOK_NAME      = "bookname";
		public static final String BOOK_TYPE      = "booktype";
		public static final String BOOK_SIZE      = "booksize";
		public static final String CHAPTER_COUNT  = "chapcount";
		public static final String VERSION        = "version";
		public static final String BOOK_ID 		  = "bookid";
	}
	
}
