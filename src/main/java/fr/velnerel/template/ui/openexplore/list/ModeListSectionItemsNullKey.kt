package fr.velnerel.template.ui.openexplore.list

// Default content type: every item gets the same (null) type.
object ModeListSectionItemsNullKey : Function1<Any?, Any?> {
    /**
     * Returns null for any item, so the result never depends on the argument.
     */
    override fun invoke(item: Any?): Any? = null
}
