package fr.velnerel.template.ui.openexplore.list

// Default content type for section items: none.
object ModeListSectionNoKey : (Any?) -> Nothing? {
    /**
     * Returning null leaves all section items without a distinct content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
