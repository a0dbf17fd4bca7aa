/*
 * Merges one book's cloud sync payload into the local database. parseSyncData must run first: it
 * fills bookInfo from the "bookbase" object, resolves the local row id into bookId through the
 * export map, and keeps "delList" in deleteList, then runs mergeBookMarks and mergeHighLights,
 * which both read those three fields. Each merge holds the DBAdapter instance's lock and one
 * transaction, deletes local entries whose key appears in the delete list, then inserts cloud
 * entries not named for deletion and adds them to bookInfo.
 */
package app.cloud;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;

import app.booknote.BookNotes;
import app.booknote.NoteExporter;

import app.reader.BookMark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookSyncMerger {
    /**
     * Local row id of the book, stamped on every inserted mark and highlight; 0 when no export map
     * is given or it is empty.
     */
    public long bookId;
    public BookNotes bookInfo;
    /**
     * Keys from the payload's "delList", compared against keys built for local entries; null when
     * the payload lacks the array.
     */
    public JSONArray deleteList;

    public void parseSyncData(LinkedHashMap<String, NoteExporter> noteExportMap, JSONObject data) {
        bookInfo = new BookNotes();
        JSONObject bookBase = data.optJSONObject("bookbase");
        JSONArray array1 = data.optJSONArray("bookmarks");
        JSONArray array2 = data.optJSONArray("booknotes");
        deleteList = data.optJSONArray("delList");
        // Must run before the merges, which use bookId and bookInfo.bookId to build keys and stamp
        // rows.
        parseBookInfo(noteExportMap, bookBase);
        mergeBookMarks(array1);
        mergeHighLights(array2);
    }

    private void parseBookInfo(LinkedHashMap<String, NoteExporter> noteExportMap, JSONObject bookBase) {
        // Payload keys are mapped as they stand: "type" feeds noteCount, "readpostion" feeds title
        // and "deviceName" feeds author.
        bookInfo.fileName = bookBase.optString("name", "");
        bookInfo.noteCount = bookBase.optInt("type", 0);
        bookInfo.title = bookBase.optString("readpostion", "");
        // readpercent is read as text and parsed, so a non-numeric value throws
        // NumberFormatException out of parseSyncData before any merge runs.
        bookInfo.readPercent = Float.parseFloat(bookBase.optString("readpercent", "0.0"));
        bookInfo.bookId = bookBase.optString("bookid", "");
        bookInfo.updateTime = bookBase.optLong("updatetime", 0);
        bookInfo.author = bookBase.optString("deviceName", "");
        // The map is keyed by cloud book id; when it is non-empty, the entry for bookInfo.bookId
        // supplies bookRowId.
        bookId = (noteExportMap == null || noteExportMap.isEmpty()) ? 0 : noteExportMap.get(bookInfo.bookId).bookRowId;
    }

    public void mergeBookMarks(JSONArray array) {
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();
            ArrayList<String> deletedMarks = new ArrayList<>();
            ArrayList<BookMark> localMarks = DBAdapter.getInstance().queryBookMarksA(bookId);
            int localSize = localMarks == null ? 0 : localMarks.size();
            try {
                // With no local marks, every delete key is collected, so cloud marks named in
                // deleteList are skipped; otherwise only keys matching an existing local mark are
                // collected, and that mark is deleted by its position.
                if (localSize == 0) {
                    int deleteEntries = deleteList == null ? 0 : deleteList.length();
                    for (int i = 0; i < deleteEntries; i++) {
                        String uniqueCheck = deleteList.getString(i);
                        deletedMarks.add(uniqueCheck);
                    }
                } else {
                    for (int i = 0; i < localSize; i++) {
                        BookMark localBookMark = localMarks.get(i);
                        // The key from the cloud book id and the mark url must equal a delList
                        // entry exactly to count as a match.
                        String joinedUniqueCheck = BookSyncUtils.joinBookKeyPair(bookInfo.bookId, localBookMark.url);
                        int deleteListLength = deleteList == null ? 0 : deleteList.length();
                        for (int j = 0; j < deleteListLength; j++) {
                            String uniqueCheck = deleteList.getString(j);
                            if (joinedUniqueCheck.equals(uniqueCheck)) {
                                deletedMarks.add(uniqueCheck);
                                DBAdapter.getInstance().deleteBookMark(localBookMark.position);
                                // Stop at the first match, so each local mark is deleted at most
                                // once.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // A failure reading deleteList ends the deletion pass early, but insertion still runs
            // with the keys gathered so far.
            int markSize = array == null ? 0 : array.length();
            for (int i = 0; i < markSize; i++) {
                try {
                    JSONObject object = array.getJSONObject(i);
                    String uniqueCheck = object.optString("uniquecheck", "");
                    String url = object.optString("markpostion", "");
                    String note = object.optString("marksummary", "");
                    String progressStr = object.optString("markpercent", "0.0");
                    int index = object.optInt("markstyle", 0);
                    long addtime = object.optLong("marktime", 0);
                    if (deletedMarks.contains(uniqueCheck)) {
                        continue;
                    }
                    // A cloud mark is inserted only when its uniquecheck contains its url; for
                    // example "k-p7" passes with url "p7" but not with "p8", and an empty url
                    // passes because indexOf("") is 0.
                    if (uniqueCheck.indexOf(url) >= 0) {
                        BookMark bookMark = new BookMark();
                        bookMark.bookId = bookId;
                        bookMark.time = addtime;
                        bookMark.progress = Float.parseFloat(progressStr);
                        bookMark.url = url;
                        bookMark.index = index;
                        bookMark.note = note;
                        DBAdapter.getInstance().insertBookMark(bookMark);
                        bookInfo.addBookMark(bookMark);
                    }
                } catch (Exception e) {
                    // A malformed entry or unparsable markpercent skips only that entry.
                    e.printStackTrace();
                }
            }
            // Marked successful even when some entries failed, so a partial merge is committed.
            DBAdapter.getInstance().setTransactionSuccessful();
            DBAdapter.getInstance().endTransaction();
        }
    }

    public void mergeHighLights(JSONArray array) {
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();
            ArrayList<String> deletedMarks = new ArrayList<>();
            ArrayList<BookHighLight> localHighlights = DBAdapter.getInstance().queryHighLightsList(bookId);
            int localHighlightSize = localHighlights == null ? 0 : localHighlights.size();
            try {
                if (localHighlightSize == 0) {
                    int deleteEntries = deleteList == null ? 0 : deleteList.length();
                    for (int i = 0; i < deleteEntries; i++) {
                        String uniqueCheck = deleteList.getString(i);
                        deletedMarks.add(uniqueCheck);
                    }
                } else {
                    for (int i = 0; i < localHighlightSize; i++) {
                        BookHighLight fromDB = localHighlights.get(i);
                        // Highlights match on a key from the cloud book id and the start and end
                        // positions, and are deleted by row id.
                        String joinedUniqueCheck = BookSyncUtils.joinBookKey(bookInfo.bookId, fromDB.positionS, fromDB.positionE);
                        int deleteListLength = deleteList == null ? 0 : deleteList.length();
                        for (int j = 0; j < deleteListLength; j++) {
                            String uniqueCheck = deleteList.getString(j);
                            if (joinedUniqueCheck.equals(uniqueCheck)) {
                                deletedMarks.add(uniqueCheck);
                                DBAdapter.getInstance().deleteHighLight(fromDB.id);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            int highLightSize = array == null ? 0 : array.length();
            ArrayList<BookHighLight> cloudHighlights = new ArrayList<>();
            for (int i = 0; i < highLightSize; i++) {
                try {
                    JSONObject object2 = array.getJSONObject(i);
                    String uniqueCheck = object2.optString("uniquecheck", "");
                    long marktemp = object2.optLong("style", 0);
                    String positionS = object2.optString("positionstart", "");
                    String positionE = object2.optString("positionend", "");
                    if (deletedMarks.contains(uniqueCheck)) {
                        continue;
                    }
                    // uniquecheck must contain positionstart here; after the highlight is built it
                    // must contain both positions, or the entry is dropped.
                    if (uniqueCheck.indexOf(positionS) >= 0) {
                        int color = object2.optInt("color", 0);
                        String summary = object2.optString("summary", "");
                        String remark = object2.optString("remark", "");
                        long positionEL = object2.optLong("positionendl", 0);
                        long positionSL = object2.optLong("positionstartl", 0);
                        long addTime = object2.optLong("marktime", 0);
                        // Map the cloud color index to an ARGB color
                        switch (color) {
                            case 1:
                                color = 0xFFFF7200;
                                break;

                            case 2:
                                color = 0xFF42A9F1;
                                break;

                            case 3:
                                color = 0xFF56BB36;
                                break;

                            case 4:
                                color = 0xFFA45FDF;
                                break;
                        }
                        // Color indices outside 1 to 4, such as the default 0, are stored
                        // unchanged.
                        BookHighLight highLight = new BookHighLight();
                        highLight.bookId = bookId;
                        highLight.color = color;
                        highLight.positionE = positionE;
                        highLight.positionS = positionS;
                        highLight.positionEL = positionEL;
                        highLight.positionSL = positionSL;
                        highLight.remark = remark;
                        // Placeholder summary is stored as empty
                        summary = summary.equals("1234@5678&0000") ? "" : summary;
                        highLight.summary = summary;
                        // style falls back to marktime, then to the current time; for example
                        // style 0 with marktime 1500 becomes 1500.
                        marktemp = marktemp == 0 ? (addTime == 0 ? System.currentTimeMillis() : addTime) : marktemp;
                        highLight.style = marktemp;
                        if (uniqueCheck.indexOf(highLight.positionS) < 0 || uniqueCheck.indexOf(highLight.positionE) < 0) {
                            continue;
                        }
                        cloudHighlights.add(highLight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                int size = cloudHighlights.size();
                if (size > 0) {
                    // Inserted in ascending style order, so rows are written in that order.
                    Collections.sort(cloudHighlights, BookSyncUtils.styleAscComparator());
                }
                for (int i = 0; i < size; i++) {
                    BookHighLight tempHighLight = cloudHighlights.get(i);
                    // A negative result from insertHighLight sends the highlight to
                    // updateHighLightByPostion instead; either way it is added to bookInfo.
                    if (DBAdapter.getInstance().insertHighLight(tempHighLight) < 0) {
                        DBAdapter.getInstance().updateHighLightByPostion(tempHighLight);
                    }
                    bookInfo.addHighLight(tempHighLight);
                }
                int localNoteSize = bookInfo.highLights == null ? 0 : bookInfo.highLights.size();
                // bookInfo's list, once it holds two or more entries, is re-sorted with the
                // descending comparator.
                if (localNoteSize > 1) {
                    Collections.sort(bookInfo.highLights, BookSyncUtils.styleDescComparator());
                }
                DBAdapter.getInstance().setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                // endTransaction runs in finally, so the transaction closes even when insertion
                // throws; setTransactionSuccessful is then skipped.
                DBAdapter.getInstance().endTransaction();
            }
        }
    }
}
