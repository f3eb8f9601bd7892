/*
 * Hashes a string with SHA-1 and returns the digest as lowercase hex, logging the input and
 * returning null if hashing throws.
 */
package fr.velnerel.platinium.crypt

import fr.velnerel.platinium.log.PlatiniumLogger
import java.security.MessageDigest

object SHA {

    private val HEX_CHARS = "0123456789abcdef"
    fun ByteArray.toHexString() : String {
        val result = StringBuffer()
        forEach {
            val octet = it.toInt()
            // Masking before the shift drops sign extension, so byte -1 (0xFF) gives indices 15
            // and 15, appended as "ff".
            val firstIndex = (octet and 0xF0).ushr(4)
            val secondIndex = octet and 0x0F
            result.append(HEX_CHARS[firstIndex])
            result.append(HEX_CHARS[secondIndex])
        }
        return result.toString()
    }

    fun sha1(text:String) : String? {
        PlatiniumLogger.v("SHA1 string to sign= $text")
        try {
            val md = MessageDigest.getInstance("SHA-1")
            md.update(text.toByteArray())
            val bytes = md.digest()
            return bytes.toHexString()
        } catch (e: Exception) {
            PlatiniumLogger.e(e,"SHA1 error")
        }
        return null
    }
}
