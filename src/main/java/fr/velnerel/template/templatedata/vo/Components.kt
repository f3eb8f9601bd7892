/*
 * Groups a page's components by kind, one optional list per kind, in a single class that
 * kotlinx.serialization can encode and decode.
 */
package fr.velnerel.template.templatedata.vo

import kotlin.collections.List
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks a key still decodes and leaves that kind
 * null, which is distinct from an empty list.
 */
@Serializable
data class Components constructor(
    val detail: List<PageDetailComponent>? = null,
    val slider: List<PageSliderComponent>? = null,
    val account: List<AccountComponent>? = null,
    val mixed: List<OpenExploreMixedComponent>? = null,
    val gallery: List<GalleryComponent>? = null,
    val map: List<MapComponent>? = null,
    val list: List<ListComponent>? = null,
    val emergency: List<EmergencyComponent>? = null,
    val elevationProfile: List<ElevationComponent>? = null,
    val roadbook: List<RoadBookComponent>? = null,
    val report: List<ReportComponent>? = null,
    val favorites: List<FavoritesComponent>? = null,
    val quiz: List<QuizComponent>? = null,
)
