package fr.velnerel.openexplore.interfaces

import fr.velnerel.openexplore.model.CustomField
import io.realm.RealmList

/**
 * Interface containing every method you need to interact with CustomFields in your RealmObjects.
 */
interface ICustomFields: IOpenExplore {

    /**
     * Gets the current RealmList of CustomFields.
     */
    fun ICustomFields.getAllCustomFields(): RealmList<CustomField>
}
