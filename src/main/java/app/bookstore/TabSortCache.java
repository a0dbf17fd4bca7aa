/*
 * Persists the store tab order and visibility as a JSON array of name, isShow and id objects. The
 * file sits under PATH.getSortDir(), is named by the detected app language, and replaces any
 * earlier file for that language.
 */
package app.bookstore;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util3.LanguageManager;

public class TabSortCache {
    public static final String SORT_DATA = "sort_data";

    /**
     * Puts "sort" in front of the detected app language; saveTabs names its file by the bare
     * language instead.
     */
    public static String getSortFileName() {
        return "sort" + LanguageManager.detectAppLanguage();
    }

    public static void saveTabs(List<StoreTabBean> tabList) {
        File file = new File(PATH.getSortDir());
        File filePath  = new File(file,LanguageManager.detectAppLanguage());
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            // The old file is deleted and recreated so that the write starts empty; any failure
            // here returns without writing.
            filePath.delete();
            filePath.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // try-with-resources closes the writer. A failure while building or writing is only
        // logged, so the file can be left empty or partly written.
        try (Writer fw = new FileWriter(filePath)) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < tabList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", tabList.get(i).getName());
                jsonObject.put("isShow", tabList.get(i).isShow());
                jsonObject.put("id", tabList.get(i).getId());
                jsonArray.put(jsonObject);
            }

            LOG.I("SAVEJSON", jsonArray.toString());
            fw.write(jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("SAVEJSON", "ERROR");
        }

    }
}
