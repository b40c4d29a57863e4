// The cursor blink restart that RefreshDelayLambda runs in its own scope: Compose foundation's
// internal CursorAnimationState, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui2

import androidx.compose.foundation.text.input.internal.CursorAnimationState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the text field's cursor at once and starts its blink again ([CursorAnimationState]'s own
 * snapToVisibleAndAnimate), until the scope is cancelled. [completion] is the compiled lambda's
 * continuation slot; RefreshDelayLambda passes null.
 */
internal class CursorBlinkLambda(
    private val animation: CursorAnimationState,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animation.snapToVisibleAndAnimate()
    }
}
