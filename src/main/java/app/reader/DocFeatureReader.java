/*
 * Adds sampling of catalog text through a plug-in service loaded at run time to the shared reader
 * behaviour. The service sits in a static field shared by every instance and is loaded from the
 * DFService plug-in jar on the first getDocFeatures call. A failed load is printed and leaves the
 * field null, so the next call tries again. The open sequence runs onBeforeOpen before the covers,
 * keeps properties in a local variable, and opens mBookItem.mReadPosition.
 */
package app.reader;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.Plug.IPlug;
import com.torbedor.iReader.Plug.Service.IPlugDFService;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import app.plugin2.PluginPlatform;
import app.util3.LanguageManager;

public class DocFeatureReader extends BaseReader {
    public static final String DOC_FEATURE_CLASS = "com.torbedor.iReader.Plug.Service.DocFeature";
    public static IPlugDFService docFeatureService = null;

    public DocFeatureReader(String filePath) {
        super(filePath);
    }

    @Override
    public final ArrayList<String> getDocFeatures() {
        // UnsatisfiedLinkError is caught separately because it is an Error, which the Exception
        // handler does not catch. Returns null while the service is unavailable.
        if (docFeatureService == null) {
            try {
                PluginPlatform platform = new PluginPlatform();
                String path = platform.getPlugDir("DFService") + "classes.jar";
                Class cls = Util.loadPlug(APP.getAppContext(), path, "com.torbedor.iReader.Plug.Service.DocFeature");
                Object obj = cls.newInstance();
                IPlug plug = (IPlug) obj;
                plug.setPlatform(platform);
                docFeatureService = (IPlugDFService) obj;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }

        return docFeatureService == null ? null : getSampleFeatures();
    }

    @Override
    public boolean supportsAnnotation() {
        if (mLayoutCore == null) {
            return false;
        }
        Book_Property bookProperty = mLayoutCore.getBookProperty();
        if (bookProperty != null) {
            mBookItem.mAuthor = bookProperty.getBookAuthor();
            mBookItem.mName = bookProperty.getBookName();
            mBookItem.mBookID = bookProperty.getBookId();
            mBookItem.mType = bookProperty.getBookType();
            mBookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(mBookItem);
        }
        applyReadConfig();
        onBeforeOpen();
        if ("zh-cn".equals(LanguageManager.getAppLanguageCode())
                || "zh-tw".equals(LanguageManager.getAppLanguageCode())) {
            mLayoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
            mLayoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
        } else {
            mLayoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
            mLayoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
        }
        loadHighlights();
        // Opens the stored read position rather than mPosition.
        return mLayoutCore.openPosition(mBookItem.mReadPosition, mPendingFlag);
    }

    // Samples the first three and last two catalog entries, or all of them for short documents
    private ArrayList<String> getSampleFeatures() {
        ArrayList<String> results = new ArrayList<String>();
        int count = mLayoutCore.getCatalogCount();
        // Example: with 8 entries the samples are indices 1, 2, 3, 6 and 7, so index 0 is skipped.
        // With 4 entries they are indices 0 to 3, and with none the list is empty.
        if (count > 5) {
            results.add(readFeature(1));
            results.add(readFeature(2));
            results.add(readFeature(3));
            int last = mLayoutCore.getCatalogCount() - 1;
            results.add(readFeature(last - 1));
            results.add(readFeature(last));
        } else if (count > 0) {
            int last = mLayoutCore.getCatalogCount() - 1;
            for (int i = 0; i <= last; i++) {
                results.add(readFeature(i));
            }
        }

        return results;
    }

    private String readFeature(int catalog) {
        if (docFeatureService == null) {
            return null;
        }

        // Reads getDocStrLen characters from the entry with the inverse of getDocDirction. Null
        // text stays null; otherwise it becomes a feature string.
        String str = mLayoutCore.readStringFromTxt(catalog,
                docFeatureService.getDocStrLen(),
                !docFeatureService.getDocDirction());
        str = str == null ? null : docFeatureService.getFeatureStr(str);
        return str;
    }

    @Override
    public int getBookType() {
        return 1;
    }
}
