/*
 * Fetches the catalog of downloadable items of one type and turns each entry into a DownloadItem.
 * load sends an asynchronous GET whose listener reports failure or hands the body to
 * parseResponse, which builds items, marks those already on disk with status 4, registers each
 * with DownloadManager and delivers the list through ListCallback.
 */
package download;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

public class ItemListLoader {
	public interface ListCallback {
		void onResult(int result, ArrayList<DownloadItem> data);
	}

	public ListCallback listener;
	public UrlRewritingClient currentRequest;

	public ItemListLoader(ListCallback listener) {
		this.listener = listener;
	}

	public void cancel() {
		if (currentRequest != null) {
			currentRequest.cancel();
		}
		currentRequest = null;
	}

	/**
	 * Type 0 is ignored and no callback is sent; the request is kept in currentRequest so cancel
	 * can stop it.
	 */
	public void load(int type) {
		if (type == 0) {
			return;
		}

		String url = URL.SOURCE_URL + type;
		url= URL.applyEnvAndParams(url);
		currentRequest = new UrlRewritingClient();
		currentRequest.setListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpRequest httpRequest, int what, Object msgObj) {
				switch (what) {
					case 0:
						if (listener != null) {
							listener.onResult(0, null);
						}
						break;
					case 5:
						parseResponse((String) msgObj);
						break;
					default:
						break;
				}
			}
		});
		currentRequest.getAsync(url);
	}

	/**
	 * Type, ShowName, FileName and DownloadUrl are required: a missing one throws, the whole
	 * response is reported as result 0, and items registered before that entry stay in
	 * DownloadManager.
	 */
	private void parseResponse(String data) {
		try {
			ArrayList<DownloadItem> retList = new ArrayList<>();
			JSONObject object = new JSONObject(data);
			JSONArray result = object.getJSONArray("Result");
			int count = result == null ? 0 : result.length();
			for (int i = 0; i < count; i++) {
				JSONObject json = result.getJSONObject(i);
				int hidden = json.optInt("Hidden", 0);
				int type = json.getInt("Type");
				int ver = json.optInt("ver", 0);
				String name = json.getString("ShowName");
				String fn = json.getString("FileName");
				String iconUrl = json.optString("ImageUrl", "");
				String url = json.getString("DownloadUrl");
				String intro = json.optString("Introduce", "");
				String crc = json.optString("Crc", "");
				String applyVersion = json.optString("LowLimitVersion", "");
				String size = json.optString("Size", "");

				// Language types prefix the file name with a tag, e.g. type 9 with FileName
				// "a.ttf" becomes "ko_a.ttf".
				if (type == 8) {
					fn = "ru_" + fn;
				} else if (type == 9) {
					fn = "ko_" + fn;
				} else if (type == 10) {
					fn = "th_" + fn;
				} else if (type == 12) {
					fn = "vi_" + fn;
				} else if (type == 13) {
					fn = "es_" + fn;
				}

				if (!isPlainFileName(fn)) {
					continue;
				}

				final String saveDir = FileDownloadConfig.getDownloadFilePath(fn);
				DownloadItem item = new DownloadItem(type, saveDir, 0, url, iconUrl, fn, size, applyVersion, crc, intro, ver, name, true, null);

				// Besides the save path, a resource also counts as present at its font path, and a
				// skin (type 2) at zy.skin inside the directory named after the item.
				String checkPath = "";
				if (DownloadItem.isResourceType(type)) {
					checkPath = FileDownloadConfig.getFontPath(fn);
				} else if (type == 2) {
					checkPath = FileDownloadConfig.getDownloadDirPath(name) + File.separator + "zy.skin";
				}

				if (FILE.isExist(saveDir) || FILE.isExist(checkPath)) {
					item.task.status = 4;
				}
				item.isReady = true;
				DownloadManager.getInstance().addOrUpdate(item);
				retList.add(item);
			}

			if (listener != null) {
				listener.onResult(5, retList);
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onResult(0, null);
			}
		}

	}

	/**
	 * Accepts only a bare name: "ru_../x" is rejected because new File gives the name "x", and "."
	 * and ".." are rejected outright.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null
				&& name.equals(new File(name).getName())
				&& !".".equals(name)
				&& !"..".equals(name);
	}

}
