/*
 * Registers this device with the Platinium push server and reports push events and location to it.
 * Two Retrofit services share one base URL, converter and logging interceptor, differing only in
 * the flag given to PlatiniumInterceptor. createClient runs a Diffie-Hellman exchange with the
 * plain service and stores the returned client id and private key. Every later call goes through
 * signatureService and first needs both the client id and the FCM token in PreferenceHolder;
 * registerGroup is the one method that creates them when they are missing. HTTP and other failures
 * are logged and turned into false, but a missing id or token is thrown as an exception.
 */
package fr.velnerel.platinium.rest

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.velnerel.platinium.Platinium
import fr.velnerel.platinium.crypt.DHHelper
import fr.velnerel.platinium.exception.NotRegisteredToFCMException
import fr.velnerel.platinium.exception.NotRegisteredToPlatiniumException
import fr.velnerel.platinium.log.PlatiniumLogger
import fr.velnerel.platinium.pref.PreferenceHolder
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import java.math.BigInteger
import java.util.Locale

object ApiHelper {

    /**
     * Logs full request and response bodies at verbose level; both clients share this one
     * instance.
     */
    private val loggingInterceptor = HttpLoggingInterceptor { PlatiniumLogger.v(it) }.apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
    private val factory =
        Json { }.asConverterFactory("application/json".toMediaType())

    /**
     * Platinium.getServerUrl() is read once, when the object is first initialised, so a later
     * change of server URL does not reach either service.
     */
    private val service: PlatiniumService = Retrofit.Builder()
        .baseUrl(Platinium.getServerUrl() + "/api/")
        .client(
            OkHttpClient.Builder()
                .addInterceptor(PlatiniumInterceptor(false))
                .addInterceptor(loggingInterceptor)
                .build()
        )
        .addConverterFactory(factory)
        .build()
        .create(PlatiniumService::class.java)

    /**
     * Identical to service except for PlatiniumInterceptor(true); every call after client creation
     * uses this one.
     */
    private val signatureService: PlatiniumSignatureService = Retrofit.Builder()
        .baseUrl(Platinium.getServerUrl() + "/api/")
        .client(
            OkHttpClient.Builder()
                .addInterceptor(PlatiniumInterceptor(true))
                .addInterceptor(loggingInterceptor)
                .build()
        )
        .addConverterFactory(factory)
        .build()
        .create(PlatiniumSignatureService::class.java)

    /**
     * Sends this side's public value dh.b and receives the server's value B and a client id. The
     * id and the private key are stored only when both values are present, so a failed exchange
     * leaves the preferences untouched and returns false.
     */
    private suspend fun createClient(context: Context): Boolean {
        val dh = DHHelper(BigInteger.valueOf(2), DHHelper.MODPGroupPrime2048, 24.toBigInteger())
        return try {
            service.createClient(
                dh = dh.b.toString(),
                ppsAppId = Platinium.ppsAppId
            ).let {
                val b = it.B
                val id = it.id
                // error() throws IllegalStateException, which the catch below turns into false.
                if (b.isNullOrBlank() || id.isNullOrBlank()) {
                    error("b:$b or id:$id")
                }
                // The server's value is passed to setA before the private key is persisted.
                dh.setA(BigInteger(b))
                PreferenceHolder.setClientId(context, id)
                PreferenceHolder.setPrivateKey(context, dh.privateKey.toString())
                true
            }
        } catch (e: Exception) {
            if (e is HttpException) {
                PlatiniumLogger.e("error createClient : ${e.code()} ${e.message()} ${e.errorBodyString()}")
            } else {
                PlatiniumLogger.e(e, "error on createClient")
            }
            false
        }
    }


    /**
     * Steps run in order: create the client if there is no id, fetch an FCM token if there is
     * none, check both, then register. A client-creation failure returns false, while a token
     * failure throws.
     */
    suspend fun registerGroup(context: Context, groups: List<String> = emptyList()): Boolean {
        if (PreferenceHolder.clientId.isNullOrBlank()) {
            PlatiniumLogger.v("clientId doesn't exist")
            if (!createClient(context)) return false
        }

        if (PreferenceHolder.token.isNullOrBlank()) {
            try {
                // Any failure of the Firebase task, including cancellation, is rethrown as
                // NotRegisteredToFCMException rather than returned as false.
                val newToken = FirebaseMessaging.getInstance().token.await()
                // A blank token is not stored, so checkTokenAndClientId below throws
                // NotRegisteredToFCMException.
                if (newToken.isNotBlank()) {
                    PreferenceHolder.setToken(context, newToken)
                }
            } catch (e: Exception) {
                throw NotRegisteredToFCMException(e)
            }
        }
        val (_, token) = checkTokenAndClientId()
        PlatiniumLogger.d("registering : ${groups.joinToString(",")}")
        // With push disabled this returns true without contacting the server, although a client
        // and token may already have been created above.
        if (!PreferenceHolder.isPushEnabled) {
            PlatiniumLogger.w("push disabled")
            return true
        }
        return try {
            // An empty groups list is sent as null rather than as an empty string.
            val register = signatureService.register(
                appVersion = getAppVersion(context).orEmpty(),
                ppsAppId = Platinium.ppsAppId,
                os = OS,
                osVersion = Build.VERSION.SDK_INT.toString(),
                deviceModel = deviceName,
                lang = Locale.getDefault().language,
                tkey = token,
                groups = groups.joinToString(",").takeIf { it.isNotBlank() }
            )
            // These are groups the server reports that were not requested; for example, server
            // groups [a, b, c] with groups [a] give [b, c]. A null server list yields an empty
            // list.
            val toRemove = register.token_groups_keys?.minus(groups).orEmpty()
            // The method's result is the unregister result; with nothing to remove it is true.
            val unregister200 = toRemove.isEmpty() || unregisterGroup(toRemove)
            PlatiniumLogger.d("registered to groups ${groups.joinToString(",")} success")
            unregister200
        } catch (e: Exception) {
            if (e is HttpException) {
                PlatiniumLogger.e("error while registering to ${groups.joinToString(",")} : ${e.code()} ${e.message()} ${e.errorBodyString()}")
            } else {
                PlatiniumLogger.e(e, "error while registering to ${groups.joinToString(",")}")
            }
            false
        }

    }

