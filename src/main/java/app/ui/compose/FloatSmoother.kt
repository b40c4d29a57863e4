/*
 * Frame callback that scrolls by the gap between the animated value and the progress already made.
 * Progress advances only by what scrollBy reports as consumed, so any unconsumed part is requested
 * again on the next frame.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

class FloatSmoother(
    val value: Ref.FloatRef,
    val spring: ScrollScope,
    private val mode: Int
) : Function2<Float, Float, Unit> {
    override fun invoke(delta: Float, frameTime: Float) {
        when (mode) {
            0 -> {
                val previous = value.element
                value.element = spring.scrollBy(delta - previous) + previous
            }
            else -> {
                val previous = value.element
                value.element = spring.scrollBy(delta - previous) + previous
            }
        }
    }
}
