package fr.velnerel.template.ui.openexplore.list

// Default per-item value for grid items: always null
object ModeGridItemsDefault : (Any?) -> Nothing? {
    /**
     * dto is ignored, so every input, null included, yields null.
     */
    override fun invoke(dto: Any?): Nothing? = null
}
