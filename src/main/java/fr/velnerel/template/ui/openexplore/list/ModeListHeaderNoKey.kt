package fr.velnerel.template.ui.openexplore.list

// Default content type for header items: none.
object ModeListHeaderNoKey : (Any?) -> Nothing? {
    /**
     * Returning null gives all header items the same content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
