/*
 * Renders a page's title and HTML content in a scrolling list, with an optional switch between a
 * description tab and a comments tab. The front layer keeps the selected tab in remembered state
 * and hands it down to two places. The sticky header shows the title and, when comments are
 * allowed, one button per option that writes back through the setter. The body item either shows
 * the description directly or passes it through ContentWithComment, which picks what to display
 * from the same selection. The description wraps the page HTML in a styled document for a WebView
 * and adds a video player when media are present.
 */
package fr.velnerel.template.ui.page

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.data.vo.Page
import fr.velnerel.template.ext.toHex
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.videoPlayer.VideoPlayer
import fr.velnerel.template.utils.WebViewUtils

/**
 * Opting in is required because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContentPageFrontLayer(
    modifier: Modifier = Modifier,
    allowComment: Boolean,
    page: Page,
    videos: List<Media>
) {
    val options =
        listOf(CommentButtonOptions.DescriptionOption, CommentButtonOptions.CommentOption)
    // The selection starts on the description option (index 0) and survives recomposition through
    // remember. The destructured pair yields the current value and its setter, which the header
    // buttons call.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(options[0]) }
    // This shared padding is what lines up the title with the body content.
    val contentModifier = Modifier.padding(16.dp)

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {

        // The sticky header keeps the title and tab buttons pinned while the content scrolls
        // underneath. The header's Surface background paints over content passing beneath it.
        stickyHeader {
            ContentPageHeader(
                modifierTitle = contentModifier,
                options = options,
                allowComment = allowComment,
                selectedOption = selectedOption,
                title = page.title ?: "",
                onOptionSelected = onOptionSelected
            )
        }

        item {
            // Without comments there are no buttons, so the selection never leaves the
            // description. In the comment branch the padding modifier reaches only the comment
            // text, and the description keeps just its own 20 dp padding.
            if (allowComment) {
                ContentWithComment(
                    modifier = contentModifier,
                    selectedOption = selectedOption
                ) {
                    ContentPageDescription(
                        description = page.content ?: "",
                        pageId = page.id,
                        videos = videos
                    )
                }
            } else {
                ContentPageDescription(
                    modifier = contentModifier,
                    description = page.content ?: "",
                    pageId = page.id,
                    videos = videos
                )
            }
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun ContentPageDescription(
    modifier: Modifier = Modifier,
    description: String,
    pageId: String,
    videos: List<Media>
) {
    // Theme colors become hex strings so they can be inserted into the CSS text handed to the
    // WebView.
    val colorBackground = AppTheme.colors.background.toHex()
    val colorSecondary300 = AppTheme.colors.secondary300.toHex()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The description is inserted into the body as raw HTML. A null page content arrives here
        // as an empty string, which yields an empty body. The base URL points at the app's asset
        // folder, so relative references in the markup resolve against packaged assets.
        val state = rememberWebViewStateWithHTMLData(
            // language=HTML
            data = """<html>
                    <head>
                    <style type="text/css">
                    ${WebViewUtils.createCss(colorBackground, colorSecondary300)}
                    </style>
                    </head>
                    <body>
                        $description
                    </body>
                    </html>""".trimIndent(),
            baseUrl = "file:///android_asset/",
            encoding = "utf-8",
            mimeType = "text/html"
        )
        // onCreated runs once the WebView instance exists, which is where its settings can be
        // changed before the content runs.
        WebView(state = state, onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
        })

        if (videos.isNotEmpty()) {
            // Media without a link are dropped. For example, three media with one null link pass
            // two links to the player. The check above looks at the media list rather than the
            // links, so media that all lack links still produce a player with an empty list.
            val videosLinks = videos.mapNotNull { media -> media.link }
            VideoPlayer(componentId = pageId, videos = videosLinks)
        }
    }
}

@Composable
fun ContentPageHeader(
    modifier: Modifier = Modifier,
    modifierTitle: Modifier = Modifier,
    options: List<CommentButtonOptions>,
    allowComment: Boolean,
    selectedOption: CommentButtonOptions,
    title: String,
    onOptionSelected: (CommentButtonOptions) -> Unit
) {
    // This is a local composable because stringResource must be called during composition. The
    // when has no else branch, so every option value needs its own case here.
    @Composable
    fun getButtonText(option: CommentButtonOptions): String {
        return when (option) {
            CommentButtonOptions.DescriptionOption -> stringResource(id = R.string.detail_description)
            CommentButtonOptions.CommentOption -> stringResource(id = R.string.detail_comments)
        }
    }

    Surface(
        modifier = modifier,
        color = AppTheme.colors.background,
        elevation = 1.dp
    ) {
        Column {
            Text(
                text = title,
                modifier = modifierTitle.fillMaxWidth(),
                style = AppTheme.typography.h2
            )
            if (allowComment) {
                Surface(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(), color = AppTheme.colors.primary300, elevation = 0.dp
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Each option gets an equal-width button. The button for the current
                        // selection is disabled, so a tap can only switch to the other tab.
                        options.forEach { option ->
                            TextButton(
                                modifier = Modifier.weight(1f),
                                onClick = { onOptionSelected(option) },
                                enabled = option != selectedOption
                            ) {
                                Text(text = getButtonText(option))
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ContentWithComment(
    modifier: Modifier = Modifier,
    selectedOption: CommentButtonOptions,
    description: @Composable () -> Unit,
) {
    // The description slot is composed only while its tab is selected, so switching to comments
    // removes the WebView and player from composition.
    when (selectedOption) {
        CommentButtonOptions.DescriptionOption -> {
            description()
        }

        CommentButtonOptions.CommentOption -> {
            Text(
                text = "Page commentaire à implementer",
                modifier = modifier.fillMaxWidth(),
                textAlign = TextAlign.Start
            )
        }
    }
}
