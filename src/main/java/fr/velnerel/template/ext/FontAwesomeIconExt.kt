package fr.velnerel.template.ext

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The solid Font Awesome icon of this name, see [getFontAwesomeIconSolid].
 */
val String.fontAwesomeIconSolid: ImageVector
    get() = getFontAwesomeIconSolid(this)
