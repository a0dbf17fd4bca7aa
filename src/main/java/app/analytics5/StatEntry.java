/*
 * One recorded action on a page, stamped with the current time plus NetConstants.lastRequestTime
 * and written by toJson as one JSON line. StatManager sets sequence before queueing it.
 */
package app.analytics5;

import app.http.monitor.NetConstants;

import org.json.JSONObject;

public class StatEntry {
	public String action;
	public String page;
	public long   timestamp;
	public int sequence;

	public StatEntry(String actiont, String page) {
		this.action = actiont;
		this.page   = page;
		this.timestamp = System.currentTimeMillis() + NetConstants.lastRequestTime; 
	}

	public String toJson(String sessionId) {
		String content = null;
		try {
			JSONObject object = new JSONObject();
			object.put("s", sessionId);
			object.put("sn", sequence);
			object.put("a", action);
			object.put("p", page);
			object.put("d", timestamp);
			content = object.toString();
		} catch (Exception e) {
		}
		// A failed build returns an empty string.
		if ( content == null ) {
			return "";
		}

		return content;
	};
}
