/*
 * Builds a path in the books directory, ending in ".ebk3" when format is "0" and ".epub"
 * otherwise.
 */
package app.bookstore;

import com.torbedor.iReader.app.PATH;

public class BookFilePath {
    public static String buildFilePath(String format, String filePath) {
        if ("0".equalsIgnoreCase(format)) {
            filePath = PATH.getBooksDir() + filePath + ".ebk3";
        } else {
            filePath = PATH.getBooksDir() + filePath + ".epub";
        }
        return filePath;
    }

    public static String buildFilePathForId(int id, String filePath) {
        // The id is passed as the format, so id 0 gives ".ebk3" and any other id ".epub".
        return buildFilePath("" + id, filePath);
    }
}
