package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme

// Dropdown menu of a road book detail screen, with its rename, download and delete entries.
@Composable
private fun RoadBookDetailDropdownMenu(
    menuState: MutableState<Boolean>,
    onClickRenameRoadBook: () -> Unit,
    onClickDownloadRoadBook: () -> Unit,
    onClickDeleteRoadBook: () -> Unit
) {
    // Only onDismissRequest resets menuState, so picking an entry leaves the menu open unless the
    // callback sets menuState to false. The negative offset shifts the menu up by 40dp from where
    // it would otherwise sit.
    DropdownMenu(
        expanded = menuState.value,
        onDismissRequest = { menuState.value = false },
        offset = DpOffset(0.dp, (-40).dp),
    ) {
        Column {
            // clickable comes before padding so the padded area is part of the touch target and
            // ripple. Swapping the order would shrink the target to the text and icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClickRenameRoadBook)
                    .padding(horizontal = 25.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The end padding keeps at least 30dp between label and icon when SpaceBetween
                // cannot push them further apart.
                Text(
                    stringResource(R.string.roadbook_rename),
                    Modifier.padding(end = 30.dp),
                    color = AppTheme.colors.nuance500
                )

                // The icon has no contentDescription because the Text beside it already gives the
                // entry's label.
                Icon(
                    painter = "fa-edit".getFontAwesomeIconSolid(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp),
                    tint = AppTheme.colors.nuance500,
                )
            }
            Divider(
                modifier = Modifier.fillMaxSize(),
                color = AppTheme.colors.nuance100,
                thickness = 1.dp,
                startIndent = 0.dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClickDownloadRoadBook)
                    .padding(horizontal = 25.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.roadbook_download),
                    Modifier.padding(end = 30.dp),
                    color = AppTheme.colors.nuance500
                )

                Icon(
                    painter = "fa-arrow-alt-circle-down".getFontAwesomeIconSolid(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp),
                    tint = AppTheme.colors.nuance500,
                )
            }
            Divider(
                modifier = Modifier.fillMaxSize(),
                color = AppTheme.colors.nuance100,
                thickness = 1.dp,
                startIndent = 0.dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClickDeleteRoadBook)
                    .padding(horizontal = 25.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Delete uses the error color on both text and icon, unlike the other entries'
                // nuance500, to mark it as destructive.
                Text(
                    stringResource(R.string.roadbook_delete),
                    Modifier.padding(end = 30.dp),
                    color = AppTheme.colors.error
                )

                Icon(
                    painter = "fa-trash-alt".getFontAwesomeIconSolid(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp),
                    tint = AppTheme.colors.error,
                )
            }
        }
    }
}
