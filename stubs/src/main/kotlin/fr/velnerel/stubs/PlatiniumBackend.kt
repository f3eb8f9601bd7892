// Stand-in for the Platinium push backend (platinium/rest/PlatiniumService.kt and PlatiniumSignatureService.kt), which
// can't be had here: the Diffie-Hellman client creation of platinium/crypt/DHHelper.kt, then token registrations and
// their groups, locations and opened pushes, each request checked against its x-ws-signature header.
package fr.velnerel.stubs

import java.math.BigInteger
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import okhttp3.mockwebserver.MockResponse

internal class PlatiniumBackend {

    /** Client id to the secret it shares with the server. */
    private val clients = HashMap<String, String>()
    val registrations = LinkedHashMap<String, Registration>()
    val opens = mutableListOf<PushOpen>()
    private val random = SecureRandom()

    fun handle(call: Call): MockResponse {
        if (call.method != "POST") fail(405, "POST expected")
        val form = call.body.decodeToString().split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        if (call.path == "create_client.json") return ok(createClient(form))
        val clientId = checkSignature(call)
        return ok(
            when (call.path) {
                "register.json" -> register(clientId, form)
                "unregister.json" -> unregister(form)
                "update_location.json" -> {
                    val latitude = form["latitude"] ?: fail(400, "latitude is required")
                    val longitude = form["longitude"] ?: fail(400, "longitude is required")
                    registrations.values.filter { it.clientId == clientId }.forEach { it.latitude = latitude; it.longitude = longitude }
                    obj()
                }
                "markPushOpened.json" -> {
                    val token = known(form["api_mark_read[tkey]"]).token
                    val id = form["api_mark_read[notificationId]"] ?: fail(400, "notificationId is required")
                    opens += PushOpen(token, id, form["api_mark_read[is_dev]"] == "1", form["api_mark_read[action]"])
                    obj()
                }
                else -> fail(404, "no such endpoint: ${call.path}")
            }
        )
    }

    // The client checks that a 200 carries the status header 0
    private fun ok(body: Any) = json(js(body)).setHeader(STATUS_HEADER, "0")

    /** DHHelper sends A = g^a mod p (g = 2, the 2048-bit MODP prime); the answer is B = g^b mod p, the secret A^b mod p. */
    private fun createClient(form: Map<String, String>): Any {
        val a = form["api_create_client[A]"]?.toBigIntegerOrNull() ?: fail(400, "A is required")
        if (form["api_create_client[appUniqueID]"].isNullOrBlank()) fail(400, "appUniqueID is required")
        if (a <= BigInteger.ONE || a >= PRIME) fail(400, "A is out of range")
        val b = BigInteger(256, random)
        val id = java.util.UUID.randomUUID().toString()
        clients[id] = a.modPow(b, PRIME).toString()
        return obj("id" to id, "B" to BigInteger.TWO.modPow(b, PRIME).toString())
    }

    /**
     * `x-ws-signature: WS-Signature UUID="<client id>", Signature="<sha1>", Created="<ms>"`, the SHA-1 (hex) of
     * "<verb>\n<path>\n<body or nothing>\n<created>\n<shared secret>" as PlatiniumInterceptor.getSignatureForParams makes it.
     */
    private fun checkSignature(call: Call): String {
        val header = call.header("x-ws-signature") ?: fail(401, "x-ws-signature is required")
        val values = Regex("(\\w+)=\"([^\"]*)\"").findAll(header).associate { it.groupValues[1] to it.groupValues[2] }
        val id = values["UUID"] ?: fail(401, "UUID is missing")
        val key = clients[id] ?: fail(401, "unknown client $id")
        val body = call.body.decodeToString()
        val signed = "${call.method}\n${call.request.requestUrl!!.encodedPath}\n${body.takeIf { it.isNotBlank() } ?: ""}\n${values["Created"]}\n$key"
        val expected = MessageDigest.getInstance("SHA-1").digest(signed.toByteArray()).joinToString("") { "%02x".format(it) }
        if (expected != values["Signature"]) fail(401, "bad signature")
        return id
    }

    private fun known(token: String?) = registrations[token ?: fail(400, "tkey is required")] ?: fail(404, "unknown token")

    private fun groupsOf(form: Map<String, String>) = form["cles"]?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

    /** Registers the token (or updates it) and adds the groups; the answer lists all the token's groups. */
    private fun register(clientId: String, form: Map<String, String>): Any {
        fun f(name: String) = form["api_register_token[$name]"]
        val token = f("tkey")?.takeIf { it.isNotBlank() } ?: fail(400, "tkey is required")
        val registration = registrations.getOrPut(token) { Registration(token, clientId, null, null, null, null, null, null) }
        registration.apply {
            this.clientId = clientId
            app = f("app"); os = f("os"); osVersion = f("osversion"); appVersion = f("appversion"); deviceModel = f("deviceModel"); lang = f("lang")
            groups += groupsOf(form)
        }
        return obj("token_groups_keys" to registration.groups.toList())
    }

    /** With groups (cles), leaves those groups; without, forgets the token. The answer lists the groups left. */
    private fun unregister(form: Map<String, String>): Any {
        val registration = known(form["api_unregister_token[tkey]"])
        if (form.containsKey("cles")) registration.groups -= groupsOf(form).toSet() else registrations.remove(registration.token)
        return obj("token_groups_keys" to if (form.containsKey("cles")) registration.groups.toList() else emptyList())
    }

    companion object {
        const val STATUS_HEADER = "x-platinium-status-code"
        val PRIME = BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F1437" +
                "4FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF05" +
                "98DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3B" +
                "E39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF",
            16
        )
    }
}
