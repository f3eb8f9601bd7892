/*
 * Shows the road-book list's empty state: an illustration, a centred gray title and an add-trip
 * button, stacked in a scrollable column inside pull-to-refresh. Pulling calls onSwipeRefresh, the
 * caller drives the spinner through isRefreshing, and tapping the button calls
 * onAddRoadbookClicked.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ImageIllustration
import fr.velnerel.template.ui.roadbooks.ButtonRoadBook

import java.util.Locale

/**
 * All actions come in as callbacks; the only state kept here is the remembered scroll and refresh
 * state. The column is vertically scrollable so SwipeRefresh, which listens to nested scrolling,
 * gets the pull gesture even when the content fits on screen.
 */
@Composable
fun EmptyScreenRoadBook(onAddRoadbookClicked: () -> Unit, isRefreshing: Boolean, onSwipeRefresh: () -> Unit) {
    // Refresh state is keyed on isRefreshing, so the indicator shows or hides only when the caller
    // changes that flag after onSwipeRefresh runs.
    SwipeRefresh(state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = onSwipeRefresh,
        indicator = { state, refreshTrigger ->
            SwipeRefreshIndicator(state = state, refreshTriggerDistance = refreshTrigger, contentColor = AppTheme.colors.primary300)
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 25.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This 40 dp top spacer matches the button's 40 dp bottom padding, so the centred
                // block stays symmetric and clear of the edges when it scrolls.
                Spacer(modifier = Modifier.height(40.dp))
                ImageIllustration(drawable = R.drawable.illustration_roadbook)
                Spacer(modifier = Modifier.height(28.dp))
                // The column centres the text block, and TextAlign also centres each line when the
                // title wraps.
                Text(
                    text = stringResource(R.string.roadbook_empty_title),
                    color = Color.Gray,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.h4
                )
                // The button's label is uppercased with Locale.ROOT so the result does not follow
                // the device language's case rules, and fillMaxWidth stretches the button across
                // the 25 dp side padding.
                Spacer(modifier = Modifier.height(28.dp))
                // Click to start a voyage
                ButtonRoadBook(
                    stringResource(R.string.roadbook_create_trip).uppercase(Locale.ROOT),
                    onAddRoadbookClicked,
                    leadingIcon = {
                        Icon(Icons.Filled.Add, null, tint = AppTheme.colors.onPrimary)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 40.dp)
                )
            }
        })
}
