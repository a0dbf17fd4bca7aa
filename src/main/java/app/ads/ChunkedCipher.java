/*
 * Turns a byte array into one encoded string. It cuts the data into 255-byte chunks and runs each
 * through encryptChunk into a 256-byte block. The blocks, plus a digest of the whole input, go
 * into a zzaox builder, and the built bytes are passed to zzapb.while__4. Null or empty input
 * instead becomes a single encrypted block made from createRandomBuffer bytes. computeDigest
 * shares one MessageDigest, held in messageDigest, and waits on digestReadyLatch for it after
 * startDigestThread has launched DigestInitializer once.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzaol;
import com.google.android.gms.internal.ads.zzaox;
import com.google.android.gms.internal.ads.zzaoy;
import com.google.android.gms.internal.ads.zzaoz;
import com.google.android.gms.internal.ads.zzapb;
import com.google.android.gms.internal.ads.zzaqf;
import com.google.android.gms.internal.ads.zzgno;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ChunkedCipher {
    public static final int counter = 0;
    public static final Object digestLock = new Object();
    public static boolean threadStarted;
    public static final Object threadLock = new Object();
    /**
     * Starts at one, so await blocks until something counts it down once; after that every await
     * returns at once.
     */
    public static final CountDownLatch digestReadyLatch = new CountDownLatch(1);
    public static MessageDigest messageDigest;

    public static String encodeToString(byte[] data, String key) throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] payload;
        // Null or empty data gives null here, not an empty Vector, so both checks below are
        // needed.
        Vector<byte[]> chunks = splitIntoChunks(data, 255);

        if (chunks == null || chunks.size() == 0) {
            payload = createRandomBuffer(4096).long__3();
            // With useKey true the filler also gets a digest prefix inside encryptChunk.
            payload = encryptChunk(payload, key, true);
        } else {
            zzaox template = zzaoy.boolean__3();

            int count = chunks.size();
            for(int i = 0; i < count; i++) {
                byte[] tmp = encryptChunk(chunks.get(i), key, false);
                // Each encrypted chunk is exactly 256 bytes, the size of output in encryptChunk,
                // so this slice takes it whole.
                template.while__7(zzgno.while__6(tmp, 0, 256));
            }

            // The digest covers the original unsplit data, not the encrypted chunks.
            byte[] hashBytes = computeDigest(data);
            zzgno and = zzgno.c;
            template.double__4(zzgno.while__6(hashBytes, 0, hashBytes.length));
            zzaoy result2 = (zzaoy) template.else__4();
            payload = result2.long__3();
        }

        return zzapb.while__4(payload, true);
    }

    /**
     * Cuts data into 255-byte pieces, the last one holding the remainder, and returns null for
     * null or empty data.
     */
    public static Vector<byte[]> splitIntoChunks(byte[] data, int chunkSize) {
        int len = data == null ? 0 : data.length;
        if (len <= 0) {
            return null;
        } else {
            int paddedLength = len + 255 - 1;
            Vector<byte[]> tmp = new Vector();
            // Ceiling division: for 600 bytes, (600 + 254) / 255 = 3 chunks of 255, 255 and 90
            // bytes.
            int chunkCount = paddedLength / 255;
            int offset = 0;

            for(int i = 0; i < chunkCount; ++i) {
                offset = i * 255;

                try {
                    // The final chunk stops at data.length instead of running past it.
                    int end = data.length - offset > 255 ? offset + 255 : data.length;
                    byte[] chunk = Arrays.copyOfRange(data, offset, end);
                    tmp.add(chunk);
                } catch (IndexOutOfBoundsException e) {
                    return null;
                }
            }

            return tmp;
        }
    }

    /**
     * The flag is checked and set under threadLock, so only one DigestInitializer thread is
     * started however many callers race here.
     */
    public static void startDigestThread() {
        synchronized (threadLock) {
            if (!threadStarted) {
                threadStarted = true;
                (new Thread(new DigestInitializer(null))).start();
            }

        }
    }

    /**
     * Holds digestLock across reset, update and digest, because messageDigest is shared and
     * MessageDigest keeps state between calls.
     */
    public static byte[] computeDigest(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digester;
        byte[] digest;
        synchronized (digestLock) {
            startDigestThread();
            digester = null;

            // Waits up to two seconds for the background thread to supply the digest
            try {
                // A timeout, an interrupt or a null messageDigest all leave digester null and end
                // in the exception below.
                if (digestReadyLatch.await(2L, TimeUnit.SECONDS) && messageDigest != null) {
                    digester = messageDigest;
                }
            } catch (InterruptedException e) {
            }

            if (digester == null) {
                throw new NoSuchAlgorithmException("Cannot compute hash");
            } else {
                // reset clears any state left in the shared digest before this input is hashed.
                digester.reset();
                digester.update(data);
                digest = messageDigest.digest();
            }
        }

        return digest;
    }

    public static void setMessageDigest(MessageDigest digest) {
        messageDigest = digest;
    }

    public static zzaol createRandomBuffer(int size) {
        zzano builder = zzaol.continue__2();
        builder.import__3(4096L);
        zzaol result = (zzaol) builder.else__4();
        return result;
    }

    /**
     * Builds a 256-byte block: a length byte, the data and random padding, optionally prefixed by
     * a digest of that header. The block is run through the first twelve BlockTransform steps of
     * zzaqf, then through zzaoz keyed with up to 32 characters of key.
     */
    public static byte[] encryptChunk(byte[] data, String key, boolean useKey) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        int MAX_SIZE = 255;
        if (useKey == true) {
            // With useKey the header shrinks to 240 bytes, leaving 16 bytes of the 256-byte buffer
            // below for the digest.
            MAX_SIZE -= 16;
        }

        if (data.length > MAX_SIZE) {
            // Oversized input is replaced by createRandomBuffer's bytes, not truncated.
            data = createRandomBuffer(4096).long__3();
        }

        int dataLength = data.length;
        byte[] inputWithHeader;

        // Length byte, then the data, then random padding up to MAX_SIZE
        {
            if (dataLength < MAX_SIZE) {
                byte[] paddingBytes = new byte[MAX_SIZE - dataLength];
                (new SecureRandom()).nextBytes(paddingBytes);
                // Example without key: 100 data bytes give 1 length byte, 100 data bytes and 155
                // random bytes, 256 in all.
                inputWithHeader = ByteBuffer.allocate(MAX_SIZE + 1)
                        .put((byte) dataLength)
                        .put(data)
                        .put(paddingBytes)
                        .array();
            } else {
                // Data exactly MAX_SIZE long needs no padding.
                inputWithHeader = ByteBuffer.allocate(MAX_SIZE + 1)
                        .put((byte) dataLength)
                        .put(data)
                        .array();
            }
        }

        if (useKey) {
            byte[] digestBytes = computeDigest(inputWithHeader);
            digestBytes = ByteBuffer.allocate(256).put(digestBytes).put(inputWithHeader).array();
            inputWithHeader = digestBytes;
        }

        byte[] output = new byte[256];

        zzaqf blockHasher = new zzaqf();

        BlockTransform[] transforms = blockHasher.O1;
        int transformCount = transforms.length;

        // Applies the first twelve zzaqf transforms in order, each given inputWithHeader and
        // output.
        for (int idx = 0; idx < 12; ++idx) {
            BlockTransform step = transforms[idx];
            step.transform(inputWithHeader, output);
        }

        // A null or empty key leaves output as the transforms produced it; longer keys are cut to
        // 32 characters before UTF-8 encoding.
        if (key != null && key.length() > 0) {
            if (key.length() > 32) {
                key = key.substring(0, 32);
            }

            byte[] keyBytes = key.getBytes("UTF-8");

            zzaoz stream = new zzaoz(keyBytes);
            stream.while__4(output);
        }

        return output;
    }
}
