/*
 * Keeps returned byte arrays for reuse, holding at most sizeLimit bytes in total. Each pooled
 * array sits in two lists: lruList in return order for eviction, and bufferBySize in ascending
 * length for best-fit lookup. getBuf and returnBuf keep both lists and currentSize in step under
 * the object's lock.
 */
package app.image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 为了减少多次分配存储空间而维护的字节数组池。对于请求重用缓存十分有用。
 * 
 */
public class ByteArrayPool {
    /** 用于存放字节数组的LRU列表（首次放入的最先移除）。 */
    public List<byte[]> lruList;

    /** 用于存放字节数组的列表（以字节数组的长度升序排序） */
    public List<byte[]> bufferBySize;

    /** 当前字节数组池中的总大小（以字节计） */
    public int currentSize;

    /** 字节数组池的最大字节数限制 */
    public final int sizeLimit;

    /** 根据大小对缓存数组进行比较的比较逻辑 */
    public static final Comparator<byte[]> BY_SIZE = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            // Array lengths are never negative, so the subtraction cannot overflow.
            return lhs.length - rhs.length;
        }
    };

    /** 创建一个字节数组池。 */
    public ByteArrayPool(int sizeLimit) {
        lruList = new LinkedList<byte[]>();
        bufferBySize = new ArrayList<byte[]>(64);
        currentSize = 0;
        this.sizeLimit = sizeLimit;
    }

    /**
     * 从池中获取一个长度至少为len的字节数组，池中没有时新建一个。
     */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < bufferBySize.size(); i++) {
            byte[] buf = bufferBySize.get(i);
            // The ascending scan returns the smallest fitting array, which may be longer than len
            // and still holds old data.
            if (buf.length >= len) {
                currentSize -= buf.length;
                bufferBySize.remove(i);
                lruList.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    /** 将使用完后的一个字节数组存到池中。 */
    public synchronized void returnBuf(byte[] buf) {
        // Null arrays and arrays larger than the whole limit are not pooled.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        lruList.add(buf);
        // A negative result encodes the insertion point as -point - 1. For lengths [64, 256],
        // returning a 128-byte array yields -2, so it is inserted at index 1.
        int pos = Collections.binarySearch(bufferBySize, buf, BY_SIZE);
        if (pos < 0) {
            pos = -pos - 1;
        }
        bufferBySize.add(pos, buf);
        currentSize += buf.length;
        trimToSize();
    }

    /** 从池中移除字节数组以保持大小低于限值。 */
    private synchronized void trimToSize() {
        while (currentSize > sizeLimit) {
            // The earliest returned arrays are evicted first.
            byte[] buf = lruList.remove(0);
            bufferBySize.remove(buf);
            currentSize -= buf.length;
        }
    }
}
