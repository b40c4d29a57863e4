package app.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusState
import app.notifications4.ScrollToCenterLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The focus handler of ScrollCenterModifier: when the element gains focus, launches in [scope] the
 * scroll that brings it to [forcedScrollAmount] of the viewport ([ScrollToCenterLambda]), from the
 * offset and size its layout callback stored in [offsetRef] and [sizeRef].
 */
class FocusScrollLauncher(
    private val scope: CoroutineScope,
    private val offsetRef: Ref.FloatRef,
    private val sizeRef: Ref.IntRef,
    private val scrollState: ScrollState,
    private val forcedScrollAmount: Float,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            scope.launch { ScrollToCenterLambda(offsetRef, sizeRef, scrollState, forcedScrollAmount)(this) }
        }
    }
}
