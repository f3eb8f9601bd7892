/*
 * A top app bar icon given as a drawable resource id, with its click handler.
 */
package fr.velnerel.template.model

import androidx.annotation.DrawableRes

class TopAppBarResIcon(
    @DrawableRes val drawable: Int,
    val onClick: () -> Unit,
) : TopAppBarIcon
