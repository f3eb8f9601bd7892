/*
 * Provides Item fixtures for a local menu shown as a list or as a grid, each filled with basicItem
 * children. Arguments are positional, so each value's role follows the Item, Menu, List and Grid
 * constructor orders.
 */
@file:JvmName("MockTemplateDataKt")

package fr.velnerel.template.mock

import fr.velnerel.template.templatedata.enums.ComponentName
import fr.velnerel.template.templatedata.enums.ListPosition
import fr.velnerel.template.templatedata.enums.ScrollType
import fr.velnerel.template.templatedata.vo.Grid
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.List
import fr.velnerel.template.templatedata.vo.Menu
import fr.velnerel.template.templatedata.vo.Text

/**
 * The Menu gets a List configured with ListPosition.TOP and no Grid, and the item holds three
 * children.
 */
fun getItemLocalList() = Item(
    "testIdItemLocalList",
    ComponentName.LOCAL_MENU_LIST,
    null,
    "",
    listOf(
        Text("en", "Title")
    ),
    null,
    null,
    "#FF00FF",
    "#FFFFFF",
    null,
    null,
    false,
    Menu(
        "",
        "",
        false,
        false,
        false,
        null,
        null,
        List(ListPosition.TOP, false, 4, 0, null, false),
        null
    ),
    listOf(basicItem, basicItem, basicItem),
    null
)

/**
 * Because this is declared as a getter, each access builds a new Item. It shares the id and
 * component of getItemLocalList, but its Menu has a Grid with vertical scrolling instead of a
 * List, plus five children.
 */
val itemLocalGrid get() = Item(
    "testIdItemLocalList",
    ComponentName.LOCAL_MENU_LIST,
    null,
    "",
    listOf(
        Text("en", "Title")
    ),
    null,
    null,
    "#FF00FF",
    "#FFFFFF",
    null,
    null,
    false,
    Menu(
        "",
        "",
        false,
        false,
        false,
        null,
        null,
        null,
        Grid(true, 20, ScrollType.VERTICAL, null, 2, 12, 20, false)
    ),
    listOf(basicItem, basicItem, basicItem, basicItem, basicItem),
    null
)

/**
 * The getter builds a fresh instance for every reference in a children list. It adds a subtitle
 * and the "fa-hotdog" icon name and has no children. All three fixtures use the same id string.
 */
val basicItem get() = Item(
    "testIdItemLocalList",
    ComponentName.LOCAL_MENU_LIST,
    null,
    "",
    listOf(
        Text("en", "TitleItem")
    ),
    listOf(
        Text("en", "Subtitle")
    ),
    null,
    "#FF00FF",
    "#FFFFFF",
    null,
    "fa-hotdog",
    false,
    null,
    null,
    null
)
