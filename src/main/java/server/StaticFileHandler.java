/*
 * Serves static web files from the app's assets under wifi/. matches strips any query and accepts
 * the root, URIs ending in :10123 or :10123/, and paths ending in .js, .html, .css, .jpg, .png or
 * .swf. handle maps the last path segment to an asset folder by extension and writes the file with
 * a matching Content-Type, or answers 404 when the asset is missing.
 */
package server;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class StaticFileHandler implements UriHandler {

    @Override
    public boolean matches(String uri) {
        LOG.I("devTest","uri:"+uri);
        int index=uri.indexOf("?");
        LOG.I("devTest","index:"+index);
        // The query is stripped only when ? is not the first character. A bare / carrying a query,
        // such as /?action=addBook, is refused, while a plain / matches below.
        if(index>0){
            uri=uri.substring(0,index);
            if(uri.equals("/")){
                return false;
            }
        }
        LOG.I("devTest","uriSub:"+uri);
        return uri.endsWith(":10123")||uri.endsWith(":10123/")||uri.endsWith(".js")||uri.endsWith(".html") || uri.endsWith(".css") || uri.endsWith(".jpg") || uri.endsWith(".png") || uri.endsWith(".swf") || uri.equals("/");

    }

    @Override
    public void handle(String uri, SocketSession session) throws Exception {
        try{
            int index=uri.indexOf("?");
            LOG.I("devTest","index:"+index);
            if(index>0){
                uri=uri.substring(0,index);
            }
            LOG.I("devTest","indexhander uriSub:"+uri);
            OutputStream ua = session.getOutput();
            String fileName="";
            // The site root, with or without a trailing slash after the port, is served as
            // wifi/index.html. uri is reset so the Content-Type check below picks text/html.
            if(uri.endsWith(":10123")||uri.endsWith(":10123/")||uri.equals("/")){
                fileName="wifi/index.html";
                uri="index.html";
            }else{
                // Only the last path segment is kept, so /a/b/app.js is looked up as
                // wifi/js/app.js. A trailing slash leaves the segment empty, and nothing is
                // written.
                uri = uri.substring(uri.lastIndexOf("/") + 1);
                if (TextUtils.isEmpty(uri)) {
                    return;
                }
                // .swf files share the js folder, images go under wifi/i, and an unlisted
                // extension leaves fileName empty.
                if(uri.endsWith(".css")){
                    fileName="wifi/css/"+uri;
                }else if(uri.endsWith(".js")||uri.endsWith(".swf")){
                    fileName="wifi/js/"+uri;
                }else if(uri.endsWith(".html")){
                    fileName="wifi/"+uri;
                }else if(uri.endsWith(".png") || uri.endsWith(".jpg")){
                    fileName="wifi/i/"+uri;
                }
            }


            InputStream is0;
            try{
                // A missing asset gets a 404 reply with Content-Length 0 and no body.
                is0 =APP.getAppContext().getAssets().open(fileName);
            }catch (FileNotFoundException e){
                PrintStream nf=new PrintStream(ua);
                nf.print("HTTP/1.1 404 Not Found" + "\r\n");
                nf.print("Connection:close" + "\r\n");
                nf.print("Content-Length:0" + "\r\n");
                nf.print("\r\n");
                nf.flush();
                return;
            }
            // The whole asset is buffered first so that Content-Length can be sent before the
            // body.
            byte[] bytes = readAll(is0);
            is0.close();

            PrintStream ps=new PrintStream(ua);
            ps.print("HTTP/1.1 200 OK" + "\r\n");
            ps.print("Accept-Ranges:none" + "\r\n");
            ps.print("Connection:close" + "\r\n");
            ps.print("Content-Length:" + bytes.length + "\r\n");
            if(uri.endsWith(".css")){
                ps.print("Content-Type:text/css" + "\r\n");
            }else if(uri.endsWith(".js")){
                ps.print("Content-Type:text/javascript" + "\r\n");
            }else if(uri.endsWith(".html")){
                ps.print("Content-Type:text/html" + "\r\n");
            }else if(uri.endsWith(".png")){
                ps.print("Content-Type:image/png" + "\r\n");
            }else if(uri.endsWith(".jpg")){
                ps.print("Content-Type:image/jpeg" + "\r\n");
            }else if(uri.endsWith(".swf")){
                ps.print("Content-Type:application/x-shockwave-flash" + "\r\n");
            }else{
                ps.print("Content-Type:text/plain" + "\r\n");
            }
            ps.print("Server:liteserver"+"\r\n");
            ps.print("\r\n");
            ps.write(bytes);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static byte[] readAll(InputStream input) throws IOException {
        byte[] buf = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int len;
        // Reading stops as soon as read returns 0 or less, which includes end of stream (-1).
        while((len = input.read(buf)) > 0) {
            baos.write(buf, 0, len);
        }

        byte[] out = baos.toByteArray();
        return out;
    }
}
