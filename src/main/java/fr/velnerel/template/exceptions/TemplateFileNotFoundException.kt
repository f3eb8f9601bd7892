package fr.velnerel.template.exceptions

/**
 * assets/template.json is missing.
 */
class TemplateFileNotFoundException : Exception()
