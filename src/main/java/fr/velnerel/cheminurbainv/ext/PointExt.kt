/*
 * Extensions on Point that list image media links and tell whether the point is active.
 */
package fr.velnerel.cheminurbainv.ext

import fr.velnerel.openexplore.ext.getCustomFieldsForTag
import fr.velnerel.openexplore.model.Point

val Point.picturesUrl: List<String>
    get() {
        return medias.filter {
            // Media without a MIME type or without a link is skipped.
            it.mime_type?.contains("image") == true
        }.mapNotNull { it.link }
    }

fun Point.isActif(): Boolean {
    // A missing actif field counts as active; only "0" or "false" make it inactive.
    return !(getCustomFieldsForTag("actif")?.value == "0" || getCustomFieldsForTag("actif")?.value == "false")
}
