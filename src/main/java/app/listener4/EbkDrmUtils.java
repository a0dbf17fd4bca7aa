/*
 * Chapter and full-book .zyebsn files share one directory per book under the ebsn root. The .zyesn
 * files sit flat in the esn root, with the book and chapter in the file name. The two parameter
 * builders differ in whether they send a chapter id or a type.
 */
package app.listener4;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * EbkDrmUtils
 * 集中管理 EBK 章节与整本 DRM 文件路径及请求参数的生成。
 */
public class EbkDrmUtils {

    // 请求参数键名
    public static final String BOOK_ID = "book_id";
    public static final String CHAPTER_ID = "chapter_id";
    public static final String DEV_ID = "dev_id";
    public static final String TYPE = "type";
    public static final String USER_NAME = "usr_name";
    public static final String FID = "fid";

    /**
     * 返回书籍的 .zyesnext 文件路径。
     */
    public static String getNextEsnPath(int bookId) {
        // Flat name in the esn root, e.g. book 42 gives <esnDir>42.zyesnext.
        return PATH.getEsnDir() + bookId + ".zyesnext";
    }

    /**
     * 返回书籍的 .zyesn 文件路径。
     */
    public static String getEsnPath(int bookId) {
        return PATH.getEsnDir() + bookId + ".zyesn";
    }

    /**
     * 获取书籍 DRM 文件保存目录路径。
     */
    public static String getBookEbsnDir(int bookId) {
        // No trailing separator here; the chapter and full-file paths add their own slash.
        return PATH.getEbsnDir() + bookId;
    }

    /**
     * 返回全书 DRM 文件路径（full.zyebsn）。
     */
    public static String getFullEbsnPath(int bookId) {
        // Lives in the same book directory as the chapter files, e.g. book 42 gives
        // <ebsnDir>42/full.zyebsn.
        return PATH.getEbsnDir() + bookId + "/full.zyebsn";
    }

    /**
     * 构建 DRM 请求参数（book_id/dev_id/type）。
     *
     * @param withType 为 true 时 type 取书籍的 DRM 类型，否则为 0。
     */
    public static Map<String, String> buildDrmParams(int bookId, boolean withType) {
        Map<String, String> drmParams = new HashMap<>();
        drmParams.put(BOOK_ID, String.valueOf(bookId));
        // The device id is URL-encoded, while the book id goes in as plain digits.
        drmParams.put(DEV_ID, Util.urlEncode(DeviceInfor.getDeviceId()));
        drmParams.put(TYPE, String.valueOf(withType ? DRMHelper.getDrmMsgType(bookId) : 0));
        return drmParams;
    }

    /**
     * 章节 .zyesn 文件路径。
     */
    public static String getChapterEsnPath(int bookId, int chapterId) {
        // Book and chapter are joined by an underscore, e.g. 42 and 7 give <esnDir>42_7.zyesn.
        return PATH.getEsnDir() + bookId + "_" + chapterId + ".zyesn";
    }

    /**
     * 章节 DRM 文件路径（.zyebsn）。
     */
    public static String getChapterEbsnPath(int bookId, int chapterId) {
        // E.g. book 42 and chapter 7 give <ebsnDir>42/7.zyebsn.
        return PATH.getEbsnDir() + bookId + "/" + chapterId + ".zyebsn";
    }

    /**
     * 构建章节级 DRM 请求参数（book_id/chapter_id/dev_id）。
     */
    public static Map<String, String> buildChapterParams(int bookId, int chapterId) {
        Map<String, String> drmParams = new HashMap<>();
        drmParams.put(BOOK_ID, String.valueOf(bookId));
        drmParams.put(CHAPTER_ID, String.valueOf(chapterId));
        drmParams.put(DEV_ID, Util.urlEncode(DeviceInfor.getDeviceId()));
        return drmParams;
    }

    /**
     * 根据 bookId 创建章节 DRM 存放目录（存在则跳过）。
     */
    public static void ensureBookDir(int bookId) {
        String bookDir = getBookEbsnDir(bookId);
        if (!FILE.isExist(bookDir)) {
            FILE.createDir(bookDir);
        }
    }
}
