/*
 * Sealed, so every icon kind must be declared in this package and module.
 */
package fr.velnerel.template.model

sealed interface TopAppBarIcon
