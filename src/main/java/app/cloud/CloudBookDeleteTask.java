/*
 * Sends a delete request for cloud book data as one hand-built JSON body. One constructor targets
 * a single book with a list of uniqueness keys, the other a batch of book ids with no keys. doWork
 * picks the body shape from which of bookId and bookIds2 is set, encodes the UTF-8 bytes with
 * ApkMetaReader.encodeBytes and posts them through the inherited worker with the token. The
 * outcome is reported to the inherited listener.
 */
package app.cloud;

import app.util.StringUtils;

import app.util3.ApkMetaReader;

import app.http.monitor.HttpRequest;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class CloudBookDeleteTask extends AbsCloudTask {
    public String bookId;
    public int type;
    public ArrayList<String> bookIds2;
    /**
     * Keys listed under each book in the body; null in batch mode, which gives every item an empty
     * key array.
     */
    public ArrayList<String> uniqueChecks;

    public CloudBookDeleteTask(int type, String bookId, ArrayList<String> uniqueChecks, String token, String usr, String rgt) {
        super(null, token, usr, rgt);
        this.uniqueChecks = uniqueChecks;
        this.type = type;
        this.bookId = bookId;
        this.bookIds2 = null;
    }

    public CloudBookDeleteTask(int type, ArrayList<String> bookIds, String token, String usr, String rgt) {
        super(null, token, usr, rgt);
        this.type = type;
        this.bookIds2 = bookIds;
        this.bookId = "";
        this.uniqueChecks = null;
    }

    @Override
    public void doWork() {
        int count = bookIds2 == null ? 0 : bookIds2.size();
        String jsonData = "";
        // Exactly one mode must be set: a non-blank bookId with no batch ids, or a blank bookId
        // with at least one. Any other mix leaves jsonData empty, so only the log line runs and
        // nothing is posted.
        if (!StringUtils.isBlank(bookId) && count == 0) {
            jsonData = buildSingleBookBody(bookId);
        } else if (StringUtils.isBlank(bookId) && count != 0) {
            jsonData = buildBatchBody();
        }
        LOG.I("Cloud", "Delete:" + jsonData);
        try {
            if (StringUtils.isBlank(jsonData)) {
                return;
            }
            byte[] data = ApkMetaReader.encodeBytes(jsonData.getBytes("UTF-8"));
            worker.setListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpRequest request, int event, Object param) {
                    switch (event) {
                        // Event 0 calls onCount(0), the same call made for a non-zero status
                        // below; event 6 carries the response bytes as param.
                        case 0:
                            if (listener != null) {
                                listener.onCount(event);
                            }
                            break;

                        case 6:
                            parseResponse((byte[]) param);
                            break;

                        default:
                            break;
                    }
                }
            });
            worker.postBytesAsyncIdentity(token, data);
        } catch (Exception e) {
        }
    }

    private String buildSingleBookBody(String bookId) {
        return wrapDeleteBody(buildBookJson(bookId));
    }

    private String buildBatchBody() {
        StringBuilder builder = new StringBuilder();
        int length = bookIds2 == null ? 0 : bookIds2.size();
        for (int i = 0; i < length; i++) {
            builder.append(buildBookJson(bookIds2.get(i)));
            // Commas go only between items, so n ids give n objects joined by n-1 commas.
            if (i < length - 1) {
                builder.append(',');
            }
        }
        return wrapDeleteBody(builder.toString());
    }

    /**
     * Values are copied in verbatim between quotes. Example: userName "u", rightsName "r", type 1,
     * bookId "b" and keys x and y give
     * {"usr":"u","rgt":"r","delItems":[{"type":1,"bookid":"b","uniquecheks":["x","y"]}]}.
     */
    private String wrapDeleteBody(String items) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"usr\":");
        builder.append("\"");
        builder.append(userName);
        builder.append("\"");
        builder.append(",");
        builder.append("\"rgt\":");
        builder.append("\"");
        builder.append(rightsName);
        builder.append("\"");
        builder.append(",");
        builder.append("\"delItems\":");
        builder.append("[");
        builder.append(items);
        builder.append("]");
        builder.append("}");
        return builder.toString();
    }

    /**
     * Every item shares the task's type and the same uniqueChecks array, whatever book id it
     * carries.
     */
    private String buildBookJson(String bookId) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"type\":");
        builder.append(type);
        builder.append(",");
        builder.append("\"bookid\":");
        builder.append("\"");
        builder.append(bookId);
        builder.append("\"");
        builder.append(",");
        builder.append("\"uniquecheks\":");
        builder.append(buildUniqueChecksJson());
        builder.append("}");
        return builder.toString();
    }

    private String buildUniqueChecksJson() {
        StringBuilder builder = new StringBuilder();
        int size = uniqueChecks == null ? 0 : uniqueChecks.size();
        builder.append('[');
        for (int i = 0; i < size; i++) {
            builder.append("\"");
            builder.append(uniqueChecks.get(i));
            builder.append("\"");
            if (i < size - 1) {
                builder.append(',');
            }
        }
        builder.append(']');
        return builder.toString();
    }

    private void parseResponse(byte[] data) {
        try {
            String result = new String(data, "UTF-8");
            JSONObject object = new JSONObject(result);
            String status = object.optString("status", "");
            String msg = object.optString("msg", "");
            // Only status "0" counts as success and calls onList(null); a missing or other status
            // gives onCount(0), and unparsable bytes call neither.
            if (status.equals("0")) {
                if (listener != null) {
                    listener.onList(null);
                }
            } else {
                if (listener != null) {
                    listener.onCount(0);
                }
            }
        } catch (Exception e) {
        }
    }

}
