/*
 * Renders one content page as a Material backdrop, with images in the back layer and videos plus
 * the page body in the front layer. The id/tag PageScreen collects the view model's state and page
 * flow and starts one fetch. Both PageScreen overloads feed PageScreenStateLoader, which chooses
 * between loaded content, a loading screen and an error view. PageScreenLoaded splits the media by
 * type and derives the front layer shape from the scaffold state.
 */
package fr.velnerel.template.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropScaffoldDefaults
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.data.ext.vo.isAVideo
import fr.velnerel.template.data.ext.vo.isAnImage
import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.data.vo.Page
import fr.velnerel.template.data.vo.PageWithMedias
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.shapes
import fr.velnerel.template.ui.components.ImageIllustration
import fr.velnerel.template.ui.components.LoadingScreen

/**
 * Overload for a page already in hand. Because page is non-null, the loader always takes its
 * loaded branch, and state is never consulted.
 */
@Composable
fun PageScreen(page: PageWithMedias, state: PageViewModel.State, layout: Layout, openDrawer: () -> Unit, allowComment: Boolean = false) {
    PageScreenStateLoader(state, allowComment, page, layout, openDrawer)
}

@Composable
fun PageScreen(
    pageId: String?,
    pageTag: String?,
    layout: Layout,
    openDrawer: () -> Unit,
    allowComment: Boolean = false,
    viewModel: PageViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    // The flow is picked by whether pageId is null, matching the branch in the effect below.
    // Collection starts at null, so the loader shows loading or error until a page is emitted.
    val medias by (if (pageId == null) viewModel.pageByTag else viewModel.pageById).collectAsState(null)

    // Keyed on the view model, so the fetch runs once per view model instance rather than on each
    // recomposition. If both pageId and pageTag are null, nothing is fetched and the state alone
    // decides the view.
    LaunchedEffect(viewModel) {
        if (pageId == null) {
            pageTag?.let { viewModel.fetchPageByTag(it) }
        } else {
            viewModel.fetchPageById(pageId)
        }
    }

    PageScreenStateLoader(state, allowComment, medias, layout, openDrawer)
}

@Composable
fun PageScreenStateLoader(state: PageViewModel.State, allowComment: Boolean, medias: PageWithMedias?, layout: Layout, openDrawer: () -> Unit) {
    // A present page takes priority over state, so content shows whatever the state is. A null
    // media list is passed on as empty.
    if (medias != null) {
        PageScreenLoaded(medias.medias ?: emptyList(), allowComment, medias.page, layout, openDrawer)
    } else {
        // Without a page, only State.Loading shows the spinner; every other state shows the error
        // view.
        if (state == PageViewModel.State.Loading) {
            LoadingScreen()
        } else {
            PageScreenError()
        }
    }
}

@Composable
fun PageScreenError() {
    Column(
        Modifier
            .fillMaxSize()
            .padding(42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.page_error_title),
            color = Color.Gray,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h4
        )
        Spacer(Modifier.height(28.dp))
        ImageIllustration(R.drawable.illustration_probleme_technique)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PageScreenLoaded(medias: List<Media>, allowComment: Boolean = false, page: Page, layout: Layout, openDrawer: () -> Unit) {
    // Starts revealed, so the image back layer is open on first display.
    val scaffoldState = rememberBackdropScaffoldState(BackdropValue.Revealed)

    // Media that neither check accepts lands in neither list and is not shown.
    val videos = medias.filter { it.isAVideo() }
    val images = medias.filter { it.isAnImage() }
    val colors = AppTheme.colors

    // The front layer keeps the large theme shape only while fully concealed
    val frontLayerShape = if (scaffoldState.targetValue == BackdropValue.Revealed) {
        // The target check comes first: while animating toward Revealed, the default shape is used
        // even though isConcealed may still be true.
        BackdropScaffoldDefaults.frontLayerShape
    } else if (scaffoldState.isConcealed) {
        shapes.large
    } else {
        BackdropScaffoldDefaults.frontLayerShape
    }

    // A peek height of zero lets the concealed front layer cover the whole back layer, including
    // any app bar area. The 200dp header height is how much of the front layer stays visible when
    // revealed. A null page title is shown as an empty string.
    BackdropScaffold(
        appBar = { },
        backLayerContent = {
            PageContentBackLayer(
                modifier = Modifier.background(AppTheme.colors.primary300),
                images = images,
                scaffoldState = scaffoldState,
                title = page.title ?: "",
                layout = layout,
                openDrawer = openDrawer
            )
        },
        frontLayerContent = {
            ContentPageFrontLayer(videos = videos, page = page, allowComment = allowComment)
        },
        scaffoldState = scaffoldState,
        peekHeight = 0.dp,
        headerHeight = 200.dp,
        backLayerBackgroundColor = colors.primary300,
        frontLayerShape = frontLayerShape,
        frontLayerBackgroundColor = colors.background,
        frontLayerScrimColor = Color.Unspecified

    )

}
