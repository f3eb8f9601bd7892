package fr.velnerel.platinium.rest

import fr.velnerel.platinium.crypt.SHA
import fr.velnerel.platinium.pref.PreferenceHolder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class PlatiniumInterceptor(
    val signature: Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        // generate signature header if signature is true and credentials are known
        if (signature) {
            val clientId = PreferenceHolder.clientId
            val privateKey = PreferenceHolder.privateKey

            // Without both credentials the request goes out unsigned rather than failing.
            if (clientId != null && privateKey != null) {
                // The body is written into a buffer so it can be signed as UTF-8 text; a request
                // with no body signs as an empty string.
                val body = Buffer().also {
                    request.body?.writeTo(it)
                }.readUtf8()

                request = request.newBuilder().addHeader(
                    HTTP_HEADER_SIGNATURE, getServerHeader(
                        verb = request.method,
                        id = clientId,
                        key = privateKey,
                        url = request.url.encodedPath,
                        params = body
                    )
                ).build()
            }
        }

        var response: Response = chain.proceed(request)

        // A 200 counts as success only when the status header parses to 0; a missing, non-numeric
        // or non-zero value turns it into a 400, and every other code passes through untouched.
        if (response.code == 200) { // a 200 response is checked against the platinium status header
            val headerStatusCode: String? = response.header(HTTP_HEADER_PLATINIUM_STATUS_CODE)
            val headerStatusCodeInt = headerStatusCode?.toIntOrNull()

            if (headerStatusCodeInt == null || headerStatusCodeInt != 0) {
                // do not match --> error
                response = response.newBuilder().code(400).build()
            }
        }
        return response

    }

    companion object {
        const val HTTP_HEADER_SIGNATURE = "x-ws-signature"
        const val HTTP_HEADER_PLATINIUM_STATUS_CODE = "x-platinium-status-code"

        /**
         * The timestamp is in milliseconds and is sent as Created, so the server can rebuild the
         * same signed string.
         */
        fun getServerHeader(verb: String, id: String, key: String, url: String, params: String, timestamp: Long = System.currentTimeMillis()) =
            "WS-Signature UUID=\"$id\", Signature=\"${getSignatureForParams(timestamp, verb, key, url, params)}\", Created=\"$timestamp\""

        /**
         * @param timestamp le timestamp en milli seconds
         * @param verb la methode HTTP utilise GET POST PUT DELETE
         * @param key la cle privee
         * @param url chemin vers le WS
         * @param params les donnees de la requete
         */
        fun getSignatureForParams(timestamp: Long, verb: String, key: String, url: String, params: String?) = SHA.sha1(buildString {
            append("$verb\n")
            append("$url\n")
            // Null, empty and blank bodies all sign alike, as an empty line.
            if (params.isNullOrBlank()) {
                append("\n") // considerer les parametres comme ""
            } else {
                append("$params\n")
            }
            append("$timestamp\n")
            append(key)
        })
    }
}
