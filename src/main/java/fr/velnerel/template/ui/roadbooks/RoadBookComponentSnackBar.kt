/*
 * Adds a road book snackbar call to ScaffoldState that passes its type and message straight to the
 * snackbar host state.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.material.ScaffoldState

import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar

suspend fun ScaffoldState.showRoadBookSnackBar(
    type: SnackBarType,
    message: String
) = snackbarHostState.showSnackBar(type, message)
