/*
 * Creates uniquely named JPEG temp files in the cache's share directory, making that directory if
 * it is missing.
 */
package fr.velnerel.template.utils

import android.content.Context
import java.io.File

private const val maxSize = 500

internal fun createImageFile(context: Context): File {
    val directory = File(context.cacheDir, "share")
    directory.mkdirs()
    return File.createTempFile("picture", ".jpeg", directory)
}
