package animation

import androidx.compose.ui.unit.IntSize

/**
 * The sizes a pan or fling of zoomable content is clamped by (ScrollSettleCoroutine's two bounds
 * states): they reach [OffsetAnimation] and [AddFoodToMealFragment]'s limits, which read them as
 * the content's and the view's [IntSize].
 */
typealias AnchorBounds = IntSize
