/*
 * Always yields null, whatever argument it receives.
 */
package fr.velnerel.template.ui.openexplore.list

object ModeGridLambda14Null1 : (Any?) -> Nothing? {
    override operator fun invoke(it: Any?): Nothing? = null
}
