/*
 * Lays out a detail screen as the body of a ConstraintLayout. The header is an image pager when
 * the item has image links; otherwise it is a coloured box showing the item name. Below it sit a
 * rounded content column anchored to the header, an optional page indicator and action buttons
 * anchored to the content. DetailScreenContentLayerConstraintLayout5 holds every value the body
 * needs and is invoked with a Composer; it resets the layout scope, creates four references and
 * attaches a remembered constraint lambda to each child through constrainAs. Lambdas that capture
 * a reference or the scroll state are rebuilt only when that value changes, and the helpers hash
 * read before the reset is compared with the new one once all children are declared.
 */
package fr.velnerel.template.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.pager.PagerState
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.Detail
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.brown200
import fr.velnerel.template.theme.openSans
import fr.velnerel.template.ui.components.ImagePager
import fr.velnerel.template.ui.components.PagerIndicator
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.utils.date.DateFormat
import fr.velnerel.template.utils.date.formatDate
import kotlin.jvm.internal.Lambda

/**
 * Holds the inputs the layout body captures: contentTracker, scope and onHelpersChanged serve the
 * layout bookkeeping, and the rest are forwarded unchanged to ImagePager, ViewPager,
 * PagerIndicator and ActionButtons or read for the header and column.
 */
class DetailScreenContentLayerConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val detaillableItem: Detaillable,
    private val scrollState: ScrollState,
    private val horizontalPagerState: PagerState,
    private val constraints: BoxWithConstraintsScope,
    private val parameters: Detail,
    private val displayFavoriteButton: Boolean,
    private val onFavoriteDetaillable: Function1<*, *>,
    private val isFavorite: Boolean,
    private val subtitle: String,
    private val pagerState: PagerState,
    private val trailsObjects: TrailsObjects,
    private val pages: List<*>,
    private val mapboxToken: String,
    private val mapboxComponent: MapComponent,
    private val detaillableTypes: List<*>,
    private val mapImages: HashMap<*, *>,
    private val onComment: Function4<*, *, *, *, *>,
    private val loggedUserId: String,
    private val onClickDeleteComment: Function2<*, *, *>,
    private val isCommenting: MutableState<*>,
    private val commentToUpdate: MutableState<*>,
    private val currentPage: MutableState<*>,
    private val mapViewModel: MapViewModel
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        sourceInformation(composer, "C462@20987L9,467@21322L28:ConstraintLayout.kt#fysre8")
        // The body is skipped only when the low two bits of flags equal 2 and the composer reports
        // it may skip; in that case skipToGroupEnd keeps the previous output, and in every other
        // case the whole layout is composed again.
        if (flags and 3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Trace markers are emitted only while a trace is being recorded, and the matching
                // traceEventEnd at the end of the body runs under the same check.
                traceEventStart(1200550679, flags, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)")
            }
            // Assigns the tracker on each pass that actually composes this body, before any child
            // is declared.
            contentTracker.value = Unit
            // The hash is read before reset so that, after the children below declare their
            // helpers, a different value shows the helpers changed during this pass.
            val constraintLayoutId = scope.helpersHashCode
            scope.reset()
            val layoutScope = scope
            // Opens the group that wraps everything from the references to the action buttons; it
            // is closed in the also block after ActionButtons, so the two calls must stay paired.
            composer.startReplaceGroup(1050103762)
            // Four references are created in a fixed order; indicatorRef is created even when no
            // indicator is drawn, so the destructuring stays the same on every pass.
            val (contentRef, actionsRef, headerRef, indicatorRef) = layoutScope.createRefs()
            val images: List<Media>? = detaillableItem.images
            // A null image list and a list whose links are all null both give an empty list; for
            // example three images with one null link give two URLs, so the pager is shown and,
            // since 2 > 1, the indicator too.
            val list = if (images != null) images.mapNotNull { it.link } else emptyList<String>()
            if (list.isNotEmpty()) {
                // Each header branch uses its own group key, so switching between images and no
                // images replaces the header's remembered slots instead of reusing the other
                // branch's.
                composer.startReplaceGroup(1050153113)
                // 300.dp - 12.dp gives a 288dp header, and both branches use the same height.
                val headerModifier = Modifier.fillMaxWidth().height(300.dp - 12.dp)
                composer.startReplaceGroup(-1905780446)
                // This constraint lambda captures nothing, so it is created once and reused
                // without any changed() key.
                var headerConstraints = composer.rememberedValue()
                if (headerConstraints === Composer.Empty) {
                    headerConstraints = DetailScreenContentLayerConstraintLayout0()
                    composer.updateRememberedValue(headerConstraints)
                }
                composer.endReplaceGroup()
                val constrainedHeaderModifier = with(layoutScope) {
                    headerModifier.constrainAs(headerRef, headerConstraints as ConstrainScope.() -> Unit)
                }
                composer.startReplaceGroup(-1905775608)
                // The pager action captures scrollState, so it is rebuilt whenever scrollState
                // differs from the last pass and otherwise reused from the slot table.
                val scrollStateChanged = composer.changed(scrollState)
                var pagerAction = composer.rememberedValue()
                if (scrollStateChanged || pagerAction === Composer.Empty) {
                    pagerAction = DetailScreenContentLayerImagePagerAction(scrollState)
                    composer.updateRememberedValue(pagerAction)
                }
                composer.endReplaceGroup()
                // horizontalPagerState is shared with PagerIndicator further down, so the
                // indicator reads the same page count and current page that this pager drives.
                ImagePager(
                    list,
                    pagerAction as () -> Unit,
                    horizontalPagerState,
                    constrainedHeaderModifier,
                    composer,
                    0,
                    0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1050725869)
                val headerModifier = Modifier.fillMaxWidth().height(300.dp - 12.dp)
                composer.startReplaceGroup(-1905762398)
                var headerConstraints = composer.rememberedValue()
                if (headerConstraints === Composer.Empty) {
                    headerConstraints = DetailScreenContentLayerConstraintLayout1()
                    composer.updateRememberedValue(headerConstraints)
                }
                composer.endReplaceGroup()
                val titleBoxModifier = with(layoutScope) {
                    headerModifier.constrainAs(headerRef, headerConstraints as ConstrainScope.() -> Unit)
                }.background(AppTheme.getColors(composer, 6).primary300)
                // The Box holds the item name centred inside the 288dp header with 24dp padding,
                // in the onPrimary colour and the h1 style.
                Box(
                    titleBoxModifier,
                    Alignment.TopStart,
                    false,
                    { boxScope: BoxScope, _: Composer, _: Int ->
                        Text(
                            detaillableItem.name,
                            with(boxScope) { Modifier.padding(24.dp).align(Alignment.Center) },
                            AppTheme.getColors(composer, 6).onPrimary,
                            TextUnit.Unspecified,
                            null,
                            null,
                            null,
                            TextUnit.Unspecified,
                            null,
                            null,
                            TextUnit.Unspecified,
                            TextOverflow.Clip,
                            true,
                            Int.MAX_VALUE,
                            1,
                            null,
                            AppTheme.getTypography(composer, 6).h1,
                            composer,
                            0,
                            0,
                            65528
                        )
                    },
                    composer,
                    0,
                    0
                )
                composer.endReplaceGroup()
            }
            // The column is at least as tall as the maximum height of the enclosing
            // BoxWithConstraints, so short content still fills a whole viewport height.
            val contentModifier = Modifier.fillMaxWidth().heightIn(min = constraints.maxHeight)
            composer.startReplaceGroup(-1905739005)
            val headerRefChanged = composer.changed(headerRef)
            var contentConstraints = composer.rememberedValue()
            // The content constraints capture headerRef, so they are rebuilt only when headerRef
            // changes between passes.
            if (headerRefChanged || contentConstraints === Composer.Empty) {
                contentConstraints = DetailScreenContentLayerConstraintLayout2(headerRef)
                composer.updateRememberedValue(contentConstraints)
            }
            composer.endReplaceGroup()
            val surfaceModifier = with(layoutScope) {
                contentModifier.constrainAs(contentRef, contentConstraints as ConstrainScope.() -> Unit)
            }.clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(AppTheme.getColors(composer, 6).background)
            // Column order: 16dp spacer, the date for news items only, 16dp spacer, the name in
            // h2, then the subtitle behind a 12dp spacer when tags are on, and finally a 24dp
            // spacer and the ViewPager.
            Column(
                surfaceModifier,
                Arrangement.Top,
                Alignment.Start,
                { _: ColumnScope, _: Composer, _: Int ->
                    Spacer(Modifier.height(16.dp), composer, 6)
                    // Groups around each conditional child keep its remembered state separate from
                    // its siblings when the condition flips between passes.
                    composer.startReplaceGroup(1007959362)
                    if (detaillableItem is NewsWithDetails) {
                        // The date is drawn in brown200 at 16sp, in bold openSans, with 24dp
                        // horizontal padding.
                        Text(
                            formatDate(
                                (detaillableItem.news.createdAt ?: 0L) * 1000,
                                DateFormat.dd_MMMM_yyyy,
                                composer,
                                48,
                                0
                            ) ?: "",
                            Modifier.padding(horizontal = 24.dp),
                            brown200,
                            16.sp,
                            null,
                            FontWeight.Bold,
                            openSans,
                            TextUnit.Unspecified,
                            null,
                            null,
                            TextUnit.Unspecified,
                            TextOverflow.Clip,
                            true,
                            Int.MAX_VALUE,
                            1,
                            null,
                            TextStyle.Default,
                            composer,
                            1772976,
                            0,
                            130960
                        )
                    }
                    composer.endReplaceGroup()
                    Spacer(Modifier.height(16.dp), composer, 6)
                    // The name wraps freely: softWrap is on and maxLines is Int.MAX_VALUE, with
                    // the default colour and the h2 style.
                    Text(
                        detaillableItem.name,
                        Modifier.padding(horizontal = 24.dp),
                        Color.Unspecified,
                        TextUnit.Unspecified,
                        null,
                        null,
                        null,
                        TextUnit.Unspecified,
                        null,
                        null,
                        TextUnit.Unspecified,
                        TextOverflow.Clip,
                        true,
                        Int.MAX_VALUE,
                        1,
                        null,
                        AppTheme.getTypography(composer, 6).h2,
                        composer,
                        48,
                        0,
                        65532
                    )
                    composer.startReplaceGroup(1007987415)
                    // tags is compared with true, so both null and false hide the subtitle
                    // together with its spacer.
                    if (parameters.tags == true) {
                        Spacer(Modifier.height(12.dp), composer, 6)
                        Text(
                            subtitle,
                            Modifier.padding(horizontal = 24.dp),
                            AppTheme.getColors(composer, 6).primary300,
                            TextUnit.Unspecified,
                            null,
                            null,
                            null,
                            TextUnit.Unspecified,
                            null,
                            null,
                            TextUnit.Unspecified,
                            TextOverflow.Clip,
                            true,
                            Int.MAX_VALUE,
                            1,
                            null,
                            AppTheme.getTypography(composer, 6).h3,
                            composer,
                            48,
                            0,
                            65528
                        )
                    }
                    composer.endReplaceGroup()
                    Spacer(Modifier.height(24.dp), composer, 6)
                    // ViewPager receives pagerState, which is a separate state from the
                    // horizontalPagerState that drives the image header, along with the comment
                    // callbacks and the mutable comment states.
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
                        mapViewModel,
                        composer,
                        0,
                        199680,
                        0
                    )
                    Unit
                },
                composer,
                0,
                0
            )
            composer.startReplaceGroup(-1905655256)
            // The indicator is drawn only when there are at least two image links; with zero or
            // one link it is neither composed nor constrained.
            if (list.size > 1) {
                composer.startReplaceGroup(-1905651617)
                val indicatorHeaderChanged = composer.changed(headerRef)
                var indicatorConstraints = composer.rememberedValue()
                // The indicator constraints capture headerRef and are rebuilt only when headerRef
                // changes.
                if (indicatorHeaderChanged || indicatorConstraints === Composer.Empty) {
                    indicatorConstraints = DetailScreenContentLayerConstraintLayout4(headerRef)
                    composer.updateRememberedValue(indicatorConstraints)
                }
                composer.endReplaceGroup()
                PagerIndicator(
                    with(layoutScope) {
                        Modifier.constrainAs(indicatorRef, indicatorConstraints as ConstrainScope.() -> Unit)
                    },
                    horizontalPagerState.pageCount,
                    horizontalPagerState.currentPage,
                    composer,
                    0,
                    0
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1905640627)
            val contentRefChanged = composer.changed(contentRef)
            var actionsConstraints = composer.rememberedValue()
            // The action constraints capture contentRef, so the buttons are positioned relative to
            // the content column and rebuilt only when contentRef changes.
            if (contentRefChanged || actionsConstraints === Composer.Empty) {
                actionsConstraints = DetailScreenContentLayerConstraintLayout3(contentRef)
                composer.updateRememberedValue(actionsConstraints)
            }
            composer.endReplaceGroup()
            val actionsModifier = with(layoutScope) {
                Modifier.constrainAs(actionsRef, actionsConstraints as ConstrainScope.() -> Unit)
            }
            // A null share setting is passed as false, while the favourite flags and callback are
            // passed through unchanged.
            ActionButtons(
                parameters.share ?: false,
                displayFavoriteButton,
                onFavoriteDetaillable as (Detaillable) -> Unit,
                actionsModifier,
                detaillableItem,
                isFavorite,
                composer,
                0
            ).also {
                // Closes the group opened before the references were created, after the last child
                // is declared.
                composer.endReplaceGroup()
            }
            // Helpers declared during this pass differ from the previous ones: let the layout know.
            if (scope.helpersHashCode != constraintLayoutId) {
                // SideEffect runs the callback once this composition has been applied, not while
                // the body is still composing.
                SideEffect(onHelpersChanged, composer, 6)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Header constraints: the header is centred on the parent vertically with bias 0, which pins it to
 * the top edge, and horizontally with bias 1, which pins it to the end edge.
 */
private class DetailScreenContentLayerConstraintLayout0 : Function1<ConstrainScope, Unit> {
    /**
     * Applied to the header's ConstrainScope when constrainAs runs; it holds no fields, which is
     * why one remembered instance serves every pass.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        // A bias of 0f pushes the element fully toward the start side of the centring span, and
        // 1f fully toward the end side, instead of the middle.
        constrainScope.centerVerticallyTo(constrainScope.parent, 0f)
        constrainScope.centerHorizontallyTo(constrainScope.parent, 1f)
    }
}
