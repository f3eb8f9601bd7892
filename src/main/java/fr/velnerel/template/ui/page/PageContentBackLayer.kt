/*
 * Draws the back layer of a backdrop page. When media exist it shows a swipeable image pager;
 * otherwise it shows a fixed-height colored block with the title. A page indicator is added when
 * there is more than one image. ImagePager and PagerIndicator share one pager state, so the
 * indicator follows the current page, and both the pager's tap action and the title's animation
 * work through the passed scaffold state.
 */
package fr.velnerel.template.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ImagePager
import fr.velnerel.template.ui.components.PagerIndicator
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class, DelicateCoroutinesApi::class)
@ExperimentalMaterialApi
@Composable
fun PageContentBackLayer(
    modifier: Modifier = Modifier,
    images: List<Media>,
    scaffoldState: BackdropScaffoldState,
    title: String,
    layout: Layout,
    openDrawer: () -> Unit
) {
    // Kept across recompositions so swipes in ImagePager and the page shown by PagerIndicator stay
    // in step.
    val pagerState = rememberPagerState()
    // reveal() suspends, so the click handler needs a scope tied to this composition to launch it
    // in.
    val coroutineScope = rememberCoroutineScope()

    ConstraintLayout(
        modifier = modifier
    ) {
        val (menu, image, pager) = createRefs()
        if (images.isNotEmpty()) {
            // Media whose link is null are dropped by mapNotNull, so only linked images reach the
            // pager.
            ImagePager(
                images.mapNotNull { media ->
                    media.link
                },
                alphaValue = { 1f },
                pagerState = pagerState,
                modifier = Modifier
                    .heightIn(max = 300.dp)
                    .clickable { coroutineScope.launch { scaffoldState.reveal() } }
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        } else {
            Column(
                modifier = Modifier
                    .height(300.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.primary300),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        // Fades and slides the title along with the back layer offset
                        .graphicsLayer {
                            // Stays 0 unless one of the two backdrop states sets it, and then the
                            // title sits 30 px lower.
                            var ratio = 0.0f
                            when (scaffoldState.currentValue) {
                                BackdropValue.Revealed -> {
                                    // Here the ratio grows with the offset: an offset of 300 gives
                                    // a ratio of 0.2 and an alpha of 0.5, and the title is fully
                                    // transparent from an offset of 1050 onward.
                                    ratio = scaffoldState.requireOffset() / 1500f
                                    alpha = 0.7f - ratio
                                }
                                BackdropValue.Concealed -> {
                                    // When the offset is 0 the ratio is 1 and the title is opaque;
                                    // when the offset equals maxHeightOffset the ratio is 0 and
                                    // the title is hidden.
                                    ratio = (TopAttributes.maxHeightOffset - scaffoldState.requireOffset()) / TopAttributes.maxHeightOffset
                                    alpha = 0f + ratio
                                }
                            }
                            // While revealed with a positive offset, the shift is skipped.
                            // Otherwise a ratio of 1 gives no shift and a ratio of 0 moves the
                            // title 30 px down.
                            if (scaffoldState.currentValue.name != "Revealed" || scaffoldState.requireOffset() <= 0f) {
                                translationY = (30 - 30 * ratio)
                            }
                        }, color = AppTheme.colors.onPrimary, textAlign = TextAlign.Center
                )
            }
        }
        // The indicator is anchored to the image's bottom edge, and that reference is only
        // attached in the non-empty branch. Requiring more than one image ensures that branch has
        // run.
        if (images.size > 1) {
            PagerIndicator(
                modifier = Modifier.constrainAs(pager) {
                    top.linkTo(image.bottom, margin = TopAttributes.marginPagerTop)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, margin = TopAttributes.marginPagerBottom)
                }, pagerState.pageCount, pagerState.currentPage
            )
        }
    }
}
