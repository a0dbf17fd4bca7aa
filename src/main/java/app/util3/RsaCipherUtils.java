package app.util3;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public abstract class RsaCipherUtils {
    /**
     * 公钥加密算法RSA
     */
    public static final String ALGORITHM = "RSA";
    public static final String PUBLIC_KEY_NAME = "RSAPublicKey";
    public static final String PRIVATE_KEY_NAME = "RSAPrivateKey";

    public static final String EMPTY = "";

    /**
     * 用私钥分段加密
     *
     * @param data       待加密数据
     * @param privateKey 私钥
     * @return 加密数据(BASE64编码)
     */
    public static String privateEncryptLong(String data, String privateKey) {
        try {
            byte[] keyBytes = Base64Codec.decode(privateKey);
            byte[] srcBytes = data.getBytes("UTF-8");
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey myPrivateKey = keyFactory.generatePrivate(pkcs8KeySpec);
            Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
            cipher.init(Cipher.ENCRYPT_MODE, myPrivateKey);
            // 分段加密
            int inputLen = srcBytes.length;
            int maxEncryptBlock = 100;
            // 加密块个数 = (数据长度 - 1) / 加密块大小 + 1
            int blocksNum = (inputLen - 1) / maxEncryptBlock + 1;
            // 按照块加密后的数据的总长度
            // 每块加密后的字节数即秘钥模数的字节数（1024bit的秘钥为128）
            int blockSize = (((RSAPrivateKey) myPrivateKey).getModulus().bitLength() + 7) / 8;
            byte[] bytes = new byte[blocksNum * blockSize];
            int count0 = 0;
            int point = 0;
            for (int i = 0; i < blocksNum; i++) {
                if (i < blocksNum - 1) {
                    count0 += cipher.doFinal(srcBytes, point, maxEncryptBlock, bytes, count0);
                    point += maxEncryptBlock;
                } else {
                    cipher.doFinal(srcBytes, point, inputLen - point, bytes, count0);
                }
            }
            return Base64Codec.encode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 私钥加密
     *
     * @param data       待加密数据
     * @param privateKey 私钥
     * @return
     * @throws Exception
     */
    public static byte[] privateEncrypt(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey myPrivateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, myPrivateKey);
        return cipher.doFinal(data);
    }

    /**
     * 公钥加密
     *
     * @param data      待加密原文
     * @param publicKey 公钥
     * @return
     * @throws Exception
     */
    public static byte[] publicEncrypt(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey myPublicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, myPublicKey);
        return cipher.doFinal(data);
    }

    /**
     * 用私钥对信息生成数字签名
     *
     * @param data       待签名数据
     * @param privateKey 私钥(BASE64编码)
     * @return
     * @throws Exception
     */
    public static String signData(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        //KEY_ALGORITHM 指定的加密算法
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        //取私钥匙对象
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        //用私钥对信息生成数字签名
        Signature signature = Signature.getInstance("");
        signature.initSign(privateK);
        signature.update(data);

        return Base64Codec.encode(signature.sign());
    }

    /**
     * 校验数字签名
     *
     * @param data      已签名数据
     * @param publicKey 公钥(BASE64编码)
     * @param sign      数字签名
     * @return
     * @throws Exception
     */
    public static boolean verifySign(byte[] data, String publicKey, String sign) throws Exception {
        byte[] keyBytes = Base64Codec.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicKey1 = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance("");
        signature.initVerify(publicKey1);
        signature.update(data);

        return signature.verify(Base64Codec.decode(sign));
    }

    /**
     * 用公钥分段解密
     */
    public static String publicDecryptLong(String param, String secretKey) {
        try {
            byte[] encryptedBytes = Base64Codec.decode(param);
            byte[] keyBytes = Base64Codec.decode(secretKey);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // 分段解密
            int inputLen = encryptedBytes.length;
            int maxDecryptBlock = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8;
            int blocksNum = inputLen / maxDecryptBlock;

            // 每块密文的字节数即秘钥模数的字节数（1024bit的秘钥为128）
            byte[] bytes = new byte[blocksNum * maxDecryptBlock];
            int count0 = 0;
            int point = 0;
            for (int i = 0; i < blocksNum; i++) {
                if (i < blocksNum - 1) {
                    count0 += cipher.doFinal(encryptedBytes, point, maxDecryptBlock, bytes, count0);
                    point += maxDecryptBlock;
                } else {
                    count0 += cipher.doFinal(encryptedBytes, point, inputLen - point, bytes, count0);
                }
            }
            return new String(bytes, "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 用公钥解密
     *
     * @param encryptedData 经过加密的数据
     * @param publicKey     公钥
     * @return
     * @throws Exception
     */
    public static byte[] publicDecrypt(byte[] encryptedData, String publicKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey myPublicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, myPublicKey);
        return cipher.doFinal(encryptedData);
    }

    /**
     * 取得公钥(BASE64编码)
     *
     * @return
     */
    public static String getPublicKeyEncoded(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get(PUBLIC_KEY_NAME);
        return Base64Codec.encode(key.getEncoded());
    }

    /**
     * 用私钥解密
     *
     * @param encryptedData 经过加密的数据
     * @param privateKey    私钥
     * @return
     * @throws Exception
     */
    public static byte[] privateDecrypt(byte[] encryptedData, String privateKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey myPrivateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, myPrivateKey);
        return cipher.doFinal(encryptedData);
    }

    /**
     * 取得私钥(BASE64编码)
     *
     * @return
     */
    public static String getPrivateKeyEncoded(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get(PRIVATE_KEY_NAME);
        return Base64Codec.encode(key.getEncoded());
    }

    /**
     * 初始化密钥
     *
     * @return Map 密钥Map
     * @throws Exception
     */
    public static Map<String, Object> generateKeyPairMap() throws Exception {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM);
        keyPairGenerator.initialize(2048);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(PUBLIC_KEY_NAME, publicKey);
        keyMap.put(PRIVATE_KEY_NAME, privateKey);
        return keyMap;
    }


}
