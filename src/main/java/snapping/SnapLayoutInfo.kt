package snapping

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** What a snapping list lays out: its axis, direction, viewport size and the items on screen. */
data class SnapLayoutInfo(
    val orientation: Orientation,
    val visibleItems: List<LayoutItem>,
    val reverseLayout: Boolean,
    val viewportSize: IntSize,
)

/** One laid-out item: its offset in the viewport and its size, in pixels. */
data class LayoutItem(val offset: IntOffset, val size: IntSize)

/** The list's content padding on each side, in pixels. */
data class ContentPadding(val top: Int, val bottom: Int, val start: Int, val end: Int)

/** The content padding before ([start]) and after ([end]) the items on the main axis, in pixels. */
data class AxisPadding(val start: Int, val end: Int)

/** The part of the main axis, from [start] to [end] pixels, that items may take inside the padding. */
data class ViewportRange(val start: Int, val end: Int)
