/*
 * Keeps one reusable encryption pattern alongside a MediaCodec.CryptoInfo, so applyPattern can
 * change the encrypt and skip block counts and reapply them without allocating a new Pattern.
 */
package app.ads;

import android.media.MediaCodec;

import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzhd;

/**
 * CryptoInfo.Pattern and setPattern exist only from API level 24.
 */
@RequiresApi(24)
public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;

    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoHolder(final MediaCodec.CryptoInfo cryptoInfo, final zzhd zzhd) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void applyPattern(final CryptoInfoHolder cryptoInfoHolder, final int blocksToEncrypt,
            final int blocksToSkip) {
        final MediaCodec.CryptoInfo.Pattern pattern = cryptoInfoHolder.pattern;
        pattern.set(blocksToEncrypt, blocksToSkip);
        cryptoInfoHolder.cryptoInfo.setPattern(pattern);
    }
}
