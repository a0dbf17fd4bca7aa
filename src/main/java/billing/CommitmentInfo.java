package billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the commitment payment counts from JSON; the values are not kept.
 */
public final class CommitmentInfo {

    // getInt throws if commitmentPaymentsCount is missing
    CommitmentInfo(JSONObject json) throws JSONException {
        json.getInt("commitmentPaymentsCount");
        // optInt does not throw when the key is missing. Both results are discarded.
        json.optInt("subsequentCommitmentPaymentsCount");
    }
}
