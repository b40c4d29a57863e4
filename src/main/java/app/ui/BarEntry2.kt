package app.ui

import androidx.compose.runtime.mutableFloatStateOf

/**
 * The drag offset of a collapsible header over a list ([NestedScrollHandler], [SpringOffsetLambda]):
 * the offset runs from [minOffset] (collapsed) up to [maxOffset] (expanded) and is Compose state, so
 * the header's layout follows it. Guess: it starts expanded, at [maxOffset].
 */
class BarEntry2(
    @JvmField val minOffset: Float,
    private val maxOffsetPx: Float,
    initialOffset: Float = maxOffsetPx,
) {
    private val offsetState = mutableFloatStateOf(initialOffset)

    /** The header's current offset. */
    fun offset(): Float = offsetState.floatValue

    fun setOffset(value: Float) {
        offsetState.floatValue = value
    }

    /** [offset], as the spring animation reads it before it starts. */
    fun currentOffset(): Float = offset()

    /** [setOffset], as the spring animation writes each frame. */
    fun setValue(value: Float) = setOffset(value)

    /** The fully expanded offset. */
    fun maxOffset(): Float = maxOffsetPx

    /** How far the header is collapsed: 0 at [maxOffset], 1 at [minOffset] (1 when there is no range). */
    fun progress(): Float {
        val range = maxOffsetPx - minOffset
        if (range <= 0f) return 1f
        return ((maxOffsetPx - offset()) / range).coerceIn(0f, 1f)
    }

    /** Where the fling animation that opens the header ([AnimateToCoroutine]) starts: the current offset. */
    fun initialValue(): Float = currentOffset()

    /** Where that fling animation ends: the fully expanded offset. */
    fun targetValue(): Float = maxOffset()

    /** Whether the header is fully open, its offset at [maxOffset] (AnimatedFadeInContent's expanded flag starts from it). */
    fun isExpanded(): Boolean = offset() >= maxOffsetPx

    /**
     * How far the header has collapsed: 0 when fully open, [maxOffset] once it is closed down to a [minOffset] of 0
     * (AnimatedFadeInContent shows its sticky section from then on, at this offset plus the header's translation).
     */
    fun collapsedOffset(): Float = maxOffsetPx - offset()

    /** The header's height as it was last laid out. */
    var headerHeight: Float = 0f
        private set

    /** Records the header's measured [height] each time it is laid out (AnimatedFadeInContent). */
    fun onHeaderPositioned(height: Float) {
        headerHeight = height
    }
}
