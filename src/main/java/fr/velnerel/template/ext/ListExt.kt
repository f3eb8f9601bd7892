/*
 * List helpers: one adds an element only when equals finds no match already in the list, the other
 * maps each element to its position.
 */
package fr.velnerel.template.ext

/**
 * Adds [element] unless the list already holds it.
 */
fun <T> MutableList<T>.addDistinct(element: T) {
    if (!contains(element)) add(element)
}

/**
 * Each element with its index (the last one for an element found twice).
 */
fun <T> List<T>.indexMap(): Map<T, Int> = withIndex().associate { it.value to it.index }
