/*
 * Converts a list position to the Compose vertical arrangement used to stack a column's children
 * at the top, centre or bottom.
 */
@file:JvmName("ListPositionExtKt")

package fr.velnerel.template.ext.vo

import androidx.compose.foundation.layout.Arrangement

import fr.velnerel.template.templatedata.enums.ListPosition

/**
 * Returns the [Arrangement.Vertical] for the [ListPosition].
 */
fun ListPosition.getArrangement(): Arrangement.Vertical =
    when (this) {
        // There is no else branch, so a new ListPosition constant stops compilation until it is
        // mapped here.
        ListPosition.TOP -> Arrangement.Top
        ListPosition.CENTER -> Arrangement.Center
        ListPosition.BOTTOM -> Arrangement.Bottom
    }
