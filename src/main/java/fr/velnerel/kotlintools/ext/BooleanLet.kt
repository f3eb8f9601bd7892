/*
 * Wraps a Boolean so that a block runs only when the value is false.
 */
package fr.velnerel.kotlintools.ext

data class BooleanLet(val boolean: Boolean) {
    fun elseLet(code: () -> Unit) {
        if (!boolean) code()
    }
}
