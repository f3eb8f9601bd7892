/*
 * Picks the string resource that holds the base URL for the given server type.
 */
package fr.velnerel.template.data.ext

import fr.velnerel.template.data.R
import fr.velnerel.template.data.enums.ServerType

fun ServerType.getUrlId(): Int = when (this) {
    ServerType.DEV -> R.string.url_dev_ox
    ServerType.PROD -> R.string.url_prod_ox
}
