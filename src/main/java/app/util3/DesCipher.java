package app.util3;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Provides DES encryption and decryption functionality.
 */
public class DesCipher {

    /**
     * Encrypts the data using DES encryption.
     *
     * @param content Data to encrypt.
     * @param key     Key for encryption.
     * @return Encrypted data.
     */
    public static byte[] encryptDes(String content, String key) {
        try {
            // Generate key material for encryption
            SecureRandom   secureRandom = new SecureRandom();
            DESKeySpec     desKey       = new DESKeySpec(key.getBytes());
            SecretKey      secretKey    = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
            Cipher         cipher       = Cipher.getInstance("DES");

            // Initialize cipher with encryption key
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, secureRandom);
            return cipher.doFinal(content.getBytes("UTF-8"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts the data using DES/CBC with PKCS5 padding.
     *
     * @param content Data to encrypt.
     * @param key     Key for encryption.
     * @return Encrypted data.
     */
    public static byte[] encryptDesCbc(byte[] content, String key) {
        try {
            // Generate key material for encryption
            DESKeySpec     desKey      = new DESKeySpec(key.getBytes());
            SecretKey      secretKey   = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
            Cipher         cipher      = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec     = new IvParameterSpec(key.getBytes("UTF-8"), 0, 8);

            // Initialize cipher with encryption key and IV
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            return cipher.doFinal(content);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decrypts the data using the default DES transformation, which takes no IV, so it reads what
     * encryptDesWithRandom wrote.
     *
     * @param content Encrypted data to decrypt.
     * @param key     Key for decryption.
     * @return Decrypted data.
     */
    public static byte[] decryptDesCbc(byte[] content, String key) {
        try {
            // Generate key material for decryption
            DESKeySpec     desKey      = new DESKeySpec(key.getBytes());
            SecretKey      secretKey   = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
            Cipher         cipher      = Cipher.getInstance("DES");

            // Initialize cipher with decryption key
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts the data using DES with a secure random generator.
     *
     * @param content Data to encrypt.
     * @param key     Key for encryption.
     * @return Encrypted data.
     */
    public static byte[] encryptDesWithRandom(byte[] content, String key) {
        try {
            SecureRandom   secureRandom  = new SecureRandom();
            DESKeySpec     desKey        = new DESKeySpec(key.getBytes());
            SecretKey      secretKey     = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
            Cipher         cipher        = Cipher.getInstance("DES");

            // Initialize cipher with encryption key and secure random
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, secureRandom);
            return cipher.doFinal(content);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decrypts the given string using DES/CBC with PKCS5 padding and returns the result as a string.
     *
     * @param input Encrypted string to decrypt.
     * @param key   Key for decryption.
     * @return Decrypted string.
     */
    public static String decryptDesCbcToString(String input, String key) {
        try {
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(key.getBytes("UTF-8"), 0, 8);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            byte[] encryptedData = Base64Codec.decode(input);
            return new String(cipher.doFinal(encryptedData), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
