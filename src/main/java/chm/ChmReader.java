/*
 * Reads a CHM archive through a RandomAccessFile and lists, copies or extracts its entries. open
 * parses the file header, the directory header and each PMGL listing block into ChmEntry objects:
 * the four MSCompressed control entries go into fields, entries whose isHtml() holds go into
 * metaEntries, and the rest go into entries. Entries in section 0 are copied raw from the content
 * area. Other entries are rebuilt block by block through loadBlock and the shared LzxDecoder2,
 * whose current frame index and output let back-to-back reads skip re-decoding. reset must run
 * before open, and open must succeed before any read, write or extract call.
 */
package chm;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public final class ChmReader {

	/**
	 * These four paths name the entries that open keeps in fields instead of adding to either
	 * list.
	 */
	public static final String RESET_TABLE_PATH = "::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable";
	public static final String CONTENT_PATH = "::DataSpace/Storage/MSCompressed/Content";
	public static final String SPAN_INFO_PATH = "::DataSpace/Storage/MSCompressed/SpanInfo";
	public static final String CONTROL_DATA_PATH = "::DataSpace/Storage/MSCompressed/ControlData";

	/**
	 * metaEntries takes entries whose isHtml() holds; entries takes every other ordinary entry.
	 */
	public ArrayList<ChmEntry> metaEntries;
	public ArrayList<ChmEntry> entries;

	public ChmHeader header;
	public ItspHeader directoryHeader;

	public ChmEntry spanInfoEntry;
	public ChmEntry resetTableEntry;
	public ChmEntry contentEntry;
	public ChmEntry controlDataEntry;
	/**
	 * This is the last entry in entries whose isTocFile() holds, or null when there is none.
	 */
	public ChmEntry mainEntry;

	/**
	 * stopped is checked by the loops in open, listChapters and listChildren. ready is set only at
	 * the end of a successful open and is cleared by reset and close.
	 */
	public boolean stopped;
	public boolean ready;

	public String filePath;
	public String rootPath;
	public String basePath;
	public String defaultPage;

	public RandomAccessFile file;
	/**
	 * resetTable is read from the ControlData entry; its frameCount sets where decoding restarts
	 * and its windowBits sizes the decoder. blockIndex is read from the ResetTable entry; its
	 * tableOffset serves as the uncompressed block size and its resetTable array holds the
	 * compressed block offsets.
	 */
	public LzxcHeader resetTable;
	public LzxcResetTable blockIndex;
	public LzxDecoder2 decompressor;
	/**
	 * blockBuffer is shared by every loadBlock call and is replaced only when a block needs more
	 * room.
	 */
	public byte[] blockBuffer;

	/**
	 * writeChunk flips inQuotes on each double quote, and writeHtmlEntry sets it to true before
	 * each entry.
	 */
	public boolean inQuotes;

	/**
	 * Reads /#SYSTEM as raw bytes without decompression, as a run of records: a 2-byte
	 * little-endian code, a 2-byte length, then that many bytes. It returns the first code-2
	 * record whose length is 1 to 1023, decoded with the archive encoding. For example, the bytes
	 * 02 00 0A 00 followed by ten bytes return those ten bytes as text.
	 */
	private String readDefaultPage() throws IOException {
		int size = entries.size();
		for (int i = 0; i < size; ++i) {
			ChmEntry entry = entries.get(i);
			if (entry.path.equals("/#SYSTEM")) {
				file.seek(header.contentOffset + entry.offset);
				int remaining = entry.size;
				byte[] data = new byte[remaining];
				file.read(data);
				int index = 0;
				int code;
				int len;
				while (remaining > 0) {
					code = ByteUtils.readShortLE(data, index);
					index += 2;
					len = ByteUtils.readShortLE(data, index);
					index += 2;
					if (code == 2 && len < 1024 && len > 0) {
						return new String(data, index, len, getEncoding())
								.trim();
					}
					// Each record takes its payload length plus the four header bytes.
					remaining -= len + 4;
					index += len;
				}
			}
		}

		return null;
	}

	public boolean hasMainEntry() {
		return (mainEntry != null);
	}

	public int getBasePathLength() {
		return basePath.length();
	}

	/**
	 * Searches entries first and then metaEntries, so a match in entries wins over one in
	 * metaEntries.
	 */
	public ChmEntry findEntry(String objPath) {
		for (int i = 0; i < entries.size(); ++i) {
			ChmEntry obj = entries.get(i);
			if (obj.isRootFile() && obj.matchesPath(objPath)) {
				return obj;
			}
		}

		for (int i = 0; i < metaEntries.size(); ++i) {
			ChmEntry obj = metaEntries.get(i);
			if (obj.isRootFile() && obj.matchesPath(objPath)) {
				return obj;
			}
		}

		return null;
	}

	public String getFilePath() {
		return filePath;
	}

	public ChmEntry getMainEntry() {
		return mainEntry;
	}

	/**
	 * Needs an exact path match on a root file; otherwise it logs the path and returns null.
	 */
	public byte[][] getFileChunks(String path) {
		for (int i = 0; i < entries.size(); ++i) {
			ChmEntry entry = entries.get(i);
			if (path.equals(entry.path) && entry.isRootFile())
				return readEntryChunks(entry);
		}

		for (int i = 0; i < metaEntries.size(); ++i) {
			ChmEntry entry = metaEntries.get(i);
			if (path.equals(entry.path) && entry.isRootFile())
				return readEntryChunks(entry);
		}

		ErrorLog.getInstance().set(1, "Chm", "getFile",
				"Not found file path:" + path);

		return null;
	}

	/**
	 * Call only when hasMainEntry is true, because the path is read from mainEntry.
	 */
	public String getMainEntryPath() {
		return basePath + "/" + mainEntry.path;
	}

	// joins the given path to the base path to give the full path on the file
	// system
	public String toFullPath(String entryPath) {
		// With basePath "/sd/h", "a/b.htm" becomes "/sd/h/a/b.htm" and "/a.htm" becomes
		// "/sd/h/a.htm".
		if (entryPath != null && entryPath.length() > 0
				&& entryPath.charAt(0) != '/') {
			return basePath + "/" + entryPath;
		}

		return basePath + entryPath;
	}

	// tells whether the given path lies inside the base path on the file
	// system
	private boolean isWithinBasePath(String fullPath) throws IOException {
		// Canonical paths resolve ".." and symbolic links before the comparison. The trailing
		// separator keeps "/sd/h2/x" from counting as inside "/sd/h".
		String base = new File(basePath).getCanonicalPath();
		String target = new File(fullPath).getCanonicalPath();
		return target.equals(base)
				|| target.startsWith(base.endsWith(File.separator) ? base
						: base + File.separator);
	}

	public boolean isCurrentFile(String path) {
		return ready && filePath.equals(path);
	}

	public boolean isReady() {
		return ready;
	}

	public boolean isStopped() {
		return stopped;
	}

	public void stop() {
		stopped = true;
	}

	/**
	 * A default page read from /#SYSTEM takes priority; otherwise the first meta entry path that
	 * is not blank and not "/" is used.
	 */
	public String getDefaultPage() {
		if (defaultPage != null) {

			return defaultPage;
		}

		// otherwise fall back to the first non-empty meta entry path
		String check;
		for (int i = 0; i < metaEntries.size(); ++i) {
			ChmEntry entry = metaEntries.get(i);
			if (entry.path != null && entry.path.length() > 0) {
				check = entry.path.trim();
				if (check.length() > 0 && !check.equals("/")) {

					return check;
				}
			}
		}

		return null;
	}

	/**
	 * Builds an MD5 of filePath's bytes in the platform default charset. Each byte is formatted
	 * with %x without zero padding, so 0x0a gives "a". Returns "" when filePath is null or MD5 is
	 * unavailable.
	 */
	public String computePathHash() {
		if (filePath != null) {
			MessageDigest md;
			try {
				md = java.security.MessageDigest.getInstance("MD5");
				md.update(filePath.getBytes());
				byte[] digest = md.digest();
				StringBuilder hexString = new StringBuilder(2 * digest.length);
				for (int i = 0; i < digest.length; ++i) {
					hexString.append(String.format("%x", digest[i]));
				}
				return hexString.toString();
			} catch (NoSuchAlgorithmException e) {
			}
		}
		return "";
	}

	/**
	 * Existing lists and helper objects are cleared or kept rather than replaced.
	 */
	public void reset(String path, String rootpath) {
		filePath = path;
		rootPath = rootpath;

		if (metaEntries == null) {
			metaEntries = new ArrayList<ChmEntry>();
		} else {
			metaEntries.clear();
		}

		if (entries == null) {
			entries = new ArrayList<ChmEntry>();
		} else {
			entries.clear();
		}

		if (header == null) {
			header = new ChmHeader();
		}

		if (directoryHeader == null) {
			directoryHeader = new ItspHeader();
		}

		if (resetTable == null) {
			resetTable = new LzxcHeader();
		}

		if (blockIndex == null) {
			blockIndex = new LzxcResetTable();
		}

		if (decompressor == null) {
			decompressor = new LzxDecoder2();
		}

		// rootPath is made to end with '/': an empty value becomes "/", and "/sdcard/chm" becomes
		// "/sdcard/chm/".
		int len = rootPath.length();
		if (len <= 0) {
			rootPath = "/";
		} else if (rootPath.charAt(len - 1) != '/') {
			rootPath = rootPath + "/";
		}

		mainEntry = null;
		// computePathHash reads filePath, so filePath must be set before this line.
		basePath = rootPath + computePathHash();
		stopped = false;
		ready = false;
	}

	public String getBasePath() {
		return basePath;
	}

	public String getEncoding() {
		return header.encoding;
	}

	/**
	 * An entry matches when its path equals objPath or equals "/" followed by objPath. If the
	 * given size equals the entry size, the file counts as already extracted and nothing is
	 * written. The base-path check applies only when the target is derived from the entry path.
	 */
	public boolean extractFile(String objPath, long size, String dstFile)
			throws IOException {

		for (int i = 0; i < entries.size(); ++i) {
			ChmEntry entry = entries.get(i);
			int idx = entry.path.indexOf(objPath);
			if ((idx == 0 || (idx == 1 && entry.path.charAt(0) == '/'))
					&& idx + objPath.length() == entry.path.length()) {
				if (size == entry.size) {
					return true;
				}
				if (dstFile == null) {
					dstFile = toFullPath(entry.path);
					if (!isWithinBasePath(dstFile))
						return false;
				}
				File testFile = new File(ByteUtils.parentPath(dstFile));
				if (!testFile.exists())
					testFile.mkdirs();

				FileOutputStream extractedFile = new FileOutputStream(dstFile);
				boolean retVal;
				try {
					retVal = writeEntryData(new BufferedOutputStream(
							extractedFile), entry);
				} finally {
					extractedFile.close();
				}
				return retVal;
			}
		}

		return false;
	}

	/**
	 * Writes each root file in entries whose target stays under basePath. No directories are
	 * created here, and the method returns true unless an IOException propagates.
	 */
	public boolean extractAll() throws IOException {
		ChmEntry entry;
		for (int i = 0; i < entries.size(); ++i) {
			entry = entries.get(i);
			if (entry.isRootFile()
					&& isWithinBasePath(toFullPath(entry.path))) {
				FileOutputStream extractedFile = new FileOutputStream(
						toFullPath(entry.path));
				try {
					writeEntryData(new BufferedOutputStream(extractedFile), entry);
				} finally {
					extractedFile.close();
				}
			}
		}

		return true;
	}

	/**
	 * Section-0 entries are copied raw. Others span blocks of chunkSize uncompressed bytes. For
	 * example, with chunkSize 32768, offset 40000 and size 30000, startChunk is 1, endChunk is 2,
	 * startOffset is 7232 and endOffset is 4464. The method then writes 25536 bytes from block 1
	 * and 4464 bytes from block 2.
	 */
	public boolean writeEntryData(OutputStream out, ChmEntry entry)
			throws IOException {
		if (entry.sectionId == 0) {
			byte[] data = new byte[entry.size];
			file.seek(header.contentOffset + entry.offset);
			file.read(data, 0, entry.size);
			out.write(data);
			out.flush();
			return true;
		}

		long chunkSize = blockIndex.tableOffset;
		int startChunk = (int) (entry.offset / chunkSize);
		int endChunk = (int) ((entry.offset + entry.size) / chunkSize);
		int startOffset = (int) (entry.offset % chunkSize);
		int endOffset = (int) ((entry.offset + entry.size) % chunkSize);
		// frameStart is the first block of the reset frame that holds startChunk.
		int frameStart = startChunk - (startChunk % resetTable.frameCount);

		int i = 0;
		// If the decoder already holds startChunk, its output is written directly and decoding
		// begins with the next block.
		if (startChunk == decompressor.getFrameIndex()) {
			int length = startChunk != endChunk ? (int) (chunkSize - startOffset)
					: endOffset - startOffset;
			out.write(decompressor.getOutput(), startOffset, length);
			++i;
		} else if (startChunk != decompressor.getFrameIndex() + 1) {
			decompressor.reset(frameStart);

			int len = startChunk - frameStart;
			for (int n = 0; n < len; ++n) {
				loadBlock(frameStart + n);
				if (!decompressor.decompress(frameStart + n, blockBuffer,
						(int) chunkSize))
					return false;
			}
		}

		for (; i <= endChunk - startChunk; ++i) {
			// The decoder is reset at every frame boundary before the block is decoded.
			int mod = (i + startChunk) % resetTable.frameCount;

			if (mod == 0) {
				decompressor.reset(i + startChunk);
			}

			loadBlock(i + startChunk);

			if (!decompressor.decompress(i + startChunk, blockBuffer,
					(int) chunkSize))
				return false;

			// The first block gives its tail from startOffset, the last gives its head up to
			// endOffset, and the middle blocks are written whole. When the entry ends exactly on a
			// block boundary, the last block is still decoded but adds zero bytes.
			if (i == 0) {
				int length = startChunk == endChunk ? endOffset - startOffset
						: (int) (chunkSize - startOffset);
				out.write(decompressor.getOutput(), startOffset, length);
			} else if (i == endChunk - startChunk) {
				out.write(decompressor.getOutput(), 0, endOffset);
			} else {
				out.write(decompressor.getOutput(), 0,
						decompressor.getOutput().length);
			}
		}
		out.flush();

		return true;
	}

	/**
	 * Works like extractAll, but over metaEntries.
	 */
	public boolean extractMetaFiles() throws IOException {
		ChmEntry entry;
		for (int i = 0; i < metaEntries.size(); ++i) {
			entry = metaEntries.get(i);
			if (entry.isRootFile()
					&& isWithinBasePath(toFullPath(entry.path))) {
				FileOutputStream extractedFile = new FileOutputStream(
						toFullPath(entry.path));
				try {
					writeEntryData(new BufferedOutputStream(extractedFile), entry);
				} finally {
					extractedFile.close();
				}
			}
		}

		return true;
	}

	/**
	 * Follows the same block walk as writeEntryData, but sends decompressed data through
	 * writeChunk. lastLineCut carries whether the previous piece ended in '>' across block
	 * boundaries. Section-0 entries are written unchanged.
	 */
	public boolean writeHtmlEntry(OutputStream out, ChmEntry entry)
			throws IOException {
		inQuotes = true;
		if (entry.sectionId == 0) {
			byte[] data = new byte[entry.size];
			file.seek(header.contentOffset + entry.offset);
			file.read(data, 0, entry.size);
			out.write(data);
			out.flush();
			return true;
		}

		boolean lastLineCut = false;
		long chunkSize = blockIndex.tableOffset;
		int startChunk = (int) (entry.offset / chunkSize);
		int endChunk = (int) ((entry.offset + entry.size) / chunkSize);
		int startOffset = (int) (entry.offset % chunkSize);
		int endOffset = (int) ((entry.offset + entry.size) % chunkSize);
		int frameStart = startChunk - (startChunk % resetTable.frameCount);

		int i = 0;
		if (startChunk == decompressor.getFrameIndex()) {
			int length = startChunk != endChunk ? (int) (chunkSize - startOffset)
					: endOffset - startOffset;
			lastLineCut = writeChunk(out, decompressor.getOutput(),
					startOffset, length, false);
			++i;
		} else if (startChunk != decompressor.getFrameIndex() + 1) {
			decompressor.reset(frameStart);

			int len = startChunk - frameStart;
			for (int n = 0; n < len; ++n) {
				loadBlock(frameStart + n);
				if (!decompressor.decompress(frameStart + n, blockBuffer,
						(int) chunkSize))
					return false;
			}
		}

		for (; i <= endChunk - startChunk; ++i) {
			int mod = (i + startChunk) % resetTable.frameCount;

			if (mod == 0) {
				decompressor.reset(i + startChunk);
			}

			loadBlock(i + startChunk);

			if (!decompressor.decompress(i + startChunk, blockBuffer,
					(int) chunkSize))
				return false;

			if (i == 0) {
				int length = startChunk == endChunk ? endOffset - startOffset
						: (int) (chunkSize - startOffset);
				lastLineCut = writeChunk(out, decompressor.getOutput(),
						startOffset, length, lastLineCut);
			} else if (i == endChunk - startChunk) {
				lastLineCut = writeChunk(out, decompressor.getOutput(), 0,
						endOffset, lastLineCut);
			} else {
				lastLineCut = writeChunk(out, decompressor.getOutput(), 0,
						decompressor.getOutput().length, lastLineCut);
			}
		}
		out.flush();

		return true;
	}

	public boolean open(boolean createMetaDirs) throws FileNotFoundException,
			IOException, UnsupportedEncodingException {
		// Any file left open by a previous call is closed before the new one is opened.
		close();

		file = new RandomAccessFile(filePath, "r");
		if (!header.read(file))
			return false;

		file.seek(header.directoryOffset);

		if (!directoryHeader.read(file))
			return false;

		PmglHeader pmgl = new PmglHeader();
		byte[] pmglTag = new byte[4];

		// directoryHeader.dataOffset is treated as the size of each listing block. A block without
		// the PMGL tag is skipped by that size minus the four tag bytes already read.
		int entriesLen = directoryHeader.dataOffset - 20;
		byte[] directory = new byte[entriesLen];
		int idx;
		for (int i = 0; i < directoryHeader.blockCount && !stopped; ++i) {
			file.read(pmglTag, 0, 4);
			if (pmglTag[0] == 'P' && pmglTag[1] == 'M' && pmglTag[2] == 'G'
					&& pmglTag[3] == 'L') {
				if (!pmgl.read(file))
					return false;

				file.read(directory, 0, entriesLen);
				idx = 0;
				// Parsing stops before the last pmgl.length bytes of the region, or as soon as
				// stop() is called. parseEntry returns the index just past the entry it read.
				while (!stopped
						&& idx < directoryHeader.dataOffset - pmgl.length
								- 20) {
					ChmEntry obj = new ChmEntry();
					idx = obj.parseEntry(directory, idx, header.encoding);

					if (obj.path.equals(SPAN_INFO_PATH))
						spanInfoEntry = obj;
					else if (obj.path.equals(RESET_TABLE_PATH))
						resetTableEntry = obj;
					else if (obj.path.equals(CONTENT_PATH))
						contentEntry = obj;
					else if (obj.path.equals(CONTROL_DATA_PATH))
						controlDataEntry = obj;
					else if (obj.isHtml())
						metaEntries.add(obj);
					else {
						if (obj.isTocFile())
							mainEntry = obj;
						entries.add(obj);
					}

					// With createMetaDirs set, a directory under basePath is created for each root
					// entry, which later extractions write into.
					if (createMetaDirs && obj.isRootEntry()
							&& isWithinBasePath(basePath + obj.path)) {
						File pathObj = new File(basePath + obj.path);
						if (!pathObj.exists())
							pathObj.mkdirs();
					}
				}
			} else
				file.skipBytes(directoryHeader.dataOffset - 4);
		}

		defaultPage = readDefaultPage();
		if (defaultPage != null) {
			defaultPage = defaultPage.trim();
		}
		// These reads need the ResetTable and ControlData entries to have been found in the
		// directory.
		file.seek(header.contentOffset + resetTableEntry.offset);
		if (!blockIndex.read(file, resetTableEntry.size))
			return false;

		file.seek(header.contentOffset + controlDataEntry.offset);
		if (!resetTable.read(file))
			return false;

		// The decoder is sized from the control data before ready is set, so no decompression
		// happens before this point.
		decompressor.init(resetTable.windowBits());

		ready = true;

		return true;
	}

	/**
	 * Returns one byte array per block the entry touches, or a single array for a section-0 entry.
	 * Returns null after an IOException in section 0 or when decompression fails.
	 */
	public byte[][] readEntryChunks(ChmEntry entry) {
		byte[][] data;
		byte[] chunk;
		if (entry.sectionId == 0) {
			data = new byte[][] { new byte[entry.size] };
			try {
				file.seek(header.contentOffset + entry.offset);
				file.read(data[0], 0, entry.size);
				System.out.println(data.toString());
				return data;
			} catch (IOException e) {
				ErrorLog.getInstance().set(1, "Chm", "getObject",
						e.getLocalizedMessage());
			}
			return null;
		}

		long chunkSize = blockIndex.tableOffset;
		int startChunk = (int) (entry.offset / chunkSize);
		int endChunk = (int) ((entry.offset + entry.size) / chunkSize);
		int startOffset = (int) (entry.offset % chunkSize);
		int endOffset = (int) ((entry.offset + entry.size) % chunkSize);
		int frameStart = startChunk - (startChunk % resetTable.frameCount);

		// For example, startChunk 1 and endChunk 2 give two slots.
		data = new byte[endChunk - startChunk + 1][];

		int i = 0;
		if (startChunk == decompressor.getFrameIndex()) {
			int length = startChunk != endChunk ? (int) (chunkSize - startOffset)
					: endOffset - startOffset;
			chunk = new byte[length];
			System.arraycopy(decompressor.getOutput(), startOffset, chunk, 0,
					length);
			data[0] = chunk;
			++i;
		} else {
			if (startChunk != decompressor.getFrameIndex() + 1) {
				decompressor.reset(frameStart);
				for (int j = frameStart; j < startChunk; ++j) {
					chunk = decompressor.getOutput();
					loadBlock(j);
					if (!decompressor.decompress(j, blockBuffer,
							(int) chunkSize))
						return null;
				}
			}
		}

		while (i <= endChunk - startChunk) {
			if ((i + startChunk) % resetTable.frameCount == 0)
				decompressor.reset(i + startChunk);

			chunk = decompressor.getOutput();
			loadBlock(i + startChunk);
			if (!decompressor.decompress(i + startChunk, blockBuffer,
					(int) chunkSize))
				return null;

			if (i == 0) {
				int length = startChunk == endChunk ? endOffset - startOffset
						: (int) (chunkSize - startOffset);
				chunk = new byte[length];
				System.arraycopy(decompressor.getOutput(), startOffset, chunk,
						0, length);
				data[i] = chunk;
			} else if (i == endChunk - startChunk) {
				data[i] = new byte[endOffset];
				System.arraycopy(decompressor.getOutput(), 0, data[i], 0,
						endOffset);
			} else {
				// Middle blocks store the array returned by getOutput without copying it here.
				data[i] = decompressor.getOutput();
			}
			++i;
		}

		return data;
	}

	public void close() throws IOException {
		if (file != null) {
			file.close();
		}
		ready = false;
	}

	public byte[][] readEntry(ChmEntry entry) {
		return readEntryChunks(entry);
	}

	public boolean writeEntry(OutputStream out, ChmEntry objToRead)
			throws IOException {
		return writeEntryData(out, objToRead);
	}

	/**
	 * Chooses the first root file in entries whose path occurs anywhere inside the given path, so
	 * "/book/ch1.htm" matches an entry "/ch1.htm". The meta entries are then checked by the same
	 * substring test, but without the root-file condition.
	 */
	public boolean writeMatchingFile(OutputStream out, String path)
			throws IOException {
		ChmEntry entry;
		for (int i = 0; i < entries.size(); ++i) {
			entry = entries.get(i);
			if (entry.isRootFile()) {
				if (-1 != path.indexOf(entry.path)) {
					return writeEntryData(out, entry);
				}
			}
		}
		for (int i = 0; i < metaEntries.size(); ++i) {
			entry = metaEntries.get(i);
			if (-1 != path.indexOf(entry.path)) {
				return writeEntryData(out, entry);
			}
		}

		ErrorLog.getInstance().set(1, "Chm", "getFile",
				"Not found file path:" + path);

		return false;
	}

	/**
	 * Unlike extractFile, this only checks that the entry path starts with objPath, optionally
	 * after a leading '/'. So "ch1" also matches "/ch1.htm".
	 */
	public boolean extractMetaFile(String objPath, long size, String dstFile)
			throws IOException {

		for (int i = 0; i < metaEntries.size(); ++i) {
			ChmEntry entry = metaEntries.get(i);
			int idx = entry.path.indexOf(objPath);
			if (idx == 0 || (idx == 1 && entry.path.charAt(0) == '/')) {
				if (size == entry.size) {
					return true;
				}
				if (dstFile == null) {
					dstFile = toFullPath(entry.path);
					if (!isWithinBasePath(dstFile))
						return false;
				}
				File testFile = new File(ByteUtils.parentPath(dstFile));
				if (!testFile.exists())
					testFile.mkdirs();

				FileOutputStream extractedFile = new FileOutputStream(dstFile);
				boolean retVal = writeEntryData(new BufferedOutputStream(
						extractedFile), entry);
				extractedFile.close();
				return retVal;
			}
		}

		return false;
	}

	/**
	 * An existing target file counts as success and is left untouched. The parent directory is
	 * checked again after mkdirs, and the method returns false if it still does not exist.
	 */
	public boolean extractMainEntry(String dstFile) throws IOException {
		if (mainEntry == null)
			return false;

		if (dstFile == null) {
			dstFile = toFullPath(mainEntry.path);
			if (!isWithinBasePath(dstFile))
				return false;
		}

		File testFile = new File(dstFile);
		if (testFile.exists())
			return true;

		testFile = new File(ByteUtils.parentPath(dstFile));
		if (!testFile.exists())
			testFile.mkdirs();
		if (!testFile.exists())
			return false;

		FileOutputStream extractedFile = new FileOutputStream(dstFile);
		boolean retVal;
		try {
			retVal = writeHtmlEntry(
					new BufferedOutputStream(extractedFile), mainEntry);
		} finally {
			extractedFile.close();
		}

		return retVal;
	}

	/**
	 * While inQuotes holds, any '>' not followed by CR or LF has a '\n' inserted after it. The
	 * last byte is never split, because its successor lies in the next piece. For example, "<p>x"
	 * with inQuotes true writes "<p>", then '\n', then "x", and returns false.
	 */
	public boolean writeChunk(OutputStream out, byte[] data, int offset,
			int len, boolean lastLineCut) throws IOException {

		if (len <= 0)
			return lastLineCut;
		// When the previous piece ended in '>', the line break goes here unless this piece starts
		// with CR or LF.
		if (lastLineCut && inQuotes
				&& data[offset] != '\r' && data[offset] != '\n') {
			out.write('\n');
		}
		int limit = len + offset - 1;
		int j = offset;
		boolean lineCut = true;
		int i = offset;
		while (i < limit) {
			if (data[i] == '\"') {
				inQuotes = !inQuotes;
			} else if (inQuotes && data[i] == '>'
					&& data[i + 1] != '\r' && data[i+1] != '\n') {
				out.write(data, j, i - j + 1);
				out.write('\n');
				j = i + 1;
			}
			++i;
		}
		if (j <= limit) {
			out.write(data, j, limit - j + 1);
		}
		// The loop stops before the last byte, so a quote in that byte is counted here.
		if (data[limit] == '\"')
			inQuotes = !inQuotes;

		// Returns true only when the piece ends in '>'.
		return (data[limit] == '>') ? lineCut : false;
	}

	/**
	 * A compressed block runs from its offset in the reset table to the next offset, or to the end
	 * of the content entry for the last block. Any buffer space past a short read is zero-filled.
	 */
	public void loadBlock(int index) {
		long start;
		long len;
		if (index < blockIndex.resetTable.length - 1) {
			start = blockIndex.resetTable[index + 1];
			len = start - blockIndex.resetTable[index];
		} else {
			start = contentEntry.size;
			len = start - blockIndex.resetTable[index];
		}

		if (blockBuffer == null || blockBuffer.length < len)
			blockBuffer = new byte[(int) len];

		try {
			file.seek(header.contentOffset + contentEntry.offset
					+ blockIndex.resetTable[index]);
			int bytesRead = file.read(blockBuffer, 0, (int) len);
			if (bytesRead > 0 && bytesRead < blockBuffer.length)
				Arrays.fill(blockBuffer, bytesRead, blockBuffer.length,
						(byte) 0);
		} catch (IOException e) {
		}
	}

	/**
	 * Lists each meta entry whose file name is not empty and returns the count.
	 */
	public int listChapters(ArrayList<ChapterItem> list) {
		list.clear();
		ChmEntry obj;
		for (int i = 0; i < metaEntries.size() && !stopped; ++i) {
			obj = metaEntries.get(i);
			if (obj == null || obj.path == null)
				continue;
			obj.path.lastIndexOf('/');
			String str = obj.getFileName();
			if (str != null && str.length() > 0) {
				list.add(new TocEntry(str, obj.path, false));
			}

		}

		return list.size();
	}

	/**
	 * The path is made to end and start with '/'. PARENT is added first unless the path is "/".
	 */
	public int listChildren(ArrayList<ChapterItem> list, String path) {
		list.clear();

		if (path != null) {
			int size = 0;
			size = path.length();
			if (size > 0 && path.charAt(size - 1) != '/') {
				path += "/";
				++size;
			}

			if (!path.equals("/")) { // add parent path
				list.add(TocEntry.PARENT);
			}

			if (path.length() > 0 && path.charAt(0) != '/') {
				path = '/' + path;
				++size;
			}

			ChmEntry obj;
			int idx;
			for (int i = 0; i < entries.size() && !stopped; ++i) {
				obj = entries.get(i);
				if (obj == null || obj.path == null)
					continue;
				idx = obj.path.indexOf(path);
				// Matches entry paths that start with the path, or that start with '/' and then
				// the path.
				if (idx >= 0 && idx <= 1
						&& (idx != 1 || obj.path.charAt(0) == '/')) {
					String str = obj.path.substring(idx + size);// 当前路径下的所有文件
					str = str.trim();
					if (str.length() < 1)
						continue;

					if (obj.isRootEntry() || !obj.isSpecial()) {
						idx = str.indexOf('/');
						int last = str.lastIndexOf('/');
						// Remainders with two or more slashes are deeper entries and are skipped.
						// "a.htm" lists as "a.htm", and "img/" lists as "img".
						if (idx == last) {
							String folderName;
							if (-1 == last)
								folderName = str;
							else {
								if (last < str.length() - 1) {
									folderName = str.substring(last);
								} else {
									folderName = str.substring(0, last);
								}
							}
							if (folderName.length() > 0)
								list.add(new TocEntry(folderName, obj.path, obj
										.isRootEntry()));
						}
					}
				}
			}

			// Matching HTML meta entries are added by file name, with no depth filter.
			for (int i = 0; i < metaEntries.size() && !stopped; ++i) {
				obj = metaEntries.get(i);
				if (obj == null || obj.path == null)
					continue;
				idx = obj.path.indexOf(path);
				if (idx >= 0 && idx <= 1
						&& (idx != 1 || obj.path.charAt(0) == '/')
						&& obj.isHtml()) {
					list.add(new TocEntry(obj.getFileName(), obj.path, false));
				}
			}
		}

		return list.size();
	}

}
