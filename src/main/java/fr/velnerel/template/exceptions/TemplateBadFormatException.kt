package fr.velnerel.template.exceptions

/**
 * assets/template.json does not decode as a Template.
 */
class TemplateBadFormatException : Exception()
