/*
 * Holds one template's settings as a data class that kotlinx.serialization can encode and decode,
 * with nested sections held in their own types.
 */
package fr.velnerel.template.templatedata.vo

import kotlin.collections.List
import fr.velnerel.template.templatedata.enums.Environment
import fr.velnerel.template.templatedata.serializers.EnvironmentSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only identifiers and defaultLang have no default, so decoding fails when either is missing,
 * while every other field becomes null. The keys debug, default_lang and splash_background differ
 * from the property names, and env is converted by EnvironmentSerializer.
 */
@kotlinx.serialization.Serializable
data class Template(
    val identifiers: Identifiers,

    @SerialName("debug")
    val isDebug: Boolean? = null,

    @SerialName("default_lang")
    val defaultLang: String,

    @Serializable(with = EnvironmentSerializer::class)
    val env: Environment? = null,

    val logo: String? = null,
    val icon: String? = null,

    @SerialName("splash_background")
    val splashBackground: String? = null,

    val tos: String? = null,
    val modules: Modules? = null,
    val layout: Layout? = null,
    val menuLayouts: List<Item>? = null,
    val style: Style? = null
)
