/*
 * Events the splash screen reacts to; LoadingDone triggers navigation onward.
 */
package fr.velnerel.template.ui.splash

sealed interface State {
    object LoadingDone : State
}
