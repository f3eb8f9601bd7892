/*
 * Marker type choices; unlike its neighbours, this enum carries no serializer annotation.
 */
package fr.velnerel.template.templatedata.enums

enum class MapMarkerType {
    PROVIDER,
    COLORED,
    TYPE;

    companion object
}
