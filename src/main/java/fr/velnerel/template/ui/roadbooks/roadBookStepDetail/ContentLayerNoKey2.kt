package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

// Default content type of the list: no item has one.
object ContentLayerNoKey2 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
