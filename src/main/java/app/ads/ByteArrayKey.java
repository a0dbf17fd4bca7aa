/*
 * Wraps a byte array as a key whose equality, hash and ordering all follow the array contents.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfxx;
import com.google.android.gms.internal.ads.zzgmj;

import java.util.Arrays;

public final class ByteArrayKey implements Comparable {
	public final byte[] data;

	public ByteArrayKey(byte[] data, zzfxx opt) {
		// Because of the copy, later writes to the caller's array cannot change this key's hash or
		// order.
		this.data = Arrays.copyOf(data, data.length);
	}

	@Override
	public final int compareTo(Object other) {
		ByteArrayKey that = (ByteArrayKey) other;
		// Shorter arrays sort first; equal lengths compare by signed byte values
		int lengthDiff = this.data.length - that.data.length;
		if (lengthDiff != 0) {
			return lengthDiff;
		}
		for (int i = 0; i < this.data.length; i++) {
			// Bytes are signed here, so a first byte of -128 against 1 gives -129 and sorts first;
			// arrays of lengths 1 and 2 give -1 before any byte is read.
			int byteDiff = this.data[i] - that.data[i];
			if (byteDiff != 0) {
				return byteDiff;
			}
		}
		return 0;
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof ByteArrayKey)) {
			return false;
		}
		return Arrays.equals(this.data, ((ByteArrayKey) other).data);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(this.data);
	}

	@Override
	public final String toString() {
		return zzgmj.while__4(this.data);
	}
}
