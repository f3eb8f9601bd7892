/*
 * Achievement record in which only id is required; every other field defaults to null.
 */
package fr.velnerel.template.data.vo

data class Achievement(
    val id: String,
    val picture: String? = null,
    val pictureWidth: Long? = null,
    val pictureHeight: Long? = null,
    val name: String? = null,
    val description: String? = null,
    val requiredPoints: Int? = null,
) {
    /**
     * The empty companion object lets extension functions be declared on Achievement.Companion.
     */
    companion object
}
