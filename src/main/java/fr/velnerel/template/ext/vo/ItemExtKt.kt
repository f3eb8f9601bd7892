/*
 * Maps an item's component value name to a solid Font Awesome icon name and resolves that name to
 * an ImageVector. The filled Favorite icon is the fallback in every case where no icon can be
 * found.
 */
@file:JvmName("ItemExtKt")

package fr.velnerel.template.ext.vo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.templatedata.ext.valueName
import fr.velnerel.template.templatedata.vo.Item

/**
 * Returns the default icon for this [Item].
 */
val Item.defaultIcon: ImageVector
    get() {
        // A null component, a null value name, or any value name not listed here gives null, e.g.
        // "news.detail" falls to else.
        val iconName = when (this.component?.valueName) {
            "local.menu.grid" -> "fa-th"
            "local.menu.list" -> "fa-th-list"
            "local.emergency" -> "fa-first-aid"
            "local.link" -> "fa-external-link-alt"
            "news.list" -> "fa-newspaper"
            "pages.detail" -> "fa-file"
            "pages.slider" -> "fa-stream"
            "user.account" -> "fa-user"
            "openexplore.map" -> "fa-map-marker-alt"
            "openexplore.list" -> "fa-map-pin"
            "openexplore.gallery" -> "fa-images"
            "openexplore.elevationProfile" -> "fa-chart-area"
            "openexplore.mixed" -> "fa-map"
            else -> null
        }
        return if (iconName != null) {
            // Favorite covers two cases: a mapped name whose icon lookup returns null, and an
            // unmapped component.
            getFontAwesomeIconSolid(iconName) ?: Icons.Filled.Favorite
        } else {
            Icons.Filled.Favorite
        }
    }
