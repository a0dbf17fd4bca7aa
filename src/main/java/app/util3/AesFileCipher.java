/*
 * Encrypts and decrypts byte arrays, strings and files with AES using one of two kinds of key. The
 * first is a Base64-encoded raw key, usually made by generateAesKey from a passphrase, and it is
 * used with the provider's default AES mode and padding. The second is a key and IV given as UTF-8
 * text, and it is used with CBC and PKCS5 padding. The file methods stream through a
 * CipherInputStream to encrypt and a CipherOutputStream to decrypt, and they report any failure as
 * false after printing the stack trace. The byte and string methods throw instead.
 */
package app.util3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption and decryption helpers for files and strings.
 */
public class AesFileCipher {

    public static final String AES_ALGORITHM = "AES";
    public static final String AES_ALGORITHM_ALIAS = "AES";
    /**
     * Key length in bits that PBKDF2 is asked for, so a generated key is 16 bytes and selects
     * AES-128.
     */
    public static final int AES_KEY_BITS = 128;
    public static final int BUFFER_SIZE = 1024;
    /**
     * Fixed salt in the platform default charset, so a given passphrase always derives the same
     * key.
     */
    public static final byte[] KEY_SALT = "AesFileCipher".getBytes();
    public static final int KEY_ITERATIONS = 10000;

    public static final String DEFAULT_KEY = "YOUR_AES_KEY";

    /**
     * Expects a Base64 key such as generateAesKey returns, and uses the provider's default AES
     * transformation, so decryption must use the same default to match.
     */
    public static byte[] encryptBytes(byte[] clear, String key) throws Exception {
        Key skeySpec = toAesKey(Base64Codec.decode(key));
        // getEncoded on a SecretKeySpec returns its raw bytes, so skeySpec2 holds the same key
        // material as skeySpec.
        byte[] raw = skeySpec.getEncoded();
        SecretKeySpec skeySpec2 = new SecretKeySpec(raw, AES_ALGORITHM_ALIAS);
        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec2);
        // Padding rounds the output up to the next whole 16-byte block, so 20 clear bytes give 32
        // encrypted bytes, and 16 clear bytes also give 32.
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    /**
     * 生成 AES Key
     * @param mid 利于生成 key 的 string
     * @return key 生成对应的 key，由 Base64Codec 编码
     */
    public static String generateAesKey(String mid) {
        // Runs PBKDF2-HMAC-SHA1 over the passphrase with the fixed salt and 10000 iterations, then
        // Base64-encodes the 16 derived bytes.
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            PBEKeySpec spec = new PBEKeySpec(mid.toCharArray(), KEY_SALT, KEY_ITERATIONS, AES_KEY_BITS);
            SecretKey skey = factory.generateSecret(spec);
            byte[] raw = skey.getEncoded();
            return Base64Codec.encode(raw);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when derivation throws, so callers must handle a null key.
        return null;
    }

    /**
     * Wraps the bytes without checking their length; a length AES rejects only fails later, in
     * Cipher.init.
     */
    public static Key toAesKey(byte[] key) throws Exception {
        Key skeySpec = new SecretKeySpec(key, AES_ALGORITHM);
        return skeySpec;
    }


