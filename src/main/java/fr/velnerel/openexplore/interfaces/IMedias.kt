package fr.velnerel.openexplore.interfaces

import fr.velnerel.openexplore.model.Media
import io.realm.RealmList

/**
 * Interface containing every method you need to interact with Medias in your RealmObjects.
 */
interface IMedias: IOpenExplore {

    /**
     * Gets the current RealmList of Medias.
     */
    fun IMedias.getAllMedias(): RealmList<Media>
}
