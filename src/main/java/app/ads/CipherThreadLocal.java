/*
 * Gives each thread its own Cipher for the AES/GCM-SIV/NoPadding transformation, obtained through
 * zzgma.double__3 the first time that thread calls get().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgma;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Holds one AES-GCM-SIV {@link Cipher} instance per thread.
 */
public final class CipherThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return createCipher();
    }

    public static final Cipher createCipher() {
        try {
            return (Cipher) zzgma.double__3.while__4("AES/GCM-SIV/NoPadding");
        } catch (GeneralSecurityException e) {
            // The checked GeneralSecurityException is wrapped unchecked so initialValue can return
            // without declaring it.
            throw new IllegalStateException(e);
        }
    }
}
