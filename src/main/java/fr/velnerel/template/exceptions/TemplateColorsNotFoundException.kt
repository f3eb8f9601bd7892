package fr.velnerel.template.exceptions

/**
 * The template's style lacks a required colour.
 */
class TemplateColorsNotFoundException : Exception()
