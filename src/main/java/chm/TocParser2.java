/*
 * Collects table-of-contents entries from an HTML-like document through SAX callbacks.
 * startElement and endElement keep a bit set of which ul, li, object and param elements enclose
 * the parser, plus the ul nesting depth. An object opened inside both a list and an item starts a
 * new TocEntry, a param inside it with a Local attribute sets its trimmed path, and closing the
 * object records the entry with the current depth. parseFile drives the parse, and getItems
 * returns the accumulated list.
 */
package chm;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class TocParser2 extends DefaultHandler2 {

    /**
     * Number of open ul elements; each recorded entry takes it as its level.
     */
    public int depth;
    public TocEntry current;
    public ArrayList<ChapterItem> items;
    /**
     * Bit set of the FLAG_ constants for the elements currently enclosing the parser.
     */
    public int state = 0;

    final public static int FLAG_ITEM = 16;
    final public static int FLAG_LIST = 1;
    final public static int FLAG_OBJECT = 0x0100;
    final public static int FLAG_PARAM = 0x1000;
    /**
     * MASK_OBJECT (0x111) requires list, item and object; MASK_PARAM (0x1111) adds param.
     */
    final public static int MASK_OBJECT = 0x0100 | FLAG_LIST | FLAG_ITEM;
    final public static int MASK_PARAM = 0x1000 | FLAG_OBJECT | FLAG_LIST | FLAG_ITEM;

    final public static String TAG_UL = "ul";
    final public static String TAG_LI = "li";
    final public static String TAG_OBJECT = "object";
    final public static String TAG_PARAM = "param";

    public TocParser2() {
        items = new ArrayList<ChapterItem>();
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Closing a ul ends the current item, and the list flag drops only when the outermost list
        // closes, so nested lists keep it. Because FLAG_ITEM is cleared here, objects later inside
        // the same li are ignored until the next li opens.
        if (TAG_UL.compareToIgnoreCase(localName) == 0) {
            if (this.depth <= 1) {
                this.state &= ~FLAG_LIST;
            }
            this.state &= ~FLAG_ITEM;
            this.depth--;
        } else if (TAG_LI.compareToIgnoreCase(localName) == 0) {
            this.state &= ~FLAG_ITEM;
        } else if (TAG_OBJECT.compareToIgnoreCase(localName) == 0) {
            // The entry is added only if a list and an item are still open when the object closes.
            if ((this.state & MASK_OBJECT) == MASK_OBJECT) {
                this.current.mLevel = this.depth;
                this.items.add(this.current);
            }
            this.state &= ~FLAG_OBJECT;
        } else if (TAG_PARAM.compareToIgnoreCase(localName) == 0) {
            this.state &= ~FLAG_PARAM;
        }
    }


    public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
        if (TAG_UL.compareToIgnoreCase(localName) == 0) {
            this.state |= FLAG_LIST;
            this.depth++;
        } else if (TAG_LI.compareToIgnoreCase(localName) == 0) {
            this.state |= FLAG_ITEM;
        } else if (TAG_OBJECT.compareToIgnoreCase(localName) == 0) {
            this.state |= FLAG_OBJECT;
            if ((this.state & MASK_OBJECT) == MASK_OBJECT) {
                current = new TocEntry();
            }

        } else if (TAG_PARAM.compareToIgnoreCase(localName) == 0) {
            this.state |= FLAG_PARAM;
            if ((this.state & MASK_PARAM) == MASK_PARAM) {
                // Any param carrying a Local attribute sets the path, so a later one overwrites an
                // earlier one.
                if (attrs.getIndex(null, "Local") != -1) {
                    this.current.path = attrs.getValue(null, "Local");
                    String path = this.current.getPath();
                    this.current.path = path == null ? path : path.trim();
                }
            }
        }

    }

    // Every entity resolves to empty input, so no external resource is ever loaded.
    @Override
    public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId) {
        return new InputSource(new StringReader(""));
    }

    /**
     * Parses tocFile with the given encoding, feeding events to this handler. Returns true on
     * success, or prints the error and returns false. Entries are appended to items, which nothing
     * here clears, so repeated calls accumulate.
     */
    public boolean parseFile(String tocFile, String tocEncoding) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(tocFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes the parser supply localName, which the element handlers
            // match against.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            InputSource source = new InputSource(bis);
            source.setEncoding(tocEncoding);
            parser.parse(source, this);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing fis releases the file, since bis only wraps it.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    public ArrayList<ChapterItem> getItems() {
        return items;
    }

}
