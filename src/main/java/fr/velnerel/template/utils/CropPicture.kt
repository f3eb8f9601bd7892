/*
 * Opens the uCrop screen on a source image and returns the cropped result as a file in the cache.
 * The output is capped at 500 by 500 pixels, the crop area is dimmed as a circle and the bottom
 * controls are hidden. parseResult returns null on cancel, on a missing intent or when uCrop gives
 * no output.
 */
package fr.velnerel.template.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.yalantis.ucrop.UCrop
import java.io.File

class CropPicture : ActivityResultContract<Uri, File?>() {

    override fun createIntent(context: Context, sourceUri: Uri): Intent {
        val uCrop = UCrop.of(
            sourceUri,
            Uri.fromFile(createImageFile(context))
        ).withMaxResultSize(500, 500)

        val options = UCrop.Options().apply {
            setCircleDimmedLayer(true)
            setMaxBitmapSize(500)
            setHideBottomControls(true)
        }
        return uCrop.withOptions(options).getIntent(context)
    }

    private var uri: Uri? = null

    override fun parseResult(resultCode: Int, intent: Intent?): File? {
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            UCrop.getOutput(intent)?.path?.let {
                File(it)
            }
        } else {
            null
        }
    }
}
