/*
 * Tests a point's coordinates against exactly 0.0, either both of them together or at least one of
 * them.
 */
package fr.velnerel.template.data.ext.vo

import fr.velnerel.template.data.vo.Point

fun Point.isPointCoordZero(): Boolean {
    return longitude == 0.0 && latitude == 0.0
}

fun Point.isAtLeastOneCoordZero(): Boolean {
    return longitude == 0.0 || latitude == 0.0
}
