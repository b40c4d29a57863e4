/*
 * Builds a focus-aware modifier. While visibleState is true, it reads the soft keyboard's bottom
 * inset and runs DelayedActionLambda as a LaunchedEffect. Focus events go to a remembered
 * ShareStateUpdater, which gets both states. dontHideState is the flag that DelayedActionLambda
 * sets when the keyboard shows and checks before clearing focus.
 */
package app.notifications4

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import app.feed3.ShareStateUpdater

object ComposedModifierFactory {


    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {
        val visibleState = remember { mutableStateOf(false) }
        val dontHideState = remember { mutableStateOf(false) }

        // The effect exists only inside this branch. When visibleState turns false, the effect
        // leaves composition and any pending wait is cancelled.
        if(visibleState.value){

            // Teclado visible si el inset inferior del IME es mayor que cero
            val currentTheme = WindowInsets.ime
            val density = LocalDensity.current
            val borderThickness = currentTheme.getBottom(density)
            val showBorder = borderThickness > 0
            // This reads the same inset as showBorder, so it is always its opposite: a closed
            // keyboard gives showBorder false and hideOnEndTouch true.
            val hideOnEndTouch = WindowInsets.ime.getBottom(LocalDensity.current) == 0

            val context = LocalFocusManager.current

            // The effect is keyed on showBorder, so each keyboard open or close restarts it and
            // cancels a run still waiting.
            LaunchedEffect(showBorder, DelayedActionLambda(showBorder, hideOnEndTouch, context, dontHideState))
        }

        // remember keeps a single callback instance across recompositions.
        val onFinalAction: (FocusState) -> Unit = remember {
            ShareStateUpdater(7, visibleState as MutableState<Any?>, dontHideState as MutableState<Any?>)
        }

        onFocusEvent(onFinalAction)
    }
}
