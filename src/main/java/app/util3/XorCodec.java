package app.util3;

import com.torbedor.iReader.tools.MD5;

import java.nio.charset.Charset;

/**
 * 基于异或(XOR)的加密算法
 */
public class XorCodec {
    public static final int MODE_ENCODE = 0;
    public static final int MODE_DECODE = 1;

    public static String xorTransform(String input, int cryptionMode) {
        if (input == null || input.length() == 0 || (cryptionMode == MODE_DECODE && input.length() <= 4)) {
            return "";
        }

        String keyPrefix = MD5.getMD5(MD5.getMD5(MD5.getMD5("")).substring(16, 32));

        long now = System.currentTimeMillis();
        String nowString = Long.toString(now);
        String nowStringMD5 = MD5.getMD5(nowString);

        // 加密时取时间摘要的前4位，解密时取密文的前4位
        String prefix4B;
        if (cryptionMode == MODE_ENCODE)
            prefix4B = nowStringMD5.substring(0, 4);
        else
            prefix4B = input.substring(0, 4);

        String realKey = MD5.getMD5(prefix4B + keyPrefix);//用来做异或
        byte[] key = realKey.getBytes(Charset.forName("UTF-8"));

        byte[] data;
        if (cryptionMode == MODE_ENCODE)
            data = input.getBytes(Charset.forName("UTF-8"));
        else
            data = Base64Codec.decode(input.substring(4));

        if (data == null) return "";

        for (int i = 0; i < data.length; i++) {
            int k = i % 32;
            data[i] = (byte) (data[i] ^ key[k]);
        }

        if (cryptionMode == MODE_ENCODE)
            return prefix4B + Base64Codec.encode(data);
        else
            return new String(data, Charset.forName("UTF-8"));
    }
}
