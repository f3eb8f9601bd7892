/*
 * Builds sample data objects with defaults, so callers override only the fields a preview or test
 * needs. Builders nest: getMockNewsWithDetails composes getNews, getNewsMedia and getFavorite, and
 * getCommentsWithUser composes getComment and getUser. The nested TemplateMock builds the template
 * tree the same way, from Navigation, Tab and Menu up through Items and Layout to a Template. Ids
 * are empty strings and timestamps are fixed, so instances built with the same arguments carry
 * identical ids and timestamps.
 */
package fr.velnerel.template.mock

import fr.velnerel.template.data.vo.Comment
import fr.velnerel.template.data.vo.CommentWithUser
import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.data.vo.Favorite
import fr.velnerel.template.data.vo.News
import fr.velnerel.template.data.vo.NewsMedia
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.User
import fr.velnerel.template.templatedata.enums.Environment
import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.templatedata.enums.NavigationType
import fr.velnerel.template.templatedata.enums.TabStyle
import fr.velnerel.template.templatedata.vo.Identifiers
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.Menu
import fr.velnerel.template.templatedata.vo.Navigation
import fr.velnerel.template.templatedata.vo.Tab
import fr.velnerel.template.templatedata.vo.Template
import fr.velnerel.template.templatedata.vo.Text

object Mock {

    /**
     * These timestamps are shared by every mocked entity. updatedAt is 1000 greater than
     * createdAt, so each entity appears updated after creation.
     */
    private const val defaultCreatedAt = 1630074155L
    private const val defaultUpdatedAt = 1630075155L

    /**
     * id is always empty, so news built here cannot be told apart by id.
     */
    fun getNews(
        title: String = "Canicule : huit départements de la Nouvelle-Aquitaine toujours en vigilance",
        excerpt: String = "A partir de ce lundi, des orages sont attendus sur une grande partie de la France. Malgré cela, la chaleur va se maintenir au moins jusqu'à Mardi.",
        content: String = "Après la canicule vient généralement l'orage. Il devrait se faire entendre à partir de ce Lundi sur une grande partie de la France. Malgré cela, la vague de chaleur qui sévit depuis la fin de la semaine dernière devrait perdurer au moins jusque 2019 Mardi. La vigilance rouge est maintenue dans 15 départements du nord de la France tandis que 54 autres sont toujours en vigilance orange, dont huit en Nouvelle-Aquitaine : le Lot-et-Garonne, la Dordogne, la Charente, les Deux-Sèvres, la Vienne, la Haute-Vienne, la Creuse et la Corrèze.",
        isFavorite: Boolean = false
    ) = News(
        id = "",
        title = title,
        excerpt = excerpt,
        content = content,
        createdAt = defaultCreatedAt,
        updatedAt = defaultUpdatedAt,
        isFavorite = isFavorite
    )

    /**
     * The default link is an external placeholder image, so rendering it needs network access.
     */
    fun getNewsMedia(
        link: String = "https://via.placeholder.com/200.png",
        order: Int = 1
    ) = NewsMedia(
        id = "",
        parentId = "",
        link = link,
        order = order,
        createdAt = defaultCreatedAt,
        updatedAt = defaultUpdatedAt
    )

    fun getFavorite() = Favorite("", "")

    /**
     * userId is null even when getCommentsWithUser pairs the comment with a User, so the two are
     * not linked by id. The note defaults to 5.
     */
    fun getComment(comment: String = "Excellent ! Je recommande en tout point !", note: Float = 5f) = Comment(
        id = "",
        parentId = "",
        comment = comment,
        createdAt = defaultCreatedAt,
        updatedAt = defaultUpdatedAt,
        userId = null,
        note = note
    )

    fun getUser(
        userName: String = "Johnny",
        firstname: String = "John",
        lastname: String = "Doe",
        email: String = "john.doe@mail.example"
    ) =
        User(
            username = userName,
            email = email,
            lastname = lastname,
            firstname = firstname
        )

    /**
     * With no arguments, this pairs the default comment with the default user.
     */
    fun getCommentsWithUser(
        comment: Comment = getComment(),
        user: User = getUser()
    ) = CommentWithUser(
        comment = comment,
        user = user
    )

