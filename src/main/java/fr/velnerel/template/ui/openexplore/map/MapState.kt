/*
 * Represents the map screen as exactly one of three states, so code that reads it can handle each
 * case exhaustively.
 */
package fr.velnerel.template.ui.openexplore.map

import android.graphics.Bitmap

import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.data.vo.quiz.QuizDetaillable
import fr.velnerel.template.model.TrailsObjects

sealed interface MapState {
    /**
     * The three lists may be null, but the image map and the trail data must always be supplied.
     */
    data class Loaded(
        val types: List<Type>?,
        val points: List<PointWithDetails>?,
        val quizzes: List<QuizDetaillable>?,
        val images: HashMap<String, Bitmap>,
        val trailData: TrailsObjects
    ) : MapState

    object Loading : MapState

    object Error : MapState
}
