/*
 * Lists every screen type the app can build, each fixed with whether the screen shows a top bar.
 * Values are read and written through ComponentNameSerializer instead of default enum naming.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.ComponentNameSerializer
import kotlinx.serialization.Serializable

/**
 * This enum define all possible screen type
 */
@Serializable(with = ComponentNameSerializer::class)
enum class ComponentName(val hasTopBar: Boolean) {
    PAGE_SLIDER(hasTopBar = true),
    PAGES_DETAIL(hasTopBar = true),
    USER_ACCOUNT(hasTopBar = true),
    OPENEXPLORE_MIXED(hasTopBar = false),
    OPENEXPLORE_GALLERY(hasTopBar = false),
    OPENEXPLORE_MAP(hasTopBar = true),
    OPENEXPLORE_LIST(hasTopBar = true),
    NEWS_LIST(hasTopBar = false),
    LOCAL_MENU_LIST(hasTopBar = false),
    LOCAL_MENU_GRID(hasTopBar = false),
    LOCAL_EMERGENCY(hasTopBar = false),
    LOCAL_LINK(hasTopBar = false),
    LOCAL_FAVORITES(hasTopBar = false),
    ROADBOOK_DEFAULT(hasTopBar = true),
    QUIZ_MAP(hasTopBar = false),
    QUIZ_LIST(hasTopBar = true),
    REPORT_DEFAULT(hasTopBar = true);

    /**
     * An empty companion object lets extensions be declared and called as ComponentName.something.
     */
    companion object
}
