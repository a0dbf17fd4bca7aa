package chm;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ChmHeader {
    public static final String SIGNATURE = "ITSF";

    public static final int VERSION_2 = 2;
    public static final int VERSION_3 = 3;
    public static final int HEADER_SIZE_V2 = 0x58;
    public static final int HEADER_SIZE_V3 = 0x60;

    // members
    public String 	signature;
    public int		version;
    public int		headerLength;
    public int		timestamp;
    public int		languageId;
    public long		directoryOffset;
    public long		directoryLength;
    public long 	contentOffset;
    public String	encoding = "iso-8859-1"; // Latin-1 Western European

    /**
     * Returns the header length based on the VERSION
     */
    public int getHeaderLength() {
        if (version == VERSION_2)
            return HEADER_SIZE_V2;
        else if (version == VERSION_3)
            return HEADER_SIZE_V3;

        return 0;
    }

    /**
     * Read the header from the file.
     */
    public boolean read(RandomAccessFile file)
            throws IOException
    {
        // read the header into the buffer
        byte[] buffer = new byte[HEADER_SIZE_V2];
        file.read(buffer, 0, HEADER_SIZE_V2);

        // assign the signature
        signature = new String(buffer, 0, 4);

        // check if VALID
        if (!signature.equals(SIGNATURE)) {
            ErrorLog.getInstance().set(1, "ITSF", "read", "signature error:" + signature);
            return false;
        }

        // NOTE: For all these values we must convert over from LITTLE ENDIAN to
        // BIG ENDIAN

        // get the version
        version = ByteUtils.readIntLE(buffer, 4);

        // check that version is valid
        if (version != 2 && version != 3) {
            ErrorLog.getInstance().set(1, "ITSF", "read", "version error:" + version);
            return false;
        }

        // get the header length
        headerLength = (int)ByteUtils.readIntLE(buffer, 8);

        // read in the TIMESTAMP
        timestamp = ByteUtils.readIntLE(buffer, 16);

        // read in the LANGUAGE CODE ID
        languageId = ByteUtils.readIntLE(buffer, 20);

        // set the default file encoding
        encoding = getEncoding();

        // 2.0 header
        directoryOffset = ByteUtils.readLongLE(buffer, 72);
        directoryLength = ByteUtils.readLongLE(buffer, 80);

        // read the 3.0 specific version information
        if (version == 3) {
            // read the next 8 bytes
            file.read(buffer, 0, 8);

            contentOffset = ByteUtils.readLongLE(buffer, 0);
        } else {
            // Use calculation
            contentOffset = directoryOffset + directoryLength;
        }

        return true;
    }

    /**
     * Return's the default file encoding
     */
    public String getEncoding() {
        String encoding;

        switch (languageId) {
            case 1025: 		// arabic
                encoding = "iso-8859-6";
                break;
            case 1032: 		// greek
                encoding = "ISO-8859-7"; 
                break;
            case 1037: 		// hebrew
                encoding = "ISO-8859-8";
                break;
            case 2052: 		// chinese simple
                encoding = "gbk";
                break;
            case 1028:		// chinese traditional
            case 3076:
				encoding = "big5";
                break;
            case 1049: 		// russian
                encoding = "ISO-8859-5";
                break;
            case 1041: 		// japanese
                encoding = "euc-jp";
                break;
            case 1042: 		// korean
                encoding = "euc-kr";
                break;
            case 1055: 		// turkish
                encoding = "ISO-8859-9";
                break;
            case 1029: 		// czech 捷克
                encoding = "ISO-8859-2";
                break;
            default:
                encoding = "iso-8859-1";
        }

        return encoding;
    }
}
