/*
 * Parses the 28-byte LZXC control data into size, reset interval and frame count fields. read
 * fetches the bytes from a file, and parseHeader checks the signature, scales the sizes and
 * validates them; windowBits turns windowSize into a bit count.
 */
package chm;

import java.io.IOException;
import java.io.RandomAccessFile;

public class LzxcHeader
{

	public static final String SIGNATURE = "LZXC";

	public static final int HEADER_FIELD_OFFSET = 24;

	public static final int HEADER_SIZE = 28;

	public int version = 0;

	public String signature = "";

	public int sizeUnit = 0;

	public int resetInterval = 0;

	public int windowSize = 0;

	public int chunkSize = 0;

	public int totalLength = 0;

	public int frameCount = 0;

	public boolean read(RandomAccessFile rf)
	{
		byte[] data = new byte[HEADER_SIZE];
		try
		{
			rf.read(data, 0, HEADER_SIZE);
		}
		catch (IOException e)
		{
			ErrorLog.getInstance().set(1, "LZXCControl", "read", e.getLocalizedMessage());
			return false;
		}
		return this.parseHeader(data);
	}

	public boolean parseHeader(byte[] data)
	{
		int pos = 0;

		this.version = ByteUtils.readIntLE(data, pos);

		this.signature = new String(data, pos + 4, 4);
		if (!this.signature.equals(SIGNATURE))
		{
			ErrorLog.getInstance().set(1, "LZXCControl", "read", "signature error:" + this.signature);
			return false;
		}

		this.sizeUnit = ByteUtils.readIntLE(data, pos + 8);
		this.resetInterval = ByteUtils.readIntLE(data, pos + 12);
		this.windowSize = ByteUtils.readIntLE(data, pos + 16);
		this.chunkSize = ByteUtils.readIntLE(data, pos + 20);

		// From version 28 on, the int at offset 24 is read as totalLength; older headers leave it
		// 0.
		if (this.version >= 28)
		{
			this.totalLength = ByteUtils.readIntLE(data, pos + HEADER_FIELD_OFFSET);
		}
		else
		{
			this.totalLength = 0;
		}

		// Size unit 2 counts in 32768-byte units, so a window value of 2 becomes 65536 bytes.
		if (this.sizeUnit == 2)
		{
			this.resetInterval *= 32768;
			this.windowSize *= 32768;
		}

		if ((this.resetInterval == 0) || (this.windowSize == 0))
		{
			ErrorLog.getInstance().set(1, "LZXCControl", "read", "resetInterval or windowSize is 0:" + this.resetInterval + ","
					+ this.windowSize);
			return false;
		}

		// A window of 1 would make windowSize / 2 zero in the divisions below.
		if (this.windowSize == 1)
		{
			ErrorLog.getInstance().set(1, "LZXCControl", "read", "windowSize is 1");
			return false;
		}
		if ((this.resetInterval % (this.windowSize / 2)) != 0)
		{
			ErrorLog.getInstance().set(1, "LZXCControl", "read", "resetInterval%(windowSize/2) is not 0");
		}
		// A non-multiple is only logged, and the division rounds down; resetInterval 65536 and
		// windowSize 65536 give 65536 / 32768 = 2, times chunkSize.
		this.frameCount = (this.resetInterval / (this.windowSize / 2)) * this.chunkSize;

		return true;
	}

	/**
	 * get window bits
	 */
	public int windowBits()
	{
		// Returns the index of the lowest set bit of windowSize, so 65536 gives 16; a zero
		// windowSize shifts bo out to 0 and returns 0.
		int lzbits = 1;
		int bo = 1;
		while ((bo != 0) && (bo & this.windowSize) == 0)
		{
			lzbits++;
			bo <<= 1;
		}

		if (bo == 0)
		{
			return 0;
		}

		return (lzbits - 1);
	}

}
