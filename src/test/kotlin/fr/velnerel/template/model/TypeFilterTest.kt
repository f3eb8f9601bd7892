/*
 * Checks how TypeFilter chooses the point and trail types offered to a list. Without a filter, it
 * offers the types the points or trails use, in order of first use. With listed ids, it offers
 * those ids in the listed order and drops ids that match no type. With tags, it offers only the
 * types of a point whose types together carry every tag.
 */
package fr.velnerel.template.model

import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Trail
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.Filter
import org.junit.Assert.assertEquals
import org.junit.Test

class TypeFilterTest {

    /**
     * A tag string can hold several tags separated by semicolons; museum carries both culture and
     * indoor.
     */
    private val museum = Type("museum", name = "Museum", tag = "culture;indoor")
    private val park = Type("park", name = "Park", tag = "nature")
    private val church = Type("church", name = "Church", tag = "culture")
    /**
     * No point or trail uses this type, so the unfiltered results below leave it out even though
     * it shares the culture tag.
     */
    private val unused = Type("unused", name = "Unused", tag = "culture")
    private val types = listOf(museum, park, church, unused)

    /**
     * Builds a point that holds only an id and its type ids, with the four detail fields left
     * null.
     */
    private fun point(id: String, vararg typesId: String) =
        PointWithDetails(Point(id, typesId = typesId.toList()), null, null, null, null)

    private val points = listOf(point("p1", "museum"), point("p2", "park", "church"), point("p3", "church"))

    private fun List<Type>.ids() = map { it.id }

    @Test
    fun `without a point filter, the types offered are the ones the points use`() {
        // Order follows first use across the points. p1 gives museum, and p2 gives park then
        // church. p3's church is a duplicate and is not added again.
        assertEquals(listOf("museum", "park", "church"), TypeFilter().getFilterPointsTypes(null, types, points).ids())
    }

    @Test
    fun `listed type ids keep their order, and tags must all be carried by the types of one point`() {
        val byIds = Filter(point = true, pointsTypes = listOf("church", "museum", "unknown"))
        // "unknown" matches no type and is dropped. Church stays ahead of museum because the
        // filter lists it first, although museum comes first in the types list.
        assertEquals(listOf("church", "museum"), TypeFilter().getFilterPointsTypes(byIds, types, points).ids())

        // Only p1 (museum: culture;indoor) carries both tags
        val byTags = Filter(point = true, pointTypeTags = listOf("culture", "indoor"))
        assertEquals(listOf("museum"), TypeFilter().getFilterPointsTypes(byTags, types, points).ids())
    }

    @Test
    fun `trail types are the listed ones, otherwise the ones the trails use in their order`() {
        val trails = listOf(
            TrailWithDetails(Trail("t1", typesId = listOf("park")), null, null, null, null),
            TrailWithDetails(Trail("t2", typesId = listOf("church", "park")), null, null, null, null)
        )
        // t1 contributes park, and t2 contributes church plus a second park that is skipped, which
        // gives park then church.
        assertEquals(listOf("park", "church"), TypeFilter().getFilterTrailTypes(null, types, trails).ids())
        // A listed id is returned even though no trail uses museum.
        assertEquals(listOf("museum"), TypeFilter().getFilterTrailTypes(listOf("museum"), types, trails).ids())
    }
}
