/*
 * Decodes template JSON with the app's shared json and checks the model it yields. One sample
 * template reaches every ComponentName through the layout items and their nested items. Every
 * templatedata enum round-trips through its own serializer. A minimal template shows how unknown
 * enum names, missing modules and missing required keys are handled. A new ComponentName value
 * makes the set comparison fail until an item using it is added to the sample, and a new enum type
 * is covered only once it is added to the round-trip list.
 */
package fr.velnerel.template.templatedata

import fr.velnerel.template.json
import fr.velnerel.template.templatedata.enums.*
import fr.velnerel.template.templatedata.ext.isGamificationEnable
import fr.velnerel.template.templatedata.ext.isLight
import fr.velnerel.template.templatedata.ext.isMinimal
import fr.velnerel.template.templatedata.vo.Tab
import fr.velnerel.template.templatedata.vo.Template
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TemplateJsonTest {

    /**
     * A raw JSON template that touches each module and each component kind. Its top-level
     * "unknownKey" has no field in Template, so decoding it at all shows that the shared json
     * ignores unknown keys.
     */
    private val template = """
    {
      "identifiers": {"dev": "dev-app", "prod": "prod-app"},
      "default_lang": "fr", "env": "prod", "unknownKey": 1,
      "style": {"color": {"primary300": "#123456", "secondary300": "#654321"}},
      "modules": {
        "quiz": {"components": {"quiz": [{"id": "q", "component": "quiz.list",
            "listComponent": {"id": "ql", "content": "point", "mode": "compactList"}}]}},
        "gamification": {},
        "pages": {"components": {
            "detail": [{"id": "pd", "component": "pages.detail", "pageId": "p1"}],
            "slider": [{"id": "ps", "component": "pages.slider", "pageTag": "home"}]}},
        "user": {"components": {"account": [{"id": "a", "component": "user.account"}]}},
        "reports": {"components": {"report": [{"id": "r", "component": "reports.default"}]}},
        "favorites": {"components": {"favorites": [{"id": "f", "component": "local.favorites"}]}},
        "emergency": {"components": {"emergency": [{"id": "e", "component": "local.emergency", "smsNumber": "112"}]}},
        "roadbook": {"components": {"roadbook": [{"id": "rb", "startPointSearchList": {"mode": "list"}}]}},
        "openexplore": {"mapbox": {"accessToken": "token"}, "components": {
            "mixed": [{"id": "m", "default": "map"}],
            "gallery": [{"id": "g", "component": "openexplore.gallery"}],
            "map": [{"id": "mp", "component": "openexplore.map", "content": "all", "mode": "cluster",
                     "provider": "mapbox", "mapboxStyle": "satellite-streets", "visibility": "hidden",
                     "filters": {"mode": "and", "pointsTypes": ["t1"]}}],
            "list": [{"id": "l", "component": "openexplore.list", "content": "trail", "mode": "grid",
                      "sectionMode": "alphabetical", "limit": 3, "sort": {"mode": "distance", "direction": "desc"},
                      "topComplementaryInfo": {"mode": "customField", "customFieldTag": "km"},
                      "menuLayouts": [{"reusableLayoutId": "grid"}]}],
            "elevationProfile": [{"id": "el", "component": "openexplore.elevation", "list": {"content": "trail"}}]}}
      },
      "layout": {
        "navigation": {"type": "burger", "style": "light"},
        "detail": {"navigation": "native", "medias": {}, "map": {"provider": "mapbox", "visibility": "auto"}},
        "menu": {"tab": {"style": "minimalLight"}, "burger": {"style": "blurLight"},
                 "list": {"position": "bottom"}, "grid": {"scroll": "horizontal"}},
        "items": [
          {"id": "1", "component": "pages.slider"}, {"id": "2", "component": "pages.detail"},
          {"id": "3", "component": "user.account"}, {"id": "4", "component": "openexplore.mixed"},
          {"id": "5", "component": "openexplore.gallery"}, {"id": "6", "component": "openexplore.map"},
          {"id": "7", "component": "openexplore.list"}, {"id": "8", "component": "news.list"},
          {"id": "9", "component": "local.menu.list", "items": [{"id": "9a", "component": "local.menu.grid"}]},
          {"id": "10", "component": "local.emergency"}, {"id": "11", "component": "local.link", "link": "https://example.org"},
          {"id": "12", "component": "local.favorites"}, {"id": "13", "component": "roadbook.default"},
          {"id": "14", "component": "quiz.map"}, {"id": "15", "component": "quiz.list"},
          {"id": "16", "component": "reports.default"}
        ]
      }
    }
    """

    @Test
    fun decodesEveryComponentKindOfATemplate() {
        val t = json.decodeFromString<Template>(template)

        assertEquals("prod-app", t.identifiers.prod)
        assertEquals(Environment.PROD, t.env)
        // layout and its items are nullable in the model, and the !! asserts that the sample
        // provides them.
        val items = t.layout!!.items!!
        // Components are gathered from the top-level items plus one level of nested items, the
        // grid inside the menu list. The set must equal every ComponentName value, so each kind
        // appears at least once and none decodes to null.
        assertEquals(ComponentName.entries.toSet(), (items + items.flatMap { it.items.orEmpty() }).map { it.component }.toSet())
        assertEquals(NavigationType.BURGER, t.layout!!.navigation!!.type)
        assertEquals(MapProvider.MAPBOX, t.layout!!.detail!!.map!!.provider)
        assertEquals(BurgerStyle.BLUR_LIGHT, t.layout!!.menu!!.burger!!.style)
        assertEquals(ListPosition.BOTTOM, t.layout!!.menu!!.list!!.position)
        // The tab style "minimalLight" must count as both light and minimal.
        assertTrue(t.layout!!.menu!!.tab!!.isLight && t.layout!!.menu!!.tab!!.isMinimal)

        val oe = t.modules!!.openexplore!!.components!!
        // "default": "map" decodes to DefaultMixedComponent.MAP.
        assertEquals(DefaultMixedComponent.MAP, oe.mixed!!.single().default)
        val map = oe.map!!.single()
        // The map component's "all", "cluster", "satellite-streets" and "hidden", plus its
        // filter's "and", are checked as one list.
        assertEquals(listOf(MapContent.ALL, MapMode.CLUSTER, MapboxStyle.SATELLITE_STREETS, Visibility.HIDDEN, FilterMode.AND),
            listOf(map.content, map.mode, map.mapboxStyle, map.visibility, map.filters!!.mode))
        val list = oe.list!!.single()
        // The list component's "trail", "grid", "alphabetical", sort "distance" and "desc", and
        // "customField" are checked as one list.
        assertEquals(listOf(ListContent.TRAIL, ListMode.GRID, SectionMode.ALPHABETICAL, SortMode.DISTANCE, SortDirection.DESC, ComplementaryInfoMode.CUSTOM_FIELD),
            listOf(list.content, list.mode, list.sectionMode, list.sort!!.mode, list.sort!!.direction, list.topComplementaryInfo!!.mode))
        assertEquals("grid", list.menuLayouts!!.single().reusableLayoutId)
        assertEquals(ListContent.TRAIL, oe.elevationProfile!!.single().list!!.content)
        assertEquals("home", t.modules!!.pages!!.components!!.slider!!.single().pageTag)
        assertEquals("p1", t.modules!!.pages!!.components!!.detail!!.single().pageId)
        assertEquals(ListMode.COMPACT_LIST, t.modules!!.quiz!!.components!!.quiz!!.single().listComponent!!.mode)
        // startPointSearchList is read without a null check, so the model declares it non-null;
        // the sample's "list" gives ListMode.LIST.
        assertEquals(ListMode.LIST, t.modules!!.roadbook!!.components!!.roadbook!!.single().startPointSearchList.mode)
        // An empty "gamification" object is enough to enable gamification; the minimal template
        // below, which has no modules, leaves it off.
        assertTrue(t.isGamificationEnable)
    }

    @Test
    fun everyEnumValueSurvivesItsSerializer() {
        // Encodes each value to JSON text and decodes it with the same serializer, so a value
        // whose written name its own serializer cannot read back fails.
        fun <T : Enum<T>> roundTrip(serializer: KSerializer<T>, values: List<T>) = values.forEach {
            assertEquals(it, json.decodeFromString(serializer, json.encodeToString(serializer, it)))
        }
        // Each enum's full entries list is passed, so new values of these types are covered
        // without editing this list.
        roundTrip(BurgerStyle.serializer(), BurgerStyle.entries)
        roundTrip(ComplementaryInfoMode.serializer(), ComplementaryInfoMode.entries)
        roundTrip(ComponentName.serializer(), ComponentName.entries)
        roundTrip(DefaultMixedComponent.serializer(), DefaultMixedComponent.entries)
        roundTrip(Environment.serializer(), Environment.entries)
        roundTrip(FilterMode.serializer(), FilterMode.entries)
        roundTrip(ListContent.serializer(), ListContent.entries)
        roundTrip(ListMode.serializer(), ListMode.entries)
        roundTrip(ListPosition.serializer(), ListPosition.entries)
        roundTrip(MapContent.serializer(), MapContent.entries)
        roundTrip(MapMode.serializer(), MapMode.entries)
        roundTrip(MapProvider.serializer(), MapProvider.entries)
        roundTrip(MapboxStyle.serializer(), MapboxStyle.entries)
        roundTrip(MapsStyle.serializer(), MapsStyle.entries)
        roundTrip(NavigationStyle.serializer(), NavigationStyle.entries)
        roundTrip(NavigationType.serializer(), NavigationType.entries)
        roundTrip(ScrollType.serializer(), ScrollType.entries)
        roundTrip(SectionMode.serializer(), SectionMode.entries)
        roundTrip(SortDirection.serializer(), SortDirection.entries)
        roundTrip(SortMode.serializer(), SortMode.entries)
        roundTrip(TabStyle.serializer(), TabStyle.entries)
        roundTrip(Visibility.serializer(), Visibility.entries)
    }

    @Test
    fun unknownEnumNamesDecodeAsNullAndRequiredKeysAreEnforced() {
        // The minimal template has empty identifiers, a default_lang and one item whose component
        // differs only in case from "pages.slider".
        val t = json.decodeFromString<Template>(
            """{"identifiers": {}, "default_lang": "fr", "layout": {"items": [{"id": "1", "component": "Pages.Slider"}]}}"""
        )
        // "Pages.Slider" does not match "pages.slider", and the unknown name decodes to null
        // instead of failing the whole template.
        assertNull(t.layout!!.items!!.single().component)
        assertFalse(t.isGamificationEnable)
        // Dropping default_lang and layout from the minimal template makes decoding throw
        // SerializationException, so at least one of them is required.
        assertTrue(runCatching { json.decodeFromString<Template>("""{"identifiers": {}}""") }.exceptionOrNull() is SerializationException)
        // A Tab built from defaults is not light.
        assertFalse(Tab().isLight)
    }
}
