/*
 * Maps Environment to and from "dev" and "prod"; any other string, or null, gives null.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.Environment

/**
 * Convert from [String] API Name
 */
fun Environment.Companion.fromName(name: String?): Environment? = Environment.values().find {
    it.valueName == name
}

val Environment.valueName: String
    get() = when (this) {
        Environment.DEV -> "dev"
        Environment.PROD -> "prod"
    }
