/*
 * Declares a Realm library module that includes every Realm model class.
 */
package fr.velnerel.openexplore.realm

import io.realm.annotations.RealmModule

@SuppressWarnings("unused")
@RealmModule(allClasses = true, library = true)
internal open class RealmModuleOX
