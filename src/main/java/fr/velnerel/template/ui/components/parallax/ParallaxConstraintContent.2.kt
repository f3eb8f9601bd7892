/*
 * Builds the outer constraint layout's content. It resets the outer scope and draws ImageLayer
 * offset by the current scroll position. It then builds an inner MultiMeasureLayout that scrolls
 * vertically and holds the content layer, and places the top bar plus a back button while
 * unscrolled. Each remembered object is read through Composer.rememberedValue inside its own
 * group, so group start and end calls must stay balanced and in the same order on every run. The
 * image size state is shared: ImageSizeUpdater writes it from the image layer, this body reads it,
 * and the inner content layout receives it. A change in the outer scope's helpers is reported
 * through a SideEffect once the body ends.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import fr.velnerel.template.ui.components.ImageLayer
import kotlin.jvm.internal.Lambda

/**
 * Content of the screen's outer ConstraintLayout: the parallax image, the scrollable
 * inner layout holding the content layer, the top bar and the back button.
 */
@OptIn(InternalComposeApi::class)
class ParallaxConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val imageLink: String,
    private val imageName: String,
    private val scrollState: ScrollState,
    private val topBarComponent: Function3<Modifier, Composer, Int, Unit>,
    private val onBackPressed: () -> Unit,
    private val imageSizeDelegate: MutableState<IntSize>,
    private val contentLayerComponent: Function3<Modifier, Composer, Int, Unit>,
    private val constraints: BoxWithConstraintsScope
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    /**
     * Composable body called with Compose change bits; the casts of rememberedValue results are
     * unchecked because that call returns Any?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C462@20987L9,467@21322L28:ConstraintLayout.kt#fysre8")
        // Skips the whole group only when the low two bits of changed equal 2 and the composer
        // allows skipping; for example changed = 2 gives 2 and 3 = 2, so it can skip, while
        // changed = 0 always runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Uses the same key, 1200550679, as the inner content lambda remembered further
                // down.
                traceEventStart(
                    1200550679,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }
            // Writes Unit on every run; whether readers are invalidated depends on this state's
            // equality policy, which the caller sets.
            contentTracker.value = Unit
            // The hash is saved before reset so that, once the children below are constrained, the
            // check at the end can tell whether the helpers changed.
            val previousHelpersHashCode = scope.helpersHashCode
            // Clearing the scope first lets createRefs hand out the refs again in the same order
            // on every run.
            scope.reset()
            composer.startReplaceGroup(437591925)
            // Only the first two refs are used: the top bar, then the back button.
            val refs = scope.createRefs()
            val topBarRef = refs.component1()
            val backButtonRef = refs.component2()
            // Reading the state during composition makes this body recompose when ImageSizeUpdater
            // stores a new size.
            val imageSize = imageSizeDelegate.value
            composer.startReplaceGroup(1676690050)
            var rememberedOnImageSizeChanged = composer.rememberedValue()
            // Composer.Empty means nothing is stored in this slot yet, so the updater is built
            // once and then reused, since it only holds the state object.
            if (rememberedOnImageSizeChanged == Composer.Empty) {
                rememberedOnImageSizeChanged = ImageSizeUpdater(imageSizeDelegate)
                composer.updateRememberedValue(rememberedOnImageSizeChanged)
            }
            val onImageSizeChanged = rememberedOnImageSizeChanged as (IntSize) -> Unit
            composer.endReplaceGroup()
            // Passing scrollState.value reads the offset during composition, so the image is
            // recomposed with the new offset on each scroll change.
            ImageLayer(
                imageLink,
                imageName,
                scrollState.value,
                imageSize,
                onImageSizeChanged
            )
            // The inner layout scrolls with the same ScrollState whose offset drives the image.
            val modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)

            // Inner ConstraintLayout wrapping the scrollable content layer
            composer.startReplaceGroup(-1003410150)
            // Source information strings only record locations for tooling and do not affect
            // layout.
            sourceInformation(
                composer,
                "CC(ConstraintLayout)P(3,4!1,2)414@18758L7,415@18785L31,416@18833L36,417@18904L34,418@18963L45,419@19034L53,421@19113L1030,445@20172L288,454@20553L33,456@20645L729,453@20495L885:ConstraintLayout.kt#fysre8"
            )
            // This group holds nothing but source information, yet it must stay so the remembered
            // slots that follow keep their positions.
            composer.startReplaceGroup(212064437)
            sourceInformation(
                composer,
                "359@16265L33,360@16347L33,361@16401L70,362@16501L53,363@16587L101,366@16711L54,368@16821L1432,399@18263L441"
            )
            composer.endReplaceGroup()
            sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
            // Density is read here but only used when the measurer is first created; the measurer
            // is not rebuilt when the density changes later.
            val density = composer.consume(LocalDensity)
            sourceInformationMarkerEnd(composer)

            sourceInformationMarkerStart(composer, 212145252, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedMeasurer = composer.rememberedValue()
            if (rememberedMeasurer == Composer.Empty) {
                rememberedMeasurer = Measurer2(density)
                composer.updateRememberedValue(rememberedMeasurer)
            }
            val measurer = rememberedMeasurer as Measurer2
            sourceInformationMarkerEnd(composer)

            sourceInformationMarkerStart(composer, 212146793, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedInnerScope = composer.rememberedValue()
            // The inner scope lives across recompositions; ParallaxContentLayout fills it and the
            // constraint set below wraps it.
            if (rememberedInnerScope == Composer.Empty) {
                rememberedInnerScope = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedInnerScope)
            }
            val innerScope = rememberedInnerScope as ConstraintLayoutScope
            sourceInformationMarkerEnd(composer)

            sourceInformationMarkerStart(composer, 212149063, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedRemeasureRequester = composer.rememberedValue()
            if (rememberedRemeasureRequester == Composer.Empty) {
                // One Boolean state object is shared by the measure policy and the helpers-changed
                // handler, both built below from this same instance.
                rememberedRemeasureRequester = mutableStateOf(false)
                composer.updateRememberedValue(rememberedRemeasureRequester)
            }
            val remeasureRequesterState = rememberedRemeasureRequester as MutableState<Boolean>
            sourceInformationMarkerEnd(composer)

            sourceInformationMarkerStart(composer, 212150962, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedConstraintSet = composer.rememberedValue()
            if (rememberedConstraintSet == Composer.Empty) {
                // Created once around the remembered inner scope, so it always refers to the same
                // scope object.
                rememberedConstraintSet = ConstraintSetForInlineDsl(innerScope)
                composer.updateRememberedValue(rememberedConstraintSet)
            }
            val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl
            sourceInformationMarkerEnd(composer)

            sourceInformationMarkerStart(composer, 212153242, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedInnerContentTracker = composer.rememberedValue()
            if (rememberedInnerContentTracker == Composer.Empty) {
                // neverEqualPolicy makes every write count as a change, even Unit replacing Unit,
                // so each write to this tracker invalidates its readers.
                rememberedInnerContentTracker = mutableStateOf(Unit, neverEqualPolicy())
                composer.updateRememberedValue(rememberedInnerContentTracker)
            }
            val innerContentTracker = rememberedInnerContentTracker as MutableState<Unit>
            sourceInformationMarkerEnd(composer)

            // 257 is the inner layout's optimization level
            sourceInformationMarkerStart(composer, 212156747, "CC(remember):ConstraintLayout.kt#9igjgp")
            // Non-short-circuit `or` makes both changed calls run every time; each call uses a
            // slot, and skipping one would shift the slots after it. On the first run the slot is
            // empty, so the policy is created.
            val invalidateMeasurePolicy = composer.changedInstance(measurer) or composer.changed(257)
            var rememberedMeasurePolicy = composer.rememberedValue()
            if (invalidateMeasurePolicy || rememberedMeasurePolicy == Composer.Empty) {
                rememberedMeasurePolicy = ParallaxContentMeasurePolicy(
                    innerContentTracker,
                    measurer,
                    constraintSet,
                    257,
                    remeasureRequesterState
                )
                composer.updateRememberedValue(rememberedMeasurePolicy)
            }
            val measurePolicy = rememberedMeasurePolicy as MeasurePolicy
            sourceInformationMarkerEnd(composer)

            sourceInformationMarkerStart(composer, 212189893, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedInnerOnHelpersChanged = composer.rememberedValue()
            if (rememberedInnerOnHelpersChanged == Composer.Empty) {
                // Built once, then passed to ParallaxContentLayout as its helpers-changed
                // callback, the way this class receives onHelpersChanged.
                rememberedInnerOnHelpersChanged = ParallaxHelpersChangedHandler(remeasureRequesterState, constraintSet)
                composer.updateRememberedValue(rememberedInnerOnHelpersChanged)
            }
            val innerOnHelpersChanged = rememberedInnerOnHelpersChanged as () -> Unit
            sourceInformationMarkerEnd(composer)

            sourceInformationMarkerStart(composer, 212201830, "CC(remember):ConstraintLayout.kt#9igjgp")
            val measurerChanged = composer.changedInstance(measurer)
            var rememberedDesignInfoSetter = composer.rememberedValue()
            // Rebuilt only when a different measurer instance is seen, which keeps the semantics
            // block in sync with the measure policy.
            if (measurerChanged || rememberedDesignInfoSetter == Composer.Empty) {
                rememberedDesignInfoSetter = DesignInfoProviderSetter(measurer)
                composer.updateRememberedValue(rememberedDesignInfoSetter)
            }
            val designInfoSetter = rememberedDesignInfoSetter as DesignInfoProviderSetter
            sourceInformationMarkerEnd(composer)

            // Children come from ParallaxContentLayout, which gets the inner tracker, scope and
            // helper callback, the content layer, the outer constraints and the shared image size
            // state; they are measured by the policy remembered above.
            MultiMeasureLayout(
                modifier.semantics(properties = designInfoSetter),
                rememberComposableLambda(
                    1200550679,
                    true,
                    ParallaxContentLayout(
                        innerContentTracker,
                        innerScope,
                        innerOnHelpersChanged,
                        contentLayerComponent,
                        constraints,
                        imageSizeDelegate
                    )
                ),
                measurePolicy
            )
            // Closes the group opened just before the inner layout's source information.
            composer.endReplaceGroup()

            composer.startReplaceGroup(1676734073)
            var rememberedTopBarConstraints = composer.rememberedValue()
            if (rememberedTopBarConstraints == Composer.Empty) {
                // Stored once because the top bar constraints depend on nothing in this body.
                rememberedTopBarConstraints = ConstrainTopBar
                composer.updateRememberedValue(rememberedTopBarConstraints)
            }
            val topBarConstraints = rememberedTopBarConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // Attaches the top bar to its ref in the outer scope.
            val topBarModifier = with(scope) { Modifier.constrainAs(topBarRef, topBarConstraints) }
            composer.startReplaceGroup(1676738559)
            // changed(scrollState) is true only when another ScrollState object is passed, not
            // when the offset moves, so the layer block is normally reused.
            val scrollStateChanged = composer.changed(scrollState)
            var rememberedTopBarLayer = composer.rememberedValue()
            if (scrollStateChanged || rememberedTopBarLayer == Composer.Empty) {
                rememberedTopBarLayer = GraphicsLayerScroll(scrollState)
                composer.updateRememberedValue(rememberedTopBarLayer)
            }
            val topBarLayer = rememberedTopBarLayer as GraphicsLayerScope.() -> Unit
            composer.endReplaceGroup()
            // Passing 0 as the changed bits tells the top bar that nothing is known about its
            // inputs, so it compares them itself.
            topBarComponent(topBarModifier.graphicsLayer(topBarLayer), composer, 0)

            // The back button is only shown while the screen is not scrolled
            composer.startReplaceGroup(1676742351)
            // The check is exact: any offset above 0, even 1 pixel, leaves the button out of the
            // composition.
            if (scrollState.value == 0) {
                composer.startReplaceGroup(1676744447)
                val onBackPressedChanged = composer.changed(onBackPressed)
                var rememberedBackPressedHandler = composer.rememberedValue()
                // The click handler is rebuilt when the onBackPressed callback changes, so a click
                // never calls a stale callback.
                if (onBackPressedChanged || rememberedBackPressedHandler == Composer.Empty) {
                    rememberedBackPressedHandler = BackPressedHandler(onBackPressed)
                    composer.updateRememberedValue(rememberedBackPressedHandler)
                }
                val backPressedHandler = rememberedBackPressedHandler as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(1676748095)
                var rememberedBackButtonConstraints = composer.rememberedValue()
                if (rememberedBackButtonConstraints == Composer.Empty) {
                    // Stored once because the button constraints depend on nothing in this body.
                    rememberedBackButtonConstraints = ConstrainCircleButton
                    composer.updateRememberedValue(rememberedBackButtonConstraints)
                }
                val backButtonConstraints = rememberedBackButtonConstraints as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                IconButton(
                    onClick = backPressedHandler,
                    modifier = with(scope) { Modifier.constrainAs(backButtonRef, backButtonConstraints) }
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.4f)),
                    content = `ComposableSingletons$ParallaxGenericScreenKt`.`lambda-1`
                )
            }
            // Closed whether or not the button branch ran, so the group structure is the same in
            // both cases.
            composer.endReplaceGroup()
            // Closes the group opened before createRefs.
            composer.endReplaceGroup()
            // Compared after all children are constrained; SideEffect runs onHelpersChanged only
            // after this composition is applied.
            if (scope.helpersHashCode != previousHelpersHashCode) {
                SideEffect(onHelpersChanged)
            }
            // Ends the trace section started at the top of the body.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
