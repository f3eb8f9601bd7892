package fr.velnerel.openexplore.ext

import fr.velnerel.openexplore.interfaces.ICustomFields
import fr.velnerel.openexplore.model.CustomField

/**
 * Gets the specific CustomField corresponding to the tag parameter if exist, null else.
 * @param T: the generic type have to be in ICustomFields.
 * @param tag: the tag of the CustomField we want to get.
 * @return a CustomField if it exists, null else.
 */
fun <T: ICustomFields> T.getCustomFieldsForTag(tag: String): CustomField? {
    // A linear scan that returns the first CustomField whose tag matches; later duplicates of the
    // same tag are never reached.
    this.getAllCustomFields().forEach {
        if (it.tag == tag) {
            return it
        }
    }
    // Also returned when the list is empty, or when the tag matches no entry.
    return null
}
