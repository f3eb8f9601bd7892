/*
 * Builds a chooser that offers a camera capture, written to a FileProvider URI for the caller's
 * file, and puts the gallery picker in as an extra choice. It then turns the result back into a
 * picture URI. createIntent stores the camera URI in the uri field, and parseResult falls back to
 * that field. The same instance must therefore create the request and parse its result.
 */
package fr.velnerel.template.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import fr.velnerel.template.R

class AskPicture : ActivityResultContract<AskPictureParams, AskPictureResult?>() {

    /**
     * Set by createIntent and read by parseResult as the camera output location.
     */
    private var uri: Uri? = null

    override fun createIntent(context: Context, params: AskPictureParams): Intent {
        val selectionIntent: Intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        val cameraIntent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // getUriForFile throws if no provider matches this package-name-plus-".provider"
        // authority.
        uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            params.cameraFile
        )
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

        val chooser = Intent.createChooser(
            cameraIntent,
            context.getString(R.string.user_update_picture_title)
        )
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(selectionIntent))
        return chooser
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AskPictureResult? {
        return if (resultCode == Activity.RESULT_OK) {
            (intent?.data ?: uri)?.let {
                AskPictureResult.PictureResult(it)
            }
        } else {
            null
        }
    }
}
