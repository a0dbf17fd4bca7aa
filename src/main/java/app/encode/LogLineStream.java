package app.encode;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns written bytes into one log entry per line, tagged with the given type.
 */
public class LogLineStream extends OutputStream {

	public int type;
	public StringBuilder lineBuffer = new StringBuilder();

	public LogLineStream(int type) {
		this.type = type;
	}

	@Override
	public void write(int index) throws IOException {
		// Each byte becomes one char, so only single-byte characters survive intact. The queued
		// line keeps its trailing "\n".
		lineBuffer.append((char) index);
		if (index == '\n') {
			flushLine();
		}
	}

	private void flushLine() {
		try {
			String line = getLine();
			if (!TextUtils.isEmpty(line)) {
				LogEntry entry = new LogEntry(type, getLine());
				LogQueue.getInstance().put(entry);
				// The buffer is cleared only after a successful put.
				clearBuffer();
			}
		} catch (Exception e) {

		}

	}

	public String getLine() {
		return lineBuffer.toString();
	}

	public void clearBuffer() {
		lineBuffer.setLength(0);
	}
}
