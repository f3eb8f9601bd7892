/*
 * Result of a picture request, holding the chosen image's URI.
 */
package fr.velnerel.template.utils

import android.net.Uri

sealed interface AskPictureResult {
    data class PictureResult(val pickedFile: Uri?) : AskPictureResult
}
