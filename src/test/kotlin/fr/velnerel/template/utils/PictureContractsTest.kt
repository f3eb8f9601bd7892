/*
 * Checks the two activity result contracts behind the profile picture. AskPicture builds a chooser
 * holding a camera intent aimed at the given file. It answers the picked URI, the camera file's
 * URI when no data comes back, or null on cancel. CropPicture builds a UCrop request that writes
 * into a file under cache/share. It answers that file, or null on cancel.
 */
package fr.velnerel.template.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.yalantis.ucrop.UCrop
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PictureContractsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun askPictureGivesThePickedPictureOrTheCameraFile() {
        val contract = AskPicture()
        val chooser = contract.createIntent(context, AskPictureParams(createImageFile(context)))
        // The chooser's EXTRA_INTENT holds the camera intent, whose EXTRA_OUTPUT is the URI the
        // camera is asked to write to.
        val cameraUri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val picked = Uri.parse("content://media/external/images/media/7")

        assertEquals(AskPictureResult.PictureResult(picked), contract.parseResult(Activity.RESULT_OK, Intent().setData(picked)))
        // RESULT_OK with no intent is read as a photo taken with the camera, answered with the
        // camera file's URI.
        assertEquals(AskPictureResult.PictureResult(cameraUri), contract.parseResult(Activity.RESULT_OK, null))
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, null))
    }

    @Test
    fun cropPictureCropsIntoACacheFile() {
        val contract = CropPicture()
        val intent = contract.createIntent(context, Uri.parse("content://media/external/images/media/7"))
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!

        // The crop output is placed directly in the cache's "share" directory.
        assertEquals(File(context.cacheDir, "share"), File(output.path!!).parentFile)
        assertEquals(File(output.path!!), contract.parseResult(Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)))
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)))
    }
}
