package fr.velnerel.template.ui.openexplore.list

// Default content type for list items: none.
object ModeListNoKey : (Any?) -> Nothing? {
    /**
     * Returning null means every item shares one content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
