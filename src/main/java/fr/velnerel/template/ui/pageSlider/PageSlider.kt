/*
 * Shows the pages of one slider component as a swipeable horizontal pager, fed by the shared
 * PageViewModel state. The view model's state picks a loading, error or loaded view. When loaded,
 * it keeps the pages that belong to the component and hands them to HorizontalPager, where
 * PageScreen draws each one with comments turned off. A PagerIndicator pinned to the pager's
 * bottom reads the same pager state to show the current position.
 */
package fr.velnerel.template.ui.pageSlider

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.PageSliderComponent
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.PagerIndicator
import fr.velnerel.template.ui.page.PageScreen
import fr.velnerel.template.ui.page.PageViewModel

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PageSliderScreen(
    component: PageSliderComponent,
    layout: Layout,
    openDrawer: () -> Unit,
    model: PageViewModel = hiltViewModel()
) {

    val state by model.state.collectAsState()
    // This is created before the when, so the current page is kept when the state changes, and the
    // pager and indicator share it.
    val pagerState = rememberPagerState()

    when (val s = state) {
        PageViewModel.State.Loading -> {
            LoadingScreen()
        }
        is PageViewModel.State.Loaded -> {
            // Recomputed only when component or pages change. Sorting by displayOrder makes pager index 0
            // the page with the lowest order.
            val pagesOfSlider = remember(component, s.pages) {
                mutableStateOf(
                    s.pages.filter {
                        // A non-null pageTag takes priority. With tag "a", only pages tagged "a"
                        // are kept, and component.id is ignored. With no tag, a page is kept only
                        // if its id equals component.id.
                        if (component.pageTag != null) {
                            it.page.tag == component.pageTag
                        } else {
                            it.page.id == component.id
                        }
                    }.sortedBy { it.page.displayOrder }
                )
            }

            // When no pages match, an error is shown instead of a pager with a count of zero.
            if (pagesOfSlider.value.isEmpty()) {
                ErrorScreen()
            } else {
                ConstraintLayout(
                    Modifier.fillMaxSize()
                ) {
                    val (pager, indicator) = createRefs()

                    HorizontalPager(
                        count = pagesOfSlider.value.size,
                        Modifier.constrainAs(pager, { top to parent.top }),
                        state = pagerState
                    ) { page ->
                        val pageWithMedias = remember(pagesOfSlider.value) {
                            // The page is keyed on the filtered list, so a new list makes each
                            // index look up its page again.
                            mutableStateOf(pagesOfSlider.value[page])
                        }

                        PageScreen(pageWithMedias.value, state, layout, openDrawer, allowComment = false)
                    }

                    // The page count and current page come from pagerState, which is driven by the
                    // pager above.
                    PagerIndicator(
                        Modifier.constrainAs(indicator, { bottom.linkTo(pager.bottom) }),
                        pageCount = pagerState.pageCount,
                        currentPage = pagerState.currentPage
                    )
                }
            }
        }
        PageViewModel.State.Error -> ErrorScreen()
    }
}
