/*
 * Checks that TemplateManager logs its exception when the template lacks a required entry.
 * loadingError copies the app's own template.json, edits it and zips it as an asset-only APK. It
 * then builds an AssetManager over that APK and hands it to TemplateManager through a
 * ContextWrapper. The first message TemplateManager logs through Timber with the exception prefix
 * is returned. Two cases are checked: a missing primary300 colour and a missing prod app id.
 */
package fr.velnerel.template.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.template.data.enums.ServerType
import fr.velnerel.template.data.utils.OXDataStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The app's template, read from assets at start: a template without what it needs stops loading with the code's exception. */
@RunWith(RobolectricTestRunner::class)
class TemplateManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** Loads assets/template.json, changed by [edit], from another package's assets, and returns the error it logs. */
    private fun loadingError(edit: JSONObject.() -> Unit): String? {
        // Starts from the app's real template, so only the key removed by [edit] differs.
        val template = JSONObject(app.assets.open("template.json").bufferedReader().readText()).apply(edit)
        // an asset-only package holding that template, as the framework loads an APK's assets
        val apk = folder.newFile("template.apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/template.json"))
            it.write(template.toString().toByteArray())
        }
        @Suppress("DEPRECATION")
        val assets = AssetManager().apply { addAssetPath(apk.path) }
        // A blocking queue lets the test thread wait for a message logged on any thread. poll
        // answers null if nothing comes within 10 s.
        val errors = LinkedBlockingQueue<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Only TemplateManager's exception messages are kept, not other logs.
                if (message.startsWith("TemplateManager Exception")) errors.add(message)
            }
        })
        val context = object : ContextWrapper(app) {
            override fun getAssets() = assets
        }
        TemplateManager(context, OXPlatiniumManager(), OXDataStore(app), ServerType.PROD)
        // uprootAll removes the planted tree once the error is taken, so trees don't pile up
        // across calls.
        return errors.poll(10, TimeUnit.SECONDS).also { Timber.uprootAll() }
    }

    @Test
    fun aTemplateWithoutItsMainColourOrItsAppIdStopsLoading() {
        assertEquals(
            "TemplateManager Exception fr.velnerel.template.exceptions.TemplateColorsNotFoundException",
            loadingError { getJSONObject("style").getJSONObject("color").remove("primary300") }
        )
        // newFile throws when template.apk already exists, so the folder is emptied and made again
        // before the second load.
        folder.delete(); folder.create()
        assertEquals(
            "TemplateManager Exception fr.velnerel.template.exceptions.NoAppIdException",
            loadingError { getJSONObject("identifiers").remove("prod") }
        )
    }
}
