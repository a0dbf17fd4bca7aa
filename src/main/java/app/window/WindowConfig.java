/*
 * Window entry with id, url, size and a start and end time, filled from a JSONObject.
 */
package app.window;

import org.json.JSONObject;

public class WindowConfig {
    public int id;
    public String url;
    public int windSize = 3;
    public long startTime;
    public long endTime;

    public void parseJson(JSONObject json) {
        try {
            id = json.optInt("id", -1);
            startTime = json.optLong("startTime",0);
            endTime = json.optLong("endTime",0);
            url = json.optString("url", "");
            // A missing windSize sets -1, replacing the default of 3; a missing id is -1 and
            // missing times are 0.
            windSize = json.optInt("windSize",-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
