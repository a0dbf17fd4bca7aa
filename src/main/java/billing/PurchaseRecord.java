/*
 * Wraps one purchase JSON string and its signature, parsing the JSON once in the constructor into
 * a JSONObject that the getters read with opt* calls, so a missing key yields a default instead of
 * an exception. Equality compares both raw JSON and signature, while the hash uses only the JSON,
 * which stays consistent because equal records have equal JSON.
 */
package billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.zzj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRecord {
    public final String originalJson;
    public final JSONObject parsedJson;
    public final String signature;

    /**
     * Prefers the productIds key; the single productId is read only when productIds is absent, and
     * a fresh list is built on each call. Example: {"productId":"a"} gives [a], while productIds
     * present but not an array, or neither key, gives an empty list.
     */
    private ArrayList parseProductIds() {
        ArrayList ret = new ArrayList();
        if (this.parsedJson.has("productIds")) {
            JSONArray arr = this.parsedJson.optJSONArray("productIds");
            if (arr != null)
                for (int i = 0; i < arr.length(); i++)
                    ret.add(arr.optString(i));
        } else if (this.parsedJson.has("productId")) {
            ret.add(this.parsedJson.optString("productId"));
        }

        return ret;
    }

    public PurchaseRecord(@NonNull String originalJson, @NonNull String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        // A malformed JSON string makes the constructor throw JSONException, so no record is
        // created without a parsed object.
        this.parsedJson = new JSONObject(this.originalJson);
    }

    public long getPurchaseTime() {
        return this.parsedJson.optLong("purchaseTime");
    }

    @NonNull
    @zzj
    public List<String> getProductIds() {
        return this.parseProductIds();
    }

    @NonNull
    public String getOriginalJson() {
        return this.originalJson;
    }

    public int getQuantity() {
        // Defaults to 1 when the quantity key is absent.
        return this.parsedJson.optInt("quantity", 1);
    }

    @Deprecated
    @NonNull
    public ArrayList<String> getProductIdsLegacy() {
        return this.parseProductIds();
    }

    @NonNull
    public String getSignature() {
        return this.signature;
    }

    @NonNull
    public String getDeveloperPayload() {
        return this.parsedJson.optString("developerPayload");
    }

    @NonNull
    public String getPurchaseToken() {
        // Reads token first and falls back to purchaseToken only when token is missing.
        return this.parsedJson.optString("token", this.parsedJson.optString("purchaseToken"));
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        if (!(other instanceof PurchaseRecord))
            return false;
        PurchaseRecord n = (PurchaseRecord)other;
        return TextUtils.equals(this.originalJson, n.getOriginalJson()) &&
                TextUtils.equals(this.signature, n.getSignature());
    }

    @Override
    public int hashCode() {
        return this.originalJson.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "PurchaseHistoryRecord. Json: ".concat(String.valueOf(this.originalJson));
    }
}
