/*
 * Converts ComponentName to and from dotted API identifiers; fromName scans every constant and
 * compares its valueName with the given string.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.ComponentName

/**
 * Convert from [String] API Name
 */
fun ComponentName.Companion.fromName(name: String?): ComponentName? = ComponentName.values().find {
    // A null or unknown identifier returns null; for example, "quiz.map" resolves to QUIZ_MAP.
    it.valueName == name
}

/**
 * Keep these strings distinct, otherwise fromName returns only the first match in declaration
 * order.
 */
val ComponentName.valueName: String
    get() = when (this) {
        ComponentName.PAGE_SLIDER -> "pages.slider"
        ComponentName.PAGES_DETAIL -> "pages.detail"
        ComponentName.USER_ACCOUNT -> "user.account"
        // The strings cannot be derived from the constant names: OPENEXPLORE becomes "openexplore"
        // with no separator, but LOCAL_MENU_LIST becomes "local.menu.list".
        ComponentName.OPENEXPLORE_MIXED -> "openexplore.mixed"
        ComponentName.OPENEXPLORE_GALLERY -> "openexplore.gallery"
        ComponentName.OPENEXPLORE_MAP -> "openexplore.map"
        ComponentName.OPENEXPLORE_LIST -> "openexplore.list"
        ComponentName.NEWS_LIST -> "news.list"
        ComponentName.LOCAL_MENU_LIST -> "local.menu.list"
        ComponentName.LOCAL_MENU_GRID -> "local.menu.grid"
        ComponentName.LOCAL_EMERGENCY -> "local.emergency"
        ComponentName.LOCAL_LINK -> "local.link"
        ComponentName.LOCAL_FAVORITES -> "local.favorites"
        ComponentName.ROADBOOK_DEFAULT -> "roadbook.default"
        ComponentName.QUIZ_MAP -> "quiz.map"
        ComponentName.QUIZ_LIST -> "quiz.list"
        // The prefix here is plural "reports" although the constant is REPORT_DEFAULT, so lookups
        // must use the plural form.
        ComponentName.REPORT_DEFAULT -> "reports.default"
    }
