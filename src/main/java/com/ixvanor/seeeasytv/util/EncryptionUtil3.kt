package com.ixvanor.seeeasytv.util

import android.util.Base64
import com.ixvanor.seeeasytv.bean.ParameterVerifyBean
import java.net.URLEncoder
import kotlin.random.Random

/**
 * The app's half of the request check: state = a digit index + a random string; encode = the MD5 of
 * the sorted plain parameters ("k=v&k=v") with the random string put in at that index.
 */
object EncryptionUtil3 {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

    fun parameterEncryption(map: MutableMap<String, Any>) {
        val random = (1..16).map { CHARS[Random.nextInt(CHARS.length)] }.joinToString("")
        val verify = verify(map, random, Random.nextInt(10))
        map["state"] = verify.randomIndexString
        map["encode"] = verify.md5VerifyString
    }

    /** Arrays and objects are not signed; state and encode never are. */
    private fun verify(map: Map<String, Any>, random: String, index: Int): ParameterVerifyBean {
        val plain = map.filter { it.key != "state" && it.key != "encode" && (it.value is String || it.value is Number || it.value is Boolean) }
            .toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        val at = minOf(index, plain.length)
        val md5 = MD5Util.getStringMD5forUTF8(plain.substring(0, at) + random + plain.substring(at))
        return ParameterVerifyBean(md5, random, "$index$random", index)
    }

    /** The password as sent: Base64 of the Base64 of its UTF-8 bytes. */
    fun encodeBase1_2(str: String): String {
        val once = Base64.encodeToString(str.toByteArray(), Base64.NO_WRAP)
        return Base64.encodeToString(once.toByteArray(), Base64.NO_WRAP)
    }

    fun toURLEncoded(str: String): String? {
        return try {
            URLEncoder.encode(str, "UTF-8")
        } catch (e: Exception) {
            null
        }
    }
}
