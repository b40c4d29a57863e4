/*
 * Receives each value from the cursor flow. Only for magnitude 1 does it run CursorBlinkLambda on
 * the node's cursor animation in a child scope; a null animation or magnitude 2 does nothing.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui2

import kotlin.math.abs

import kotlinx.coroutines.coroutineScope

/** Restarts the cursor animation when the collected value is 1 or -1. */
class RefreshDelayLambda(private val viewModel: TextFieldCursorNode) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val count = (value as Number).toInt()
        if (abs(count) == 1) {
            val animation = viewModel.cursorAnimation
            if (animation != null) {
                coroutineScope(CursorBlinkLambda(animation, null))
            }
        }
    }
}
