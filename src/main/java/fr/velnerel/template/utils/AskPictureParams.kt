/*
 * Carries the file that a camera capture should write into.
 */
package fr.velnerel.template.utils

import java.io.File

data class AskPictureParams(val cameraFile: File)
