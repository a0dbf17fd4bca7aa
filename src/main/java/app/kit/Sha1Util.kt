/*
 * Hashes a byte array with SHA-1 and returns the digest as a lowercase hex string, or null when
 * the platform has no SHA-1 MessageDigest.
 */
package app.kit

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha1Util {

    const val ALGORITHM = "SHA-1"

    @JvmStatic
    fun sha1(bytes: ByteArray): String? {
        return hashWithAlgorithm(ALGORITHM, bytes)
    }

    private fun hashWithAlgorithm(algorithm: String, bytes: ByteArray): String? {
        val digest = try {
            MessageDigest.getInstance(algorithm)
        } catch (ex: NoSuchAlgorithmException) {
            null
        }

        return digest?.let { updateAndToHex(it, bytes) }
    }

    private fun updateAndToHex(digest: MessageDigest, bytes: ByteArray): String {
        digest.update(bytes)
        return digest.digest()
            .fold(StringBuilder()) { sb, byte ->
                sb.append(Integer.toHexString((byte.toInt() shr 4) and 0xf))
                sb.append(Integer.toHexString((byte.toInt() shr 0) and 0xf))
                sb
            }.toString()
    }
}
