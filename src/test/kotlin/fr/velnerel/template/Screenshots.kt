package fr.velnerel.template

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** Saving and taking screenshots under Robolectric's native graphics (@GraphicsMode(NATIVE)). */
object Screenshots {
    /** target/screenshots unless -Dscreenshot.dir=... (surefire runs in the module's basedir). */
    fun dir(): File = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }

    fun save(bitmap: Bitmap, name: String): File {
        val f = File(dir(), name)
        FileOutputStream(f).use { check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) { "PNG encode failed" } }
        return f.absoluteFile
    }

    /** The whole window (decor view) as the user would see it: PixelCopy, which Robolectric 4.18
     *  serves with a real HardwareRenderer (robolectric.pixelCopyRenderMode=hardware is the default). */
    fun captureWindow(activity: Activity): Bitmap {
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bmp, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
        return bmp
    }
}
