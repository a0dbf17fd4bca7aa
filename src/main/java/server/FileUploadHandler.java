/*
 * Handles an addBook multipart upload on a raw socket connection. It reads part-header lines one
 * character at a time from the session reader, up to the blank line after a Content-Type line, and
 * takes the file name from the second Content-Disposition line. It then copies a computed number
 * of body bytes from the session input stream into a .tmp file in the wifi books folder. If the
 * count matches exactly, the file is renamed, analyzed and announced to the app, and a JSON 200
 * reply is written. Otherwise a JSON 500 reply is sent.
 */
package server;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import app.filebrowser.ui.BookAnalyzer;
import app.book.BookFile;
import app.office.WpsOpener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class FileUploadHandler implements UriHandler {

    public static final String  TAG = "FileUploadHandler";

    @Override
    public boolean matches(String uri) {
       // The marker may appear anywhere in the URI, not only at the start of the query.
       return uri.contains("?action=addBook");
    }

    @Override
    public void handle(String uri, SocketSession session) throws Exception {
        // Content-Length is matched case-insensitively. If it is absent it stays 0, and if it
        // repeats the last entry wins.
        Iterator<Map.Entry<String, String>> iterator=session.getRequest().getEntries().iterator();
        int contentLength=0;
        while (iterator.hasNext()){
            Map.Entry<String,String> entry=iterator.next();
            if(entry.getKey().equalsIgnoreCase("Content-Length")){
                contentLength=Integer.parseInt(entry.getValue());
            }
        }

        ArrayList<String> tmp2 = new ArrayList<String>();
        int headerLen = 0;
        Reader reader = session.getReader();
        boolean enter = false;
        boolean isNeedBreak = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i = -1;
        String lastTmp = "";
        // Each character is counted in headerLen and buffered as its low byte. The size
        // calculation below treats this count as the number of bytes already consumed.
        while ((i = reader.read()) != -1) {
            headerLen = headerLen + 1;
            baos.write((byte) (i & 0xff));

            if (i == '\r') {
                enter = true;
                continue;
            } else if (i == '\n') {
                if (enter) {
                    byte bytes[] = baos.toByteArray();
                    baos = new ByteArrayOutputStream();
                    String str = new String(bytes);
                    // Drops the trailing CR LF. Blank lines are not stored, and a blank line
                    // directly after a Content-Type line ends the header scan.
                    String tmp = str.substring(0, str.length() - 2);
                    if (TextUtils.isEmpty(tmp)) {
                        if (!TextUtils.isEmpty(lastTmp) && lastTmp.startsWith("Content-Type")) {
                            isNeedBreak = true;
                        }
                    } else {
                        LOG.E("devTest", "tmp2:" + tmp);
                        tmp2.add(tmp);
                    }
                    LOG.I("devTest", "lastTmp:" + tmp);
                    lastTmp = tmp;
                }
                // An LF without a preceding CR is not treated as a line break and stays in the
                // buffer as part of the next line.
                enter = false;
            } else {
                enter = false;
            }

            if (isNeedBreak) {
                break;
            }
        }

        String dispositionString="";
        // The first Content-Disposition line is skipped (c becomes 1) and the second one is kept.
        for(int j=0,c=0;j<tmp2.size();j++){
            if(tmp2.get(j).startsWith("Content-Disposition")){
                if(c!=0){
                    dispositionString=tmp2.get(j);
                    break;
                }
                c++;
            }
        }

        // Takes the text between filename=" (10 characters) and the final closing quote. For
        // example ...; filename="a.txt" gives a.txt.
        String fileName=dispositionString.substring(dispositionString.indexOf("filename=\"")+10,dispositionString.length()-1);
        // keep only the last path segment so the upload stays inside the wifi folder
        fileName=new File(fileName).getName();
        LOG.I("devTest","upload fileName:"+fileName);

        String path=PATH.getBooksWifiDir()+fileName;

        int bufferSize = 10240;
        byte[] buffer = new byte[bufferSize];
        String endString = "\r\n";
        // Rebuilds the trailer expected after the file bytes so its length can be subtracted. It
        // uses the first stored line as the boundary, then a second form part, then the closing
        // boundary.
        String returnString = tmp2.get(0) + endString
                + "Content-Disposition: form-data; name=\"Upload\"" + endString
                + endString + "Submit Query" + tmp2.get(0) + "--";
        // File size = Content-Length minus the header characters read, minus the trailer, minus
        // the CR LF ending the file data. For example 1000 - 150 - 120 - 2 = 728.
        int size = contentLength - headerLen - returnString.getBytes().length - endString.getBytes().length;
        // The first read is capped at size so that a small file does not pull trailer bytes into
        // the temp file.
        if (bufferSize > size) {
            bufferSize = size;
        }

        // Any temp file left from an earlier attempt is deleted before writing.
        File tmpFile = new File(path+".tmp");
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        int len = 0;
        int total = 0;

        InputStream is=session.getInput();
        is = new BufferedInputStream(is);
        OutputStream bos = new FileOutputStream(path + ".tmp");
        try {
        // Each read asks for at most the bytes still owed, so total stops at size unless the
        // stream ends first.
        while ((len = is.read(buffer, 0, bufferSize)) != -1) {

            total += len;
            bos.write(buffer, 0, len);

            if (total >= size) {
                break;
            }

            bufferSize = size - total;

            if (bufferSize > buffer.length) {
                bufferSize = buffer.length;
            }
        }
        } catch (Exception e) {
            try {
                bos.close();
            } catch (Exception ignored) {
            }
            throw e;
        }

        String html="";
        try {
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an exact byte count publishes the file. A short read leaves the .tmp file in place
        // and answers 500.
        if (total == size) {
            FILE.rename(path+".tmp",path);
            notifyUploaded(path);
            LOG.I("devTest","upload success");
            html+="HTTP/1.1 200 OK"+"\r\n";
            html+="Accept-Ranges:none"+"\r\n";
            html+="Connection:close"+"\r\n";
            html+="Content-Type:application/json"+"\r\n";
            html+="Server: liteserver 1.0"+"\r\n";
            html+="Accept-Ranges:none"+"\r\n";
            JSONObject jsonObject;
            String bodyHtml="";
            try {
                jsonObject=new JSONObject();
                jsonObject.put("code",0);
                jsonObject.put("msg","upload success");
                bodyHtml=jsonObject.toString();
            }catch (Exception e){
            }
            html+="Content-Length:"+bodyHtml.getBytes().length+"\r\n";
            html+="\r\n";
            html+=bodyHtml;

            // Reports one upload event by extension, checked in this order. Office files are
            // recognized by WpsOpener, and everything else is reported as others.
            if (fileName.endsWith(".pdf")) {//add ga
                BEvent.gaEvent(TAG, "button_press", "load_wifi_pdf", null);
            } else if (fileName.endsWith(".epub")) {
                BEvent.gaEvent(TAG, "button_press", "load_wifi_epub", null);
            } else if (fileName.endsWith(".txt")) {
                BEvent.gaEvent(TAG, "button_press", "load_wifi_txt", null);
            } else if (fileName.endsWith(".chm")) {
                BEvent.gaEvent(TAG, "button_press", "load_wifi_chm", null);
            } else if (fileName.endsWith(".umd")) {
                BEvent.gaEvent(TAG, "button_press", "load_wifi_umd", null);
            } else if (fileName.endsWith(".mobi")) {
                BEvent.gaEvent(TAG, "button_press", "load_wifi_mobi", null);
            } else if (WpsOpener.isOfficeFile(fileName)) {
                BEvent.gaEvent(TAG, "button_press", "load_wifi_office", null);
            } else {
                BEvent.gaEvent(TAG, "button_press", "load_wifi_others", null);
            }

        } else {
            LOG.I("devTest","upload failed");
            html+="HTTP/1.1 500 error"+"\r\n";
            html+="Accept-Ranges:none"+"\r\n";
            html+="Connection:close"+"\r\n";
            html+="Server: liteserver 1.0"+"\r\n";
            html+="Content-Type:application/json"+"\r\n";
            html+="Accept-Ranges:none"+"\r\n";
            JSONObject jsonObject;
            String bodyHtml="";
            try {
                jsonObject=new JSONObject();
                jsonObject.put("code",1);
                jsonObject.put("msg","length error");
                bodyHtml=jsonObject.toString();
            }catch (Exception e){
            }
            html+="Content-Length:"+bodyHtml.getBytes().length+"\r\n";
            html+="\r\n";
            html+=bodyHtml;
        }

        try{
            LOG.I("devTest","response:"+html);
            // Failures while writing the reply are printed and not passed on.
            session.getOutput().write(html.getBytes());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Marks the renamed file as loaded, runs BookAnalyzer on it, then posts message code 213
     * carrying the analyzed title through APP.sendMessage.
     */
    private void notifyUploaded(String path){
        BookAnalyzer analyzer = new BookAnalyzer( );
        BookFile file=new BookFile(new File(path));
        file.loaded=true;
        analyzer.analyzeBook(file,true,false);
        Message msg = new Message();
        msg.what = 213;
        msg.obj=file.title;
        APP.sendMessage(msg);
    }
}
