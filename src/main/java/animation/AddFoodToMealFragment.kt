package animation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * Pan limits of zoomable content: at a given scale the content may move until its edge meets the
 * edge of the view, and no further.
 */
interface AddFoodToMealFragment {
    companion object {
        /** [offset] clamped so that content of size [state], scaled by [scale], covers the view of size [sizeState] horizontally. */
        fun limitOffsetX(state: MutableState<*>, sizeState: MutableState<*>, offset: Float, scale: Float): Float =
            clamp(offset, (state.value as IntSize).width * scale, (sizeState.value as IntSize).width)

        /** [limitOffsetY] under the name a drag gesture's release settle calls it (ScrollSettleCoroutine). */
        fun clampToBounds(state: MutableState<*>, sizeState: MutableState<*>, offset: Float, scale: Float): Float =
            limitOffsetY(state, sizeState, offset, scale)

        /** Vertical counterpart of [limitOffsetX]. */
        fun limitOffsetY(state: MutableState<*>, sizeState: MutableState<*>, offset: Float, scale: Float): Float =
            clamp(offset, (state.value as IntSize).height * scale, (sizeState.value as IntSize).height)

        private fun clamp(offset: Float, content: Float, view: Int): Float {
            val limit = ((content - view) / 2f).coerceAtLeast(0f)
            return offset.coerceIn(-limit, limit)
        }
    }
}
