/*
 * A top app bar icon drawn by a composable lambda, with its click handler.
 */
package fr.velnerel.template.model

import androidx.compose.runtime.Composable

class TopAppBarComposableIcon(
    val icon: @Composable () -> Unit,
    val onClick: () -> Unit,
) : TopAppBarIcon
