package fr.velnerel.openexplore.interfaces

/**
 * Base marker interface for the OpenExplore RealmObject interfaces.
 */
interface IOpenExplore {
}
