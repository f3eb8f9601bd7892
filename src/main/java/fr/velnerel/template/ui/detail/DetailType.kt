/*
 * Renaming a constant changes the value its detail route carries.
 */
package fr.velnerel.template.ui.detail

/**
 * Kind of item a detail screen shows; it travels in the detail route under its constant name.
 */
enum class DetailType {
    POINT, NEWS, TRAIL, QUIZ
}
