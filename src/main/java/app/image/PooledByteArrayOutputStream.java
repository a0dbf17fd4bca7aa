package app.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 一个可调整大小的ByteArrayOutput流，这个流会从ByteArrayBuffer池中取出存储区，这样可以减少新内存的获取次数
 * 。
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * 如果没有提供size来创建这个类的话，这个默认的buffer使用的size
     */
    public static final int DEFAULT_SIZE = 256;

    /** 用于从这中间获取byte[]的缓冲池 */
    public final ByteArrayPool pool;

    /**
     * 使用默认的配置创建一个新的池化的ByteArrayOutputStream，配置中的size是256
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    /**
     * 使用给定的配置创建一个新的池化的ByteArrayOutputStream
     * 
     * @param pool 从这个配置缓冲池获取byte[]
     * @param size 初始化直接获得的大小
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Capacity is at least 256 even when a smaller size is asked for. The pool may hand back a
        // longer array.
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    /** Ensure that the internal byte array is large enough to hold 'len' more bytes. */
    private void ensureCapacity(int len) {
        if (count + len <= buf.length) {
            // There's still room left for the new data -- do nothing.
            return;
        }
        // Ask the pool for a new byte array that is at least
        // twice the required size.
        byte[] newBuf = pool.getBuf((count + len) * 2);
        // Only the first count bytes are valid, so only those are copied before the old array goes
        // back to the pool.
        System.arraycopy(buf, 0, newBuf, 0, count);
        pool.returnBuf(buf);
        buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        // The array returns to the pool here. The stream must not be written to after close.
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        // After close, buf is null, which returnBuf ignores, so this stream never returns the same
        // array twice.
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        // Capacity is grown first from the pool, so the superclass write does not need to
        // reallocate.
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
