package fr.velnerel.openexplore.interfaces

import fr.velnerel.openexplore.model.Comment
import io.realm.RealmList

/**
 * Interface containing every method you need to interact with Comments in your RealmObjects.
 */
interface IComments: IOpenExplore {

    /**
     * Gets the current RealmList of Comments.
     */
    fun IComments.getAllComments(): RealmList<Comment>
}
