/*
 * Keeps one shared list of type ids per component id; setting an id again replaces its list, and
 * an unset id reads null.
 */
package fr.velnerel.template.model

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FilterManager @Inject constructor() {

    private val mapFilters = mutableMapOf<String, List<String>>()

    fun getFilteredTypesId(componentId: String): List<String>? {
        return mapFilters[componentId]
    }

    fun setFilterForComponent(componentId: String, list: List<String>) {
        mapFilters[componentId] = list
    }
}
