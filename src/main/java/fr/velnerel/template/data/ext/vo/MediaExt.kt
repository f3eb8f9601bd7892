/*
 * Classifies a media by the extension at the end of its link, so a media whose link is null is
 * neither an image nor a video.
 */
package fr.velnerel.template.data.ext.vo

import fr.velnerel.template.data.vo.Media

fun Media.isAnImage(): Boolean {
    val extensions = listOf("jpg", "jpeg", "png")
    return extensions.any { link?.endsWith(it) == true }
}

fun Media.isAVideo(): Boolean {
    val extensions = listOf("mp4")
    return extensions.any { link?.endsWith(it) == true }
}
