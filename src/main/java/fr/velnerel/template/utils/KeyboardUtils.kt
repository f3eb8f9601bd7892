/*
 * Reports whether the on-screen keyboard is open as Compose state, by comparing the window's
 * visible frame with the root view height on every global layout pass. The listener is added when
 * the view enters composition and removed on disposal, so the state only updates while the caller
 * stays composed.
 */
package fr.velnerel.template.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalView

/**
 * Returns whether the keyboard is opened or not as a State.
 *
 * @return true if the keyboard is opened, else false
 */
@Suppress("DEPRECATION")
@Composable
fun isKeyboardOpenedAsState(): State<Boolean> {
    // Remembered so the listener and callers share one state object across recompositions.
    val keyboardState = remember { mutableStateOf(false) }
    val view = LocalView.current
    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - rect.bottom
            // The keyboard counts as open when the strip hidden below the visible frame exceeds
            // 15% of the root height; root 2000 px with frame bottom 1200 gives 800 > 300, so
            // true.
            keyboardState.value = keypadHeight > screenHeight * 0.15
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    return keyboardState
}
