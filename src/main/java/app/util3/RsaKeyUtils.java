package app.util3;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaKeyUtils {

    public static final String ALGORITHM = "RSA";
    public static final String EMPTY = "";
    public static final String CHARSET = "UTF-8";

    /**
     * 按指定算法类型解析公钥
     */
    public static PublicKey parsePublicKey(String keyAlgorithm, String publicKey) throws NoSuchAlgorithmException, Exception {
        //base64 解码
        byte[] keyBytes = Base64Codec.decode(publicKey);
        //生成公钥规则
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
        PublicKey myPublicKey = keyFactory.generatePublic(x509KeySpec);

        return myPublicKey;
    }

    public static String signWithPrivateKey(String param, String privateKey) {
        if (null == privateKey) {
            return null;
        }
        try {
            String mPrivateKey = privateKey.replace(EMPTY, "");
            mPrivateKey = mPrivateKey.replace("\n" +
                    "-----END PRIVATE KEY-----\n", "");
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(mPrivateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance("");
            signature.initSign(priKey);
            signature.update(param.getBytes(CHARSET));
            byte[] signed = signature.sign();
            return Base64Codec.encode(signed);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 公钥加密
     */
    public static String encryptWithPublicKey(String input, String publicKey) {
        try {
            PublicKey myPublicKey = parsePublicKey(ALGORITHM, publicKey);
            // 加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, myPublicKey);

            byte [] encrypt = cipher.doFinal(input.getBytes(CHARSET));
            //编码为string
            return Base64Codec.encode(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 公钥解密
     */
    public static String decryptWithPublicKey(byte[] srcBytes, String publicKey) {
        try {
            PublicKey myPublicKey = parsePublicKey(ALGORITHM, publicKey);
            // 解密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, myPublicKey);

            byte[] accBytes = cipher.doFinal(srcBytes);
            String account = new String(accBytes, CHARSET);

            return account;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String decryptWithPrivateKey(byte[] data, String privateKey) {
        try {
            //取得私匙
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            PrivateKey myPrivateKey = keyFactory.generatePrivate(pkcs8KeySpec);

            //对数据解密
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, myPrivateKey);

            byte[] temp = cipher.doFinal(data);
            return new String(temp, CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 验签
     *
     * @param srcData   原始字符串
     * @param sign      签名
     * @param publicKey 公钥
     * @return 是否验签通过
     */
    public static boolean verifyWithPublicKey(String srcData, String sign, String publicKey) {
        try {
            //取得公匙
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            byte[] keyBytes = Base64Codec.decode(publicKey);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            PublicKey myPublicKey = keyFactory.generatePublic(keySpec);

            Signature signature = Signature.getInstance("");
            signature.initVerify(myPublicKey);
            signature.update(srcData.getBytes(CHARSET));
            byte[] signed = Base64Codec.decode(sign);

            return signature.verify(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
