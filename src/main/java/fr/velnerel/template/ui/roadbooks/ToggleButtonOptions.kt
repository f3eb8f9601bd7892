/*
 * Immutable holder pairing a name string with a title string, with no checks on either.
 */
package fr.velnerel.template.ui.roadbooks

class ToggleButtonOptions(val name: String, val title: String)
