package fr.velnerel.template.templatedata.vo

import kotlin.collections.List
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.ListMode
import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.templatedata.serializers.ListContentSerializer
import fr.velnerel.template.templatedata.serializers.ListModeSerializer
import fr.velnerel.template.templatedata.serializers.SectionModeSerializer
import kotlinx.serialization.Serializable

/**
 * Serializable description of a list component; every field defaults to null.
 */
@Serializable
data class ListComponent(
    val id: String? = null,
    val component: String? = null,
    @Serializable(with = ListContentSerializer::class)
    val content: ListContent? = null,
    @Serializable(with = ListModeSerializer::class)
    val mode: ListMode? = null,
    @Serializable(with = SectionModeSerializer::class)
    val sectionMode: SectionMode? = null,
    val sort: Sort? = null,
    val filters: Filter? = null,
    val limit: Int? = null,
    val backgroundImage: String? = null,
    val topComplementaryInfo: ComplementaryInfo? = null,
    val bottomComplementaryInfo: ComplementaryInfo? = null,
    val menuLayouts: List<MenuLayouts>? = null,
)
