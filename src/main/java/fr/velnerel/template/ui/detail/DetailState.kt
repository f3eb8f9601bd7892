/*
 * Loading and Error carry no data. Loaded keeps the item, its types, the type images keyed by
 * string and the comment configuration; the item, the types and the configuration may still be
 * null.
 */
package fr.velnerel.template.ui.detail

import android.graphics.Bitmap
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.CommentConfig
import fr.velnerel.template.data.vo.Type

/**
 * State of the detail screen, as DetailViewModel loads it.
 */
sealed interface DetailState {
    data class Loaded(
        val itemTypes: List<Type>?,
        val detaillable: Detaillable?,
        val typesImages: HashMap<String, Bitmap>,
        val configComment: CommentConfig?
    ) : DetailState

    object Loading : DetailState

    object Error : DetailState
}
