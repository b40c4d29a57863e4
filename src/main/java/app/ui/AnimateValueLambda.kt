/*
 * One callback with two uses, chosen by flags. With 0 it copies an Animatable's current value into
 * the collapsible offset. With any other value it treats the argument as a measured IntSize and
 * updates maxHeight and offset from it.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.IntSize

class AnimateValueLambda(val state: CollapsibleState, val flags: Int) : Function1<Any?,Unit> {
    override fun invoke(anim: Any?) {
        when (flags) {
            0 -> {
                val a = anim as Animatable<*, *>
                state.offset =
                    (a.value as Number).toFloat()
            }
            else -> {
                val sizePx = anim as IntSize
                val height = sizePx.height.toFloat()
                // A height of zero or less is ignored, so maxHeight never gets set back to 0.
                if (height <= 0f) return
                val old = state.maxHeight
                val curOffset = state.offset
                val peek = state.peekHeight
                // A stored maxHeight of 0 means there has been no measurement yet.
                val firstMeasure = old == 0f
                val sizeChanged = !firstMeasure && old != height

                if (firstMeasure) {
                    state.maxHeight = height
                    // First measurement: keep a stored offset within bounds, else start at the full height
                    val initial = if (curOffset == 0f) height else curOffset.coerceIn(minOf(peek, height), height)
                    state.offset = initial
                } else if (sizeChanged) {
                    // Height changed: keep the same distance from the bottom edge
                    val collapsed = (old - curOffset).coerceAtLeast(0f)
                    state.maxHeight = height
                    // For example, old 800 with offset 600 leaves 200 collapsed, so a new height
                    // of 1000 gives offset 800, which is then clamped to the range from min(peek,
                    // 1000) to 1000.
                    state.offset = (height - collapsed).coerceIn(minOf(peek, height), height)
                }

            }
        }

    }
}
