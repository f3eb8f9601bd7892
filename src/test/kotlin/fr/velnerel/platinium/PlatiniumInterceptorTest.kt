package fr.velnerel.platinium

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.platinium.pref.PreferenceHolder
import fr.velnerel.platinium.rest.PlatiniumInterceptor
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class PlatiniumInterceptorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private var received: Request? = null

    /** The request goes through the interceptor to a server end that keeps it and answers 200 with the given status. */
    private fun post(signature: Boolean, status: String?): Response = OkHttpClient.Builder()
        .addInterceptor(PlatiniumInterceptor(signature))
        .addInterceptor { chain ->
            received = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .apply { if (status != null) header(PlatiniumInterceptor.HTTP_HEADER_PLATINIUM_STATUS_CODE, status) }
                .body("{}".toResponseBody()).build()
        }
        .build()
        .newCall(
            Request.Builder().url(Platinium.getServerUrl() + "/api/register.json")
                .post(FormBody.Builder().add("api_register_token[tkey]", "token 1").add("cles", "NEWS,REPORT_7").build())
                .build()
        )
        .execute()

    @Test
    fun signatureIsTheOneTheServerRecomputes() {
        PreferenceHolder.setClientId(context, "client-1")
        PreferenceHolder.setPrivateKey(context, "123456789")

        post(signature = true, status = "0")

        val request = received!!
        val header = request.header(PlatiniumInterceptor.HTTP_HEADER_SIGNATURE)!!
        val (uuid, signature, created) =
            Regex("WS-Signature UUID=\"(.*)\", Signature=\"(.*)\", Created=\"(\\d+)\"").matchEntire(header)!!.destructured
        val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        val expected = MessageDigest.getInstance("SHA-1")
            .digest("POST\n${request.url.encodedPath}\n$body\n$created\n123456789".toByteArray())
            .joinToString("") { "%02x".format(it) }

        assertEquals("client-1", uuid)
        assertEquals(expected, signature)
    }

    @Test
    fun unsignedServiceSendsNoSignatureAndStatusHeaderDecidesSuccess() {
        PreferenceHolder.setClientId(context, "client-1")
        PreferenceHolder.setPrivateKey(context, "123456789")

        assertEquals(200, post(signature = false, status = "0").code)
        assertNull(received!!.header(PlatiniumInterceptor.HTTP_HEADER_SIGNATURE))
        assertEquals(400, post(signature = false, status = "12").code)
        assertEquals(400, post(signature = false, status = null).code)
    }
}
