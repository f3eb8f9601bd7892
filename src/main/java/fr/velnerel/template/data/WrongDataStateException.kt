package fr.velnerel.template.data

/**
 * Thrown when the local data is not in the state a screen expects, e.g. an entry that was never fetched.
 */
class WrongDataStateException : IllegalStateException("Wrong data state")
