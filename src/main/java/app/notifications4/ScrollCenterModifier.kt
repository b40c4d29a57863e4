/*
 * Adds two callbacks to a modifier that share the element's offset and size through Ref holders.
 * ScrollPositionRecorder gets them when the element is positioned. FocusScrollLauncher reads them
 * on focus changes, together with scrollState and forcedScrollAmount and a coroutine scope.
 */
package app.notifications4

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import app.scroll.FocusScrollLauncher
import app.scroll.ScrollPositionRecorder
import kotlin.jvm.internal.Ref

class ScrollCenterModifier(
    private val scrollState: ScrollState,
    private val forcedScrollAmount: Float
) {

    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {

        // Posición y tamaño del elemento, compartidos entre los callbacks
        val offsetRef = Ref.FloatRef()

        val sizeRef = Ref.IntRef()

        // This scope is cancelled when the modifier leaves composition.
        val coroutineScope = rememberCoroutineScope()

        onGloballyPositioned(
            ScrollPositionRecorder(offsetRef, scrollState, sizeRef)
        ).onFocusChanged(
            FocusScrollLauncher(coroutineScope, offsetRef, sizeRef, scrollState, forcedScrollAmount)
        )
    }
}
