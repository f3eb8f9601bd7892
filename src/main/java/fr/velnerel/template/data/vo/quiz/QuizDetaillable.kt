/*
 * Adapts a Quiz to Detaillable so that quizzes go through the same code as the other detail
 * objects. Each property is read from the wrapped quiz on every access, and what a quiz lacks
 * comes back as empty text, an empty list or null.
 */
package fr.velnerel.template.data.vo.quiz

import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.CommentWithUser
import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.data.vo.Favorite
import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.data.vo.Quiz

/**
 * A quiz shown in lists and on maps like the other detail objects; its picture is its only image.
 */
class QuizDetaillable(val quiz: Quiz) : Detaillable {
    override val id: String get() = quiz.id
    override val name: String get() = quiz.name ?: ""
    override val description: String get() = ""
    override val typesIds: List<String> get() = emptyList()
    override val favorite: Favorite? get() = null
    /**
     * The picture link becomes one Media whose two ids are both the quiz id; without a picture,
     * medias and images are null rather than empty.
     */
    override val medias: List<Media>? get() = quiz.picture?.let { listOf(Media(quiz.id, quiz.id, link = it)) }
    override val images: List<Media>? get() = medias
    override val comments: List<CommentWithUser>? get() = null
    override val customFields: List<CustomField>? get() = null
    /**
     * A location exists only when both coordinates are set: latitude 45.0 with no longitude gives
     * null.
     */
    override val location: Pair<Double, Double>? get() = quiz.latitude?.let { lat -> quiz.longitude?.let { lat to it } }
}
