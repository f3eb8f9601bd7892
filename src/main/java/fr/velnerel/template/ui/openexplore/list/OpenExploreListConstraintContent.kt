/*
 * Content lambda of a ConstraintLayout that builds the list screen from an app bar, a search text
 * field, the customizable list of points and trails, and a pull-to-refresh indicator. Each run
 * resets the layout scope, creates four references and attaches a constraint block to each child
 * through constrainAs, reusing remembered blocks while their keys stay equal. The search text
 * lives in searchDelegate, which the change handler and the clear icon share. After composition, a
 * SideEffect turns the scope's constraints into a constraint set for the start and end states or
 * the channel, so it must come after every constrainAs call of the same run.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.utils.getText
import kotlinx.coroutines.channels.Channel

class OpenExploreListConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val item: Item,
    private val defaultLang: String,
    private val layout: Layout,
    private val openDrawer: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val listComponent: ListComponent,
    private val pointsAfterUserFilter: List<Annotation?>,
    private val trailsAfterUserFilter: List<Route?>,
    private val goToDetailScreen: (Annotation?, Route?) -> Unit,
    private val pullRefreshState: PullRefreshState,
    private val statusColor: Color,
    private val focusRequester: FocusRequester,
    private val textColor: Color,
    private val textFieldBackgroundColor: Color,
    private val focusManager: FocusManager,
    private val stateDelegate: State<ListViewModel.State>,
    private val typesDelegate: State<List<Type>>,
    private val isRefreshingDelegate: MutableState<Boolean>,
    private val searchDelegate: MutableState<String>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // Runs the body unless the change flags report nothing new and the composer is able to
        // skip, in which case the previous output is kept.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // Writes the tracker state so that anything reading it sees that the content ran
            // again.
            contentTracker.value = (Unit)
            // The source is set to content only while it is still unknown; a value that is already
            // set is left alone.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = ( CompositionSource.Content)
            }
            // Clears the references and constraints left by the previous run, so that this run's
            // createRefs and constrainAs calls build them again.
            scope.reset()
            val scope = this.scope
            composer.startReplaceGroup(1368882439)
            // By the constrainAs calls below, reference is the app bar, reference2 the search
            // field, reference3 the refresh indicator and reference4 the list.
            val (reference, reference2, reference3, reference4) = scope.createRefs()
            val modifier = Modifier
            composer.startReplaceGroup(-2034052202)
            var obj2 = composer.rememberedValue()
            // The fill-width block is a stateless object, so it is stored once with no key.
            if (obj2 == Composer.Empty) {
                obj2 = OpenExploreListFillWidthConstraints
                composer.updateRememberedValue(obj2)
            }
            composer.endReplaceGroup()

            val modifier1 = with(scope) { modifier.constrainAs(reference, obj2 as Function1<ConstrainScope, Unit>) }
            // The title text is resolved from item.title for defaultLang through getText.
            MenuAppBar(getText(item.title, defaultLang), layout, openDrawer, modifier1, null, onBackPressed, null, composer, 0, 80)
            val modifier2 = Modifier
            composer.startReplaceGroup(-2034037794)
            // The list's block is built from the search field's reference, so it is rebuilt when
            // reference2 changes and reused otherwise.
            val changed2 = composer.changed(reference2)
            var obj3 = composer.rememberedValue()
            if (changed2 || obj3 == Composer.Empty) {
                obj3 = OpenExploreListEndConstraint(reference2)
                composer.updateRememberedValue(obj3)
            }
            composer.endReplaceGroup()

            val modifier3 = with(scope) { modifier2.constrainAs(reference4, obj3 as Function1<ConstrainScope, Unit>) }
            // The current state and types are taken from their delegates through helper functions
            // before they are handed to CustomizableList.
            val openExploreListState2 = openExploreListState(stateDelegate)
            val openExploreListTypes2 = openExploreListTypes(typesDelegate)
            val item2 = item
            val listComponent2 = listComponent
            val pointsAfterUserFilter2 = pointsAfterUserFilter
            val trailsAfterUserFilter2 = trailsAfterUserFilter
            composer.startReplaceGroup(-2034020479)
            // The navigation wrapper is keyed on goToDetailScreen, so a new callback instance
            // produces a new wrapper instead of reusing the old one.
            val changed3 = composer.changed(goToDetailScreen)
            var obj4 = composer.rememberedValue()
            if (changed3 || obj4 == Composer.Empty) {
                obj4 = OpenExploreListDetailNavigation(goToDetailScreen)
                composer.updateRememberedValue(obj4)
            }
            composer.endReplaceGroup()
            // The list gets the points and trails that are already filtered, along with the
            // wrapped navigation used to open a detail screen.
            CustomizableList(openExploreListState2, item2, listComponent2, openExploreListTypes2, pointsAfterUserFilter2, trailsAfterUserFilter2, obj4 as Function1<Any?, Unit>, modifier3, composer, 0, 0)
            val modifier4 = Modifier
            composer.startReplaceGroup(-2034001912)
            val changed4 = composer.changed(reference2)
            var obj5 = composer.rememberedValue()
            if (changed4 || obj5 == Composer.Empty) {
                // The indicator's block is also built from the search field's reference and is
                // rebuilt only when that reference changes.
                obj5 = OpenExploreListBottomConstraint(reference2)
                composer.updateRememberedValue(obj5)
            }
            composer.endReplaceGroup()

            val modifier5 = with(scope) { modifier4.constrainAs(reference3, obj5 as Function1<ConstrainScope, Unit>) }
            val openExploreListIsRefreshing2 = openExploreListIsRefreshing(isRefreshingDelegate)
            // The indicator's background and content colours come from the app theme palette; the
            // false argument turns off scaling.
            val nuance0White0d7KjU = AppTheme.getColors(composer, 6).nuance0_white_0d7_KjU
            val primary3000d7KjU = AppTheme.getColors(composer, 6).primary300_0d7_KjU
            PullRefreshIndicator(openExploreListIsRefreshing2, pullRefreshState, modifier5, nuance0White0d7KjU, primary3000d7KjU, false, composer, PullRefreshState.`$stable` shl 3, 32)
            val modifier6 = Modifier
            composer.startReplaceGroup(-2033987827)
            // The search field's block is keyed on the app bar reference, because its position is
            // given relative to that reference.
            val changed5 = composer.changed(reference)
            var obj6 = composer.rememberedValue()
            if (changed5 || obj6 == Composer.Empty) {
                obj6 = OpenExploreListTopConstraint(reference)
                composer.updateRememberedValue(obj6)
            }
            composer.endReplaceGroup()

            // Background is applied before the padding, so the status colour fills the whole
            // constrained area, including the 20 and 16 dp margins added next.
            val backgroundModifier = with(scope) { modifier6.constrainAs(reference2, obj6 as Function1<ConstrainScope, Unit>) }.background(statusColor)
            // The clip comes after the padding, so only the inner field gets the 12 dp rounded
            // corners; the focus requester lets other code focus this field.
            val modifier7 = backgroundModifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .focusRequester(focusRequester)
            val openExploreListSearch2 = openExploreListSearch(searchDelegate)
            val textFieldColors0d7KjU = TextFieldDefaults.textFieldColors(textColor, Color(0UL), textFieldBackgroundColor, AppTheme.getColors(composer, 6).navBackground_0d7_KjU, Color(0UL), Color.Transparent, Color.Transparent, Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), Color(0UL), composer, 1769472, 0, 48, 2097042)
            // The keyboard shows a Done action, and the keyboard action remembered below handles
            // it; that action is keyed on the focusManager instance.
            val options0 = KeyboardOptions(imeAction = ImeAction.Done)
            composer.startReplaceGroup(-2033922573)
            val changedInstance = composer.changedInstance(focusManager)
            var obj7 = composer.rememberedValue()
            if (changedInstance || obj7 == Composer.Empty) {
                obj7 = OpenExploreListKeyboardAction(focusManager)
                composer.updateRememberedValue(obj7)
            }
            composer.endReplaceGroup()
            val keyboardActions = KeyboardActions(obj7 as Function1<KeyboardActionScope, Unit>)
            composer.startReplaceGroup(-2033972983)
            var obj8 = composer.rememberedValue()
            // The text change handler is built around searchDelegate and stored once with no key.
            if (obj8 == Composer.Empty) {
                obj8 = OpenExploreListSearchChange(searchDelegate)
                composer.updateRememberedValue(obj8)
            }
            composer.endReplaceGroup()

            // The label, the leading icon and the clear icon are passed as remembered composable
            // lambdas, and the clear icon receives searchDelegate so that it can reset the text.
            TextField(openExploreListSearch2, obj8 as Function1<String, Unit>, modifier7, false, false, null, rememberComposableLambda(-1853072169, true, OpenExploreListLabel(textColor), composer, 54) as Function2<Composer?, Int, Unit>, null, rememberComposableLambda(549210517, true, OpenExploreListLeadingIcon(textColor), composer, 54) as Function2<Composer?, Int, Unit>, rememberComposableLambda(1750351860, true, OpenExploreListSearchIcon(textColor, searchDelegate), composer, 54) as Function2<Composer?, Int, Unit>, false, null, options0, keyboardActions, true, 0, 0, null, null, textFieldColors0d7KjU, composer, 907542576, 24960, 494776)
            // Closes the replace group that was opened before createRefs.
            composer.endReplaceGroup()
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The constraint set action is rebuilt when the scope or channel instance changes;
            // start and end are not keys, since they are state holders that are read when the
            // action runs.
            val changedInstance2 = composer.changedInstance(scope) or composer.changedInstance(channel)
            val scope2 = scope
            var openExploreListConstraintSetAction = composer.rememberedValue()
            if (changedInstance2 || openExploreListConstraintSetAction == Composer.Empty) {
                openExploreListConstraintSetAction = OpenExploreListConstraintSetAction(scope2, start, end, channel)
                composer.updateRememberedValue(openExploreListConstraintSetAction)
            }
            sourceInformationMarkerEnd(composer)
            // SideEffect runs the action after this composition is applied, so the captured
            // constraints include every constrainAs call above.
            SideEffect(openExploreListConstraintSetAction as () -> Unit, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