    /**
     * Example: manufacturer "samsung" and model "SM-X" give "Samsung SM-X", then "Samsung%20SM-X".
     * A blank manufacturer leaves only the capitalised model. Spaces are encoded by hand before
     * the value is sent.
     */
    private val deviceName =
        (Build.MANUFACTURER.takeIf { it.isNotBlank() }?.run { "${this.replaceFirstChar { it.titlecase() }} ${Build.MODEL}" }
            ?: Build.MODEL.replaceFirstChar { it.titlecase() })
            .replace(" ", "%20")

    private const val OS = "droid"

    /**
     * The id and token check runs first, so missing credentials throw even when groups is empty.
     */
    suspend fun unregisterGroup(groups: List<String>): Boolean {
        val (_, token) = checkTokenAndClientId()
        if (groups.isEmpty()) {
            PlatiniumLogger.e("unregister to empty group list, cancelled")
            return false
        }
        return try {
            PlatiniumLogger.d("unregistering : ${groups.joinToString(",")}")
            val response = signatureService.unregisterFromGroups(
                ppsAppId = Platinium.ppsAppId,
                tkey = token,
                groups = groups.joinToString(",").takeIf { it.isNotBlank() }
            )
            PlatiniumLogger.d("unregister success, still registered to ${response.getStateString()}")
            true
        } catch (e: Exception) {
            if (e is HttpException) {
                PlatiniumLogger.e(
                    "error while unregistering to ${groups.joinToString(",")} : ${e.code()} ${e.message()} ${e.errorBodyString()}"
                )
            } else {
                PlatiniumLogger.e(e, "error while unregistering from ${groups.joinToString(",")}")
            }
            false
        }
    }

    /**
     * Returns null when the package is not found; versionName itself may also be null, and the
     * caller substitutes an empty string.
     */
    private fun getAppVersion(context: Context): String? {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The client id is checked before the token, so with both missing the caller sees
     * NotRegisteredToPlatiniumException.
     */
    private fun checkTokenAndClientId(): Pair<String, String> {
        val clientId = PreferenceHolder.clientId
        val token = PreferenceHolder.token
        if (clientId.isNullOrBlank()) {
            throw NotRegisteredToPlatiniumException()
        }
        if (token.isNullOrBlank()) {
            throw NotRegisteredToFCMException()
        }
        return clientId to token
    }

    /**
     * This proceeds only when push is disabled; while push is enabled it returns true and sends
     * nothing.
     */
    suspend fun unregister(): Boolean {
        val (_, token) = checkTokenAndClientId()
        if (PreferenceHolder.isPushEnabled) {
            PlatiniumLogger.w("should unregister but push enabled")
            return true
        }
        return try {
            signatureService.unregister(
                ppsAppId = Platinium.ppsAppId,
                tkey = token
            )
            PlatiniumLogger.d("unregister success")
            true
        } catch (e: Exception) {
            if (e is HttpException) {
                PlatiniumLogger.e("error while unregistering : ${e.code()} ${e.message()} ${e.errorBodyString()}")
            } else {
                PlatiniumLogger.e(e, "error while unregistering")
            }
            false
        }
    }

    /**
     * isDev is sent as "1" or "0". The dismiss value is "dismiss" for a dismissed notification and
     * null for an opened one.
     */
    suspend fun markPushOpen(
        notificationId: String,
        isDev: Boolean,
        dismissed: Boolean = false
    ): Boolean {
        val (_, token) = checkTokenAndClientId()
        return try {
            signatureService.markPushOpen(
                ppsAppId = Platinium.ppsAppId,
                tkey = token,
                notificationId = notificationId,
                isDev = if (isDev) "1" else "0",
                dismiss = if (dismissed) "dismiss" else null
            )
            PlatiniumLogger.d("markPush ${if (!dismissed) "open" else "dismiss"} $notificationId  success")
            true
        } catch (e: Exception) {
            if (e is HttpException) {
                PlatiniumLogger.e("error markPushOpen : ${e.code()} ${e.message()} ${e.errorBodyString()}")
            } else {
                PlatiniumLogger.e(e, "error markPushOpen")
            }
            false
        }
    }

    suspend fun updateLocation(latitude: String, longitude: String): Boolean {
        // Both the id and the token must exist even though neither is passed to this call; missing
        // values throw.
        checkTokenAndClientId()
        PlatiniumLogger.d("updateLocation with $latitude $longitude")
        return try {
            signatureService.updateLocation(
                latitude = latitude,
                longitude = longitude
            )
            PlatiniumLogger.d("updateLocation success")
            true
        } catch (e: Exception) {
            if (e is HttpException) {
                PlatiniumLogger.e("error updateLocation : ${e.code()} ${e.message()} ${e.errorBodyString()}")
            } else {
                PlatiniumLogger.e(e, "error updateLocation")
            }
            false
        }
    }


    /**
     * Yields null when there is no response or no error body; reading the body consumes it.
     */
    private fun HttpException.errorBodyString() = response()?.errorBody()?.string()
}
