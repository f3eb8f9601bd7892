/*
 * Names the navigation argument keys for list, detail and detail-type values.
 */
package fr.velnerel.template.ui.navigation

object NavArguments {
    const val LIST_ID = "listId"
    const val DETAIL_ID = "detailId"
    const val DETAIL_TYPE = "detailType"
}
