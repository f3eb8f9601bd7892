/*
 * Lays out the detail screen for a Detaillable item inside a single ConstraintLayout. A 288dp
 * header sits at the top. When the item has image links the header is an image pager, otherwise it
 * shows the item name on a primary-colored box. A rounded content card is anchored to the header's
 * bottom, a page indicator sits on the header's bottom edge, and action buttons straddle the
 * card's top edge. horizontalPagerState drives both the header pager and the indicator, while
 * pagerState, the callbacks and the mutable states are passed on to ViewPager inside the card.
 */
package fr.velnerel.template.ui.detail

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.Comment
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.Detail
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.brown200
import fr.velnerel.template.theme.openSans
import fr.velnerel.template.ui.components.ImagePager
import fr.velnerel.template.ui.components.PagerIndicator
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.utils.date.formatDate
import fr.velnerel.template.utils.date.DateFormat

/**
 * scrollState is used only to feed ContentLayerScrollFraction for the header pager. constraints is
 * used only for its maxHeight.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun DetailConstraintLayoutContent(
    detaillableItem: Detaillable,
    scrollState: ScrollState,
    horizontalPagerState: PagerState,
    constraints: BoxWithConstraintsScope,
    parameters: Detail,
    displayFavoriteButton: Boolean,
    onFavoriteDetaillable: (Detaillable) -> Unit,
    isFavorite: Boolean,
    subtitle: String,
    pagerState: PagerState,
    trailsObjects: TrailsObjects?,
    pages: List<PageDetail>,
    mapboxToken: String?,
    mapboxComponent: MapComponent?,
    detaillableTypes: List<Type>,
    mapImages: HashMap<String, Bitmap>,
    onComment: (String, String, Float?, String?) -> Unit,
    loggedUserId: String?,
    onClickDeleteComment: (String, String) -> Unit,
    isCommenting: MutableState<Boolean>,
    commentToUpdate: MutableState<Comment?>,
    currentPage: MutableState<Int>,
    mapViewModel: MapViewModel,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier) {
        // The card, buttons, header and indicator are positioned only through these four
        // references. No element is linked to a parent edge other than those shown in its
        // constrainAs block.
        val (card, floatingActionButton, header, indicatorItem) = createRefs()
        // A null image list gives an empty list, and images whose link is null are dropped. For
        // example, three images with one null link give two entries, so the pager and the
        // indicator both appear.
        val imageList: List<String> =
            detaillableItem.images?.mapNotNull { it.link } ?: emptyList()
        if (imageList.isNotEmpty()) {
            // The header height is 300dp minus 12dp, which is 288dp in both branches. The card's
            // top is linked to the header's bottom, so both header variants must keep the header
            // reference.
            ImagePager(
                imageList,
                ContentLayerScrollFraction(scrollState),
                horizontalPagerState,
                Modifier
                    .fillMaxWidth()
                    .height(300.dp - 12.dp)
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                    }
            )
        } else {
            // Without images, the header shows the item name on a colored background
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(300.dp - 12.dp)
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                    }
                    .background(AppTheme.colors.primary300),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier
                        .padding(24.dp)
                        .align(Alignment.Center),
                    text = detaillableItem.name,
                    color = AppTheme.colors.onPrimary,
                    style = AppTheme.typography.h1
                )
            }
        }
        // The card is at least as tall as the enclosing BoxWithConstraints. With a 600dp maxHeight
        // the whole layout is therefore at least 888dp, which lets scrolling move the header out
        // of view. clip is applied before background, so the background is drawn with the rounded
        // top corners.
        Column(
            Modifier
                .fillMaxWidth()
                .heightIn(min = constraints.maxHeight)
                .constrainAs(card) {
                    top.linkTo(header.bottom)
                }
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                )
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(16.dp))
            // The date row appears only for NewsWithDetails; other Detaillable types start
            // directly with the name.
            if (detaillableItem is NewsWithDetails) {
                // A null createdAt becomes 0. The value is multiplied by 1000 before formatDate,
                // and a null result from formatDate shows an empty string.
                Text(
                    text = ((detaillableItem.news.createdAt ?: 0L) * 1000).formatDate(DateFormat.dd_MMMM_yyyy) ?: "",
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    color = brown200,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = openSans
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = detaillableItem.name,
                modifier = Modifier.padding(horizontal = 24.dp),
                style = AppTheme.typography.h2
            )
            // tags is compared with true, so both null and false hide the subtitle together with
            // its 12dp spacer.
            if (parameters.tags == true) {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = AppTheme.colors.primary300,
                    style = AppTheme.typography.h3
                )
            }
            Spacer(Modifier.height(24.dp))
            // The arguments before the modifier are positional and must follow ViewPager's
            // parameter order. mapViewModel is passed by name after the modifier.
            ViewPager(
                pagerState,
                detaillableItem,
                trailsObjects,
                pages,
                mapboxToken,
                mapboxComponent,
                detaillableTypes,
                parameters,
                mapImages,
                onComment,
                loggedUserId,
                onClickDeleteComment,
                isCommenting,
                commentToUpdate,
                currentPage,
                Modifier.fillMaxWidth(),
                mapViewModel = mapViewModel
            )
        }
        // The indicator is shown only when there are two or more image links. Its page count and
        // current page are read from horizontalPagerState, not from imageList.
        if (imageList.size > 1) {
            PagerIndicator(
                modifier = Modifier.constrainAs(indicatorItem) {
                    // Linking both start and end to the parent centers the indicator horizontally,
                    // with its bottom aligned to the header's bottom edge.
                    bottom.linkTo(header.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                pageCount = horizontalPagerState.pageCount,
                currentPage = horizontalPagerState.currentPage
            )
        }
        // A null share setting counts as disabled.
        ActionButtons(
            detailShareEnabled = parameters.share ?: false,
            displayFavoriteButton = displayFavoriteButton,
            onFavoriteDetaillable = onFavoriteDetaillable,
            modifier = Modifier.constrainAs(floatingActionButton) {
                // Linking both the top and the bottom to card.top centers the buttons vertically
                // on the card's upper edge, so they overlap the header and the card by equal
                // halves.
                top.linkTo(card.top)
                bottom.linkTo(card.top)
                end.linkTo(parent.end)
            },
            detaillableItem = detaillableItem,
            isFavorite = isFavorite
        )
    }
}
