package fr.velnerel.template.ui.roadbooks.roadBookCreation

import android.content.Context

import androidx.compose.material.ScaffoldState

import fr.velnerel.template.R
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar

// Falls back to the generic network error when no message is given
suspend fun ScaffoldState.showErrorSnackBar(context: Context, message: String?) =
	snackbarHostState.showSnackBar(
		SnackBarType.Error,
		message ?: context.getString(R.string.error_network)
	)
