/*
 * Banner display settings with a JSON round trip. fromJson reads one object, toJson writes one,
 * and toJsonArray writes a whole collection as a JSON array string. The number field arrives
 * either as a plain integer, or as two integers joined by an underscore that are split into user
 * and system counts.
 */
package app.message;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerConfig
{

    // ------------ define ------------
    public static final int MODE_DEFAULT = 0;

    public static final int MODE_ALTERNATE = 1;


    // ------------ mem ------------
    public boolean isShow;

    public String url;

    public int type;

    public int number;

    public int userNum;

    public int systemNum;


    // ------------ json ------------
    public JSONObject toJson()
    {
        try
        {
            JSONObject data = new JSONObject();
            data.put("isShow", isShow);
            data.put("url", url);
            data.put("type", type);
            data.put("number", number);
            data.put("userNum", userNum);
            data.put("systemNum", systemNum);
            return data;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    public static BannerConfig fromJson(JSONObject json)
    {
        BannerConfig config = new BannerConfig();
        // isShow defaults to true when absent; other missing keys fall back to an empty string or
        // 0.
        config.isShow = json.optBoolean("isShow", true);
        config.url = json.optString("url");
        config.type = json.optInt("type");

        String number = json.optString("number");


        try
        {
            // A plain integer is taken as the total, and both counts are read from their own keys.
            // "5_3" fails here and goes to the split branch, which gives userNum 5, systemNum 3
            // and number 8.
            config.number = Integer.parseInt(number);
            config.systemNum = json.optInt("systemNum");
            config.userNum = json.optInt("userNum");

        }
        catch (Exception e)
        {
            try
            {
                String[] strNumbers = number.split("_");
                config.userNum = Integer.parseInt(strNumbers[0]);
                config.systemNum = Integer.parseInt(strNumbers[1]);
                config.number = config.userNum + config.systemNum;
            }
            catch (Exception e1)
            {
                // If neither format parses, the config is still returned with whatever fields were
                // set before the failure.
                e1.printStackTrace();
            }
        }

        return config;
    }

    public static String toJsonArray(Collection<BannerConfig> collection)
    {
        JSONArray jsonArray = new JSONArray();

        for (BannerConfig config : collection)
        {
            jsonArray.put(config.toJson());
        }

        return jsonArray.toString();
    }
}
