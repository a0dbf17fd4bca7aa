/*
 * Keeps the ids of read records in a list and persists it as one preference string: ids joined by
 * "|", encoded in place with the account's user name hash, then Base64. getInstance loads the list
 * lazily, the add, remove and contains methods work only in memory, and save must be called to
 * persist them.
 */
package backup;

import app.util3.Base64Codec;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ReadRecordStore {

    /**
     * save writes only the last MAX_RECORDS ids; older ones are dropped from storage, not from the
     * list.
     */
    public static final int MAX_RECORDS = 10;

    public static final ReadRecordStore instance = new ReadRecordStore();

    public static ReadRecordStore getInstance() {
        if (instance.recordIds == null) {
            instance.load(); // the stored records are read on first use
        }
        return instance;
    }

    public ArrayList<Integer> recordIds;

    public void load() {

        recordIds = new ArrayList<>();
        String str = SPHelper.getInstance().getString("ReadRecord", "");
        // An empty stored value leaves an empty list.
        if (str.length() <= 0) return;

        byte[] data = Base64Codec.decode(str);
        // Decoding needs the same user name hash that save used with DataEncode.
        Common.DataDecode(data, data.length, Account.getInstance().getUserNameHash());

        try {
            str = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOG.E("ireader2", "LocalOrderRecord init error:1");
            str = "";
        }

        // save ends every id with "|", and split drops the trailing empty piece, so "3|7|" gives 3
        // and 7. One bad number clears the list and the stored value.
        String strs[] = str.split("\\|");
        try {
            for (int i = 0; i < strs.length; i++) {
                recordIds.add(Integer.parseInt(strs[i]));
            }
        } catch (NumberFormatException e) {
            recordIds.clear();
            SPHelper.getInstance().setString("ReadRecord", "");
        }
    }

    public void save() {
        if (recordIds == null
                || recordIds != null && recordIds.size() == 0) {
            SPHelper.getInstance().setString("ReadRecord", "");
            return;
        }

        StringBuffer sb = new StringBuffer();

        int iBgn = 0;
        // E.g. 12 ids start at index 2, so ids 2 to 11 are written.
        if (recordIds.size() > MAX_RECORDS) {
            iBgn = recordIds.size() - MAX_RECORDS;
        }

        for (int i = iBgn; i < recordIds.size(); i++) {
            LOG.I("ireader2", recordIds.get(i) + "");
            sb.append(recordIds.get(i));
            sb.append("|");
        }

        byte data[] = null;
        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOG.E("ireader2", "LocalOrderRecord save error:1");
            return;
        }

        Common.DataEncode(data, data.length, Account.getInstance().getUserNameHash());
        String str = Base64Codec.encode(data);
        SPHelper.getInstance().setString("ReadRecord", str);
    }

    /**
     * Duplicates are ignored, so each id appears once; recordIds must already be loaded, as
     * getInstance ensures.
     */
    public void addRecord(int bookId) {
        if (containsRecord(bookId)) return;

        recordIds.add(bookId);
    }

    public void clearRecords() {
        if (recordIds != null) {
            recordIds.clear();
        }
        SPHelper.getInstance().setString("ReadRecord", "");
    }

    public void removeRecord(int orderId) {
        for (int i = 0; i < recordIds.size(); i++) {
            // The Integer is unboxed, so ids compare by value.
            if (recordIds.get(i) == orderId) {
                recordIds.remove(i);
                return;
            }
        }
    }

    public boolean containsRecord(int orderId) {
        for (int i = 0; i < recordIds.size(); i++) {
            if (recordIds.get(i) == orderId) {
                return true;
            }
        }
        return false;
    }


}
