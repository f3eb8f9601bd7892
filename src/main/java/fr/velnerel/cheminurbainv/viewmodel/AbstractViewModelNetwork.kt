/*
 * Base view model that loads one payload of type T from the network when a connection exists and
 * otherwise falls back to data stored in Realm. The constructor runs beforeCallUpdate and then
 * update, so a subclass receives these calls before its own property initializers and init blocks
 * have run. update hands successful bodies to setDataFromResult and records the time in the
 * OFFLINE_LAST_UPDATE preference. Failed calls post a message to error and call getDataFromRealm,
 * and isLoading is true while a network call is pending.
 */
package fr.velnerel.cheminurbainv.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.ext.hasNetwork
import fr.velnerel.cheminurbainv.rest.model.ErrorResponse
import fr.velnerel.kotlintools.ext.getLongPreference
import fr.velnerel.kotlintools.ext.setLongPreference
import fr.velnerel.openexplore.rest.OXApiHelper
import fr.velnerel.rxtools.ext.fromIOToMain
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.kodein.di.generic.instance
import retrofit2.adapter.rxjava2.Result

/**
 * View model loading its data from the rest api, falling back to Realm
 */
abstract class AbstractViewModelNetwork<T>(application: Application) : AbstractAndroidViewModel(application) {

    protected val apiHelper: OXApiHelper by instance()

    val isLoading = MutableLiveData<Boolean>()

    /**
     * Offline, getDataFromRealm runs synchronously inside this block. Any subclass property it
     * reads must already be set by beforeCallUpdate, or a lateinit one throws.
     */
    init {
        beforeCallUpdate()
        update()
    }

    protected open fun beforeCallUpdate() {}


    open fun update() {
        if (context.hasNetwork) {
            isLoading.postValue(true)
            oneTimeDisposables.add(
                    getNetworkCall().fromIOToMain()
                            .subscribe(
                                    Consumer { result ->
                                        if (result.isError) {
                                            error.postValue(result.error()?.message)
                                            getDataFromRealm()
                                        } else {
                                            result.response()?.let { response ->
                                                if (response.isSuccessful) { // Datas are ready in body
                                                    // A successful response with no body stores nothing
                                                    // and posts no error; loading still ends below.
                                                    if (response.body() != null) {
                                                        setDataFromResult(response.body()!!)

                                                        // Update last date
                                                        val calendarUpdate = Calendar.getInstance()
                                                        context.setLongPreference("OFFLINE_LAST_UPDATE", calendarUpdate.timeInMillis)
                                                    }
                                                } else {
                                                    if (response.errorBody() != null) {
                                                        // The error body should be JSON that maps to
                                                        // ErrorResponse. If it is not, the status message
                                                        // and code are shown instead.
                                                        error.postValue(try {
                                                            GsonBuilder()
                                                                    .create()
                                                                    .fromJson(result.response()?.errorBody()?.string(), ErrorResponse::class.java)
                                                                    ?.message
                                                        } catch (e: Exception) {
                                                            null
                                                        } ?: response.message() + " (" + response.code() + ")")

                                                    } else {
                                                        // For example, a 404 with the message Not Found
                                                        // posts Not Found (404).
                                                        error.postValue(response.message() + " (" + response.code() + ")")
                                                    }
                                                    // After any HTTP error the cached Realm data is
                                                    // still loaded, once the message has been posted.
                                                    getDataFromRealm()
                                                }
                                            }
                                        }
                                        isLoading.postValue(false)
                                    },
                                    Consumer {
                                        // Errors signalled by the Single itself also fall back to
                                        // Realm.
                                        getDataFromRealm()
                                        error.postValue(it.message)
                                        isLoading.postValue(false)
                                    }
                            )
            )
        } else {
            getDataFromRealm()

            val calendarUpdate = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            dateFormat.isLenient = false
            // With no stored timestamp the default is the current time, so the message then shows
            // now as the last update.
            calendarUpdate.timeInMillis = context.getLongPreference("OFFLINE_LAST_UPDATE", calendarUpdate.timeInMillis)
            // The date and time are formatted separately in the device locale and passed as the
            // two arguments of last_done_get_datas. This message goes out through error.
            val dateUpdate = dateFormat.format(calendarUpdate.timeInMillis)
            val dateTime = timeFormat.format(calendarUpdate.timeInMillis)
            error.postValue(context.getString(R.string.last_done_get_datas, dateUpdate, dateTime))
            isLoading.postValue(false)
        }
    }


    /**
     * Load the cached data from realm
     */
    abstract fun getDataFromRealm()

    /**
     * Network call fetching the data
     */
    abstract fun getNetworkCall(): Single<Result<T>>

    /**
     * Store the data received from the network call
     */
    abstract fun setDataFromResult(data: T)

    /**
     * Get language
     */
    protected val lang: String
        get() = context.getString(R.string.lang)

    /**
     * Get app identifier
     */
    protected val appId: String
        get() = context.getString(R.string.app_id)
}
