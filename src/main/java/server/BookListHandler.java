/*
 * Serves the book list over the embedded HTTP server. For a matching URI it scans the books
 * directory and keeps regular, non-hidden files whose extension equals one of
 * BookFileFilter.bookExtensions, ignoring case. It then builds a JSON array of {name, size}
 * objects and writes it by hand to the session's output stream as an HTTP/1.1 200 response with a
 * JSON content type. The body is "[]" when nothing matches, and closing the connection is left to
 * HttpServer.
 */
package server;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import app.filebrowser.ui.BookFileFilter;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListHandler implements UriHandler {

    /**
     * This is a substring test, so a URI such as "/?action=getBooksList&t=1" also matches and any
     * path before the query is ignored.
     */
    @Override
    public boolean matches(String uri) {
        // 获取书籍列表接口
        return uri.contains("?action=getBooksList");
    }

    @Override
    public void handle(String uri, SocketSession state) throws Exception {
        String[] fileTmps = new File(PATH.getBooksDir()).list();
        ArrayList<String> subUploadBook = new ArrayList<>();
        String[] extensions = BookFileFilter.bookExtensions;

        for (int i = 0; i < fileTmps.length; ++i) {
            LOG.I("bookTest", "fileTmps[i]:" + fileTmps[i]);
            // Paths are built by plain concatenation, so the books directory string must end with
            // a separator for this to point inside it.
            File file = new File(PATH.getBooksDir() + fileTmps[i]);
            if (file.isFile() && !file.isHidden()) {

                String fileType = FILE.getExt(fileTmps[i]);
                boolean matched = false;
                LOG.I("bookTest", "fileType:" + fileTmps[i]);

                for (int j = 0; j < extensions.length; ++j) {
                    String filter = extensions[j];
                    // The comparison ignores case, so a file named "A.TXT" passes when the list
                    // holds "txt".
                    if (fileType.equalsIgnoreCase(filter)) {
                        matched = true;
                        break;
                    }
                }

                if (matched) {
                    subUploadBook.add(fileTmps[i]);
                }
            }
        }


        // This default body keeps an empty result a valid JSON array.
        byte[] data = "[]".getBytes("utf-8");
        // 提供书籍列表数据
        if (subUploadBook.size() > 0) {

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < subUploadBook.size(); i++) {
                JSONObject jsonObj = new JSONObject();
                String bookName = subUploadBook.get(i);
                LOG.I("bookTest", "bookname:" + bookName);
                // A JSONException is only logged, so an object can still be added holding just its
                // name.
                try {
                    jsonObj.put("name", bookName);
                    jsonObj.put("size", FILE.getSize(PATH.getBooksDir() + subUploadBook.get(i)));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObj);
            }
            LOG.I("bookTest", "booklist json:" + jsonArray.toString());

            try {
                data = jsonArray.toString().getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        // 设置HTTP响应头
        PrintStream printStream = new PrintStream(state.getOutput());

        printStream.print("HTTP/1.1 200 OK\r\n");
        printStream.print("Accept-Ranges:none\r\n");
        printStream.print("Connection:close\r\n");
        // Content-Length is the UTF-8 byte count of the body, not its character count, so names
        // with non-ASCII characters are measured correctly.
        printStream.print("Content-Length:" + ((data == null) ? 0 : data.length) + "\r\n");
        printStream.print("Content-Type:" + "application/json" + "\r\n");
        printStream.print("Server:" + "liteserver" + "\r\n");
        printStream.print("\r\n");

        if (data != null) {
            try {
                printStream.write(data);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }


}
