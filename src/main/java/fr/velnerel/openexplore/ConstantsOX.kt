/*
 * Shared string constants; each value is spelled exactly as its own name.
 */
package fr.velnerel.openexplore

object ConstantsOX {
    const val ACCESS_WITHOUT_ACCOUNT = "ACCESS_WITHOUT_ACCOUNT"
    const val MEDIA_CORRESPONDANCE_ID = "MEDIA_CORRESPONDANCE_ID"
}
