/*
 * Shows a gamification screen whose content follows the view model's state flow: a loading view,
 * an error view, or a list of achievement completions. GamificationScreen collects that state and,
 * once per view model instance, clears the top bar icons and enables main back navigation when
 * isChildren is true. The Loaded branch passes the achievements to GamificationContentScreen,
 * which draws an app bar and one GamificationItem per entry, then animates the list to the first
 * entry whose status is IS_CURRENT.
 */
package fr.velnerel.template.ui.gamification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.menu.burger.MenuAppBar

@Composable
fun GamificationScreen(
    title: String,
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    isChildren: Boolean,
    gamificationViewModel: GamificationViewModel = hiltViewModel()
) {
    // collectAsState recomposes this function each time the view model emits a new state.
    val state by gamificationViewModel.gamificationState.collectAsState()

    // Keyed on the view model, so this runs once for that instance rather than on every
    // recomposition, and a later change of isChildren alone does not rerun it.
    LaunchedEffect(gamificationViewModel) {
        gamificationViewModel.topAppBarIconManager.clearIcons()
        if (isChildren) {
            gamificationViewModel.mainBackNavigationManager.enable()
        }
    }

    // Binding the state to a local lets the Loaded branch smart cast and read achievements, which
    // the delegated property cannot do.
    when (val currentState = state) {
        GamificationViewModel.State.Loading -> LoadingScreen()
        GamificationViewModel.State.Error -> ErrorScreen()
        is GamificationViewModel.State.Loaded -> {
            GamificationContentScreen(
                currentState.achievements,
                title,
                layout,
                openDrawer,
                onBackNavigationClick
            )
        }
    }
}

@Composable
private fun GamificationContentScreen(
    achievements: List<GamificationViewModel.AchievementCompletion>,
    title: String,
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val lazyListState = rememberLazyListState()

    // Scroll to the achievement currently in progress
    LaunchedEffect(achievements) {
        // If no achievement has IS_CURRENT status, or the list is empty, nothing is scrolled to.
        val current = achievements.firstOrNull { it.status == AchievementStatus.IS_CURRENT }
            ?: return@LaunchedEffect
        // Because current is the first IS_CURRENT match, indexOf returns its position; for
        // example, a match at index 3 scrolls to item 3. The negative offset stops the scroll
        // short, so the item sits below the list's top edge instead of flush with it.
        lazyListState.animateScrollToItem(achievements.indexOf(current), -44)
    }

    Scaffold(
        topBar = { MenuAppBar(title, layout, openDrawer, onBackNavigationClick = onBackNavigationClick) },
        scaffoldState = scaffoldState
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            // Keyed only by position, so each item's index is passed on to GamificationItem.
            itemsIndexed(achievements) { index, completion ->
                val achievement = completion.achievement
                val achievementCompletion = completion.percent
                GamificationItem(
                    index,
                    achievementCompletion,
                    achievement.name ?: "",
                    achievement.description ?: "",
                    Modifier,
                    achievement.picture,
                    completion.pointRemainingUntilNextAchievement,
                    completion.status
                )
            }
        }
    }
}
