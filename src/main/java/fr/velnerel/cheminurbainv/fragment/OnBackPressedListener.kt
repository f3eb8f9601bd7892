/*
 * Contract for handling a back press, answered with a Boolean.
 */
package fr.velnerel.cheminurbainv.fragment

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
