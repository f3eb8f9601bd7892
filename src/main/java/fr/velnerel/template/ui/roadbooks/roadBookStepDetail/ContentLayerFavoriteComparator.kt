/*
 * Orders a step's points by whether they have a favourite set.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import fr.velnerel.template.data.vo.PointWithDetails

// Puts the favourite points first.
class ContentLayerFavoriteComparator : Comparator<PointWithDetails> {
    /**
     * The arguments are swapped so that true sorts before false; two favourites, or two
     * non-favourites, compare as 0.
     */
    override fun compare(currentPoint: PointWithDetails, nextPoint: PointWithDetails): Int = compareValues(
        nextPoint.favorite != null,
        currentPoint.favorite != null,
    )
}