    /**
     * Defaults to one media item, no comments and no custom fields. Pass getCommentsWithUser
     * results to populate comments.
     */
    fun getMockNewsWithDetails(
        news: News = getNews(),
        medias: List<NewsMedia> = listOf(getNewsMedia()),
        comments: List<CommentWithUser> = emptyList(),
        customFields: List<CustomField> = emptyList(),
        favorite: Favorite = getFavorite()
    ) = NewsWithDetails(
        news = news,
        medias = medias,
        comments = comments,
        customFields = customFields,
        favorite = favorite
    )

    /**
     * The range 0..nbMedias is inclusive, so the list holds nbMedias + 1 entries: the default 3
     * gives 4, and a negative value gives an empty list. nbMedias sets the number of entries. Each
     * entry still has the single default media.
     */
    fun getMockListNewsWithDetails(nbMedias: Int = 3): List<NewsWithDetails> {
        val list = mutableListOf<NewsWithDetails>()
        (0..nbMedias).forEach {
            list.add(getMockNewsWithDetails())
        }
        return list
    }

    /**
     * Builders for the template tree. Each level defaults to the builder of the level below it.
     */
    object TemplateMock {
        /**
         * Defaults to TAB navigation with the LIGHT style.
         */
        fun getNavigation(type: NavigationType = NavigationType.TAB, style: NavigationStyle = NavigationStyle.LIGHT) = Navigation(
            type = type,
            style = style
        )

        /**
         * By default the tab is light and allows a customised order.
         */
        fun getTab(style: TabStyle = TabStyle.LIGHT, allowCustomizedOrder: Boolean = true) = Tab(
            style = style,
            allowCustomizedOrder = allowCustomizedOrder
        )

        /**
         * The background image flags all default to false, and the tab comes from getTab.
         */
        fun getMenu(
            backgroundColor: String = "#FF00FF",
            backgroundImageBlackWhite: Boolean = false,
            backgroundImageBlend: Boolean = false,
            backgroundImageBlur: Boolean = false,
            tab: Tab = getTab()
        ) = Menu(
            backgroundColor = backgroundColor,
            backgroundImageBlackWhite = backgroundImageBlackWhite,
            backgroundImageBlend = backgroundImageBlend,
            backgroundImageBlur = backgroundImageBlur,
            tab = tab
        )

        /**
         * Arguments are positional, so their meaning follows the Item constructor order. id goes
         * first, order seventh, and there is a single English text entry.
         */
        fun getItem(id: String = "1", order: Int = 0) = Item(
            id,
            null,
            "",
            "",
            listOf(Text("en", "1")),
            null,
            order,
            "",
            "",
            "",
            "",
            false,
            null,
            null,
            "https://api.template.example/uploads/media/sample/tabbaricons/carte.png"
        )

        /**
         * The range is inclusive, so the default 3 yields four items with ids "0" to "3" and
         * orders 0 to 3. Ids are unique within the list.
         */
        fun getItems(nbItems: Int = 3): List<Item> {
            val list = mutableListOf<Item>()
            (0..nbItems).forEach {
                list.add(getItem(id = it.toString(), order = it))
            }
            return list
        }

        /**
         * cornerRadius is passed as defaultCornerRadius. Items default to the four from getItems.
         */
        fun getLayout(
            navigation: Navigation = getNavigation(),
            cornerRadius: Int = 1,
            menu: Menu = getMenu(),
            items: List<Item> = getItems()
        ) = Layout(
            navigation = navigation,
            defaultCornerRadius = cornerRadius,
            menu = menu,
            items = items,
        )

        /**
         * Both identifiers are null unless given.
         */
        fun getIdentifiers(dev: String? = null, prod: String? = null) = Identifiers(dev = dev, prod = prod)

        /**
         * Assembles the full default tree: TAB navigation, a LIGHT tab inside the menu, four
         * items, DEV environment and "en" as the default language.
         */
        fun getTemplate(
            identifiers: Identifiers = getIdentifiers(),
            defaultLang: String = "en",
            env: Environment = Environment.DEV,
            layout: Layout = getLayout()
        ) = Template(
            identifiers = identifiers,
            defaultLang = defaultLang,
            env = env,
            layout = layout
        )
    }
}
