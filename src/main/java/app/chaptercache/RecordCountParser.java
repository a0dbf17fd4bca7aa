/*
 * Pulls two integers out of an XML document with SAX: the text of totalRecord goes into
 * totalRecords and the text of vs into vsVersion. startElement and endElement set and clear bits
 * in currentTag, and characters parses text only while the mask equals one of the two values.
 */
package app.chaptercache;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class RecordCountParser extends DefaultHandler2 {
    /**
     * Is 0 outside both elements; totalRecord sets 0x120 (0x100|0x020) and vs sets 0x100, so
     * characters can tell them apart.
     */
    public int currentTag;
    final int TAG_RECORD = 0x100;
    final int TAG_TOTALRECORD = 0x020;
    final int TAG_TOTALRECORD_RECORD = TAG_TOTALRECORD | TAG_RECORD;
    public int totalRecords;
    public int vsVersion;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        switch (currentTag) {
            case TAG_TOTALRECORD_RECORD: {
                String countStr = new String(ch, start, length);
                if (TextUtils.isEmpty(countStr)) {
                    countStr = "0";
                }
                // Empty text counts as 0; text that is not an integer throws NumberFormatException
                // out of the parse.
                totalRecords = Integer.parseInt(countStr);
                break;
            }
            case TAG_RECORD: {
                vsVersion = Integer.parseInt(new String(ch, start, length));
                break;
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (localName.compareTo("totalRecord") == 0) {
            currentTag = currentTag & ~TAG_TOTALRECORD_RECORD;
        } else if (localName.compareTo("vs") == 0) {
            currentTag = currentTag & ~TAG_RECORD;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (localName.compareTo("totalRecord") == 0) {
            currentTag = currentTag | TAG_TOTALRECORD_RECORD;
        } else if (localName.compareTo("vs") == 0) {
            currentTag = currentTag | TAG_RECORD;
        }
    }
}