    /**
     * AES 字符串解密（CBC + PKCS5 padding）
     * @param plainText base64 之后的密文
     * @param key 解密需要的key，不是base64编码
     * @param iv 解密需要的iv，不是base64编码
     */
    public static String decryptAesCbc(String plainText, String key, String iv) throws Exception {
        // The input is Base64 ciphertext, so it is decoded to raw bytes before decryption.
        byte[] clearText = Base64Codec.decode(plainText);

        // The key's UTF-8 bytes are used as they are, so the text must encode to 16, 24 or 32
        // bytes or init throws.
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), AES_ALGORITHM_ALIAS);
        // The IV must encode to exactly 16 UTF-8 bytes, and it must match the one used to encrypt.
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
        byte[] decrypted = cipher.doFinal(clearText);
        // doFinal removes the PKCS5 padding, and the clear bytes are read back as UTF-8 text.
        return new String(decrypted, "UTF-8");
    }

    /**
     * 同 decryptAesCbc
     */
    public static String decryptStringCbc(String cipherText, String key, String iv) throws Exception {
        return decryptAesCbc(cipherText, key, iv);
    }

    /**
     * AES 加密（CBC + PKCS5 padding）
     * @param plain 需要加密的Byte[] 
     * @param key 加密需要的key，不是base64编码
     * @param iv 加密需要的iv，不是base64编码
     */
    public static byte[] encryptAesCbc(byte[] plain, String key, String iv) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), AES_ALGORITHM_ALIAS);
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        // The raw ciphertext is returned, not Base64, so callers that want decryptAesCbc must
        // Base64-encode it first.
        byte[] encrypted = cipher.doFinal(plain);
        return encrypted;
    }

    /**
     * 加密文件
     * @param key 由 Base64Codec 编码的 key
     * @param sourcePath 被加密的文件路径
     * @param destPath 加密后的文件存放路径
     * @return true 加密成功，反之失败
     */
    public static boolean encryptFile(String key, String sourcePath, String destPath) {
        File sourceF = new File(sourcePath);
        File destF = new File(destPath);
        InputStream is = null;
        OutputStream out = null;
        try {
            // A missing path or a directory returns false before any stream is opened, and the
            // finally block then finds both streams null.
            if (!sourceF.exists() || !sourceF.isFile()) {
                return false;
            }

            // Creates any missing parent directories so that opening the output stream does not
            // fail on a fresh destination path.
            if (!destF.getParentFile().exists()) {
                destF.getParentFile().mkdirs();
            }
            destF.createNewFile();

            is = new FileInputStream(sourceF);
            out = new FileOutputStream(destF);
            Key skeySpec = toAesKey(Base64Codec.decode(key));
            byte[] raw = skeySpec.getEncoded();
            SecretKeySpec skeySpec2 = new SecretKeySpec(raw, AES_ALGORITHM_ALIAS);
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec2);
            // Encryption happens on the read side: each read returns ciphertext, and the padded
            // final block arrives just before the stream reports end of input.
            CipherInputStream cis = new CipherInputStream(is, cipher);

            byte[] buffer = new byte[BUFFER_SIZE];
            int r;
            // Copies in chunks of BUFFER_SIZE, so memory use stays fixed whatever the file size.
            while ((r = cis.read(buffer)) != -1) {
                out.write(buffer, 0, r);
                out.flush();
            }
            // The explicit closes run on success; the finally block closes the streams again,
            // which has no further effect on streams already closed.
            out.close();
            cis.close();
            is.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * 加密文件（CBC + PKCS5 padding）
     * @param key 加密需要的key，不是base64编码
     * @param iv 加密需要的iv，不是base64编码
     * @param sourcePath 被加密的文件路径
     * @param destPath 加密后的文件存放路径
     * @return true 加密成功，反之失败
     */
    public static boolean encryptFileCbc(String key, String iv, String sourcePath, String destPath) {
        File sourceF = new File(sourcePath);
        File destF = new File(destPath);
        InputStream is = null;
        OutputStream out = null;
        try {
            if (!sourceF.exists() || !sourceF.isFile()) {
                return false;
            }

            if (!destF.getParentFile().exists()) {
                destF.getParentFile().mkdirs();
            }
            destF.createNewFile();

            is = new FileInputStream(sourceF);
            out = new FileOutputStream(destF);
            
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), AES_ALGORITHM_ALIAS);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

            // Same read-side streaming as encryptFile, but with CBC, PKCS5 padding and a text IV,
            // so a matching decryption needs both the key and the IV.
            CipherInputStream cis = new CipherInputStream(is, cipher);

            byte[] buffer = new byte[BUFFER_SIZE];
            int r;
            while ((r = cis.read(buffer)) != -1) {
                out.write(buffer, 0, r);
                out.flush();
            }
            out.close();
            cis.close();
            is.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 解密文件
     * @param key 由 Base64Codec 编码的 key
     * @param sourcePath 加密的文件路径
     * @param destPath 解密后的文件存放路径
     * @return true 解密成功，反之失败
     */
    public static boolean decryptFile(String key, String sourcePath, String destPath) {
        File sourceF = new File(sourcePath);
        File destF = new File(destPath);
        InputStream is = null;
        OutputStream out = null;
        try {
            if (!sourceF.exists() || !sourceF.isFile()) {
                return false;
            }
            if (!destF.getParentFile().exists()) {
                destF.getParentFile().mkdirs();
            }
            destF.createNewFile();

            is = new FileInputStream(sourceF);
            out = new FileOutputStream(destF);
            // The key has the same Base64 form as in encryptFile, so files that encryptFile wrote
            // can be decrypted here.
            Key skeySpec = toAesKey(Base64Codec.decode(key));
            byte[] raw = skeySpec.getEncoded();
            SecretKeySpec skeySpec2 = new SecretKeySpec(raw, AES_ALGORITHM_ALIAS);
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec2);
            // Decryption happens on the write side: bytes written to cos are deciphered into out.
            CipherOutputStream cos = new CipherOutputStream(out, cipher);

            byte[] buffer = new byte[BUFFER_SIZE];
            int r;
            // Reads ciphertext from the source as it is and lets the cipher stream buffer partial
            // blocks between writes.
            while ((r = is.read(buffer)) != -1) {
                cos.write(buffer, 0, r);
                cos.flush();
            }
            // Closing cos runs doFinal, which writes the last block and checks its padding, so it
            // must come before out is closed or the tail of the file is lost.
            cos.close();
            out.close();
            is.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Unlike the other file methods there is no null check here, so an exception from
                // this close goes to the catch below and is only printed.
                is.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            try {
                out.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        return false;
    }

}
