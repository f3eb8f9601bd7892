/*
 * Shared function object that ignores its argument and always returns null.
 */
package fr.velnerel.template.ui.user.profil

object NullDefaultLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
