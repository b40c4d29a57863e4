package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The state of a collapsible area over a list: [offset] is the height it shows, from its collapsed
 * [peekHeight] up to its measured [maxHeight] (0 until measured; AnimateValueLambda measures it
 * and mirrors animations into [offset]). Both are snapshot state, so readers in layout and drawing
 * follow them.
 */
class CollapsibleState(val peekHeight: Float) {

    var offset by mutableFloatStateOf(0f)

    var maxHeight by mutableFloatStateOf(0f)

    /** The collapsed resting height: the peek height, or less when the content is shorter. */
    val anchorOffset: Float get() = minOf(peekHeight, maxHeight)

    /** How far the area can be dragged between collapsed and expanded, never negative. */
    val dragRange: Float get() = (maxHeight - peekHeight).coerceAtLeast(0f)

    /** The same distance under the name the offset drawing reads. */
    val offsetRange: Float get() = dragRange

    /** 0 when expanded, 1 when collapsed to the peek height (0 while there is nothing to collapse). */
    val collapseFraction: Float
        get() = if (dragRange <= 0f) 0f else ((maxHeight - offset) / dragRange).coerceIn(0f, 1f)

    /** Animates [offset] to [target]; suspends until the animation ends or is cancelled. */
    suspend fun animateTo(target: Float) {
        isAnimating = true
        try {
            Animatable(offset).animateTo(target, block = AnimateValueLambda(this, 0))
        } finally {
            isAnimating = false
        }
    }

    /** Whether [animateTo] is moving [offset] now; the area is at rest (collapsible.isIdle) when it is not. */
    var isAnimating by mutableStateOf(false)
        private set

    /** The items still pending that keep the delayed settle (LaunchLoadLambda, ObserveStateLambda) from running. Guess: the list's loader counts them; 0 until it does. */
    val pendingCount = mutableIntStateOf(0)

    /** Whether the list's first refresh is running (read with [refreshing] by LaunchLoadLambda). Guess: set by the refreshing list. */
    var initialRefreshActive by mutableStateOf(false)

    /** Whether a refresh of the list is running; the delayed settle waits for it to end. Guess: set by the refreshing list. */
    var refreshing by mutableStateOf(false)

    /** Opens the area to its full height. */
    suspend fun expand() = animateTo(maxHeight)

    /**
     * Comes to rest after a drag: a downward fling ([visibility] > 0) expands, an upward one
     * collapses, and with no fling the area goes to the nearer of the two heights.
     */
    suspend fun settle(visibility: Float) {
        val target = when {
            visibility > 0f -> maxHeight
            visibility < 0f -> anchorOffset
            offset - anchorOffset < (maxHeight - anchorOffset) / 2 -> anchorOffset
            else -> maxHeight
        }
        animateTo(target)
    }

    /** How far the area can move ([dragRange]), under the name the delayed scroll to a requested post (delayedReset) checks. */
    val scrollRange: Float get() = dragRange

    /**
     * Brings the requested post into view (delayedReset, once the post is the last one loaded): the
     * area collapses to its resting height and [listState] scrolls to its last item. Guess: the post
     * is the list's last item, as delayedReset checks before it calls this.
     */
    suspend fun scrollWith(listState: LazyListState) {
        animateTo(anchorOffset)
        val lastIndex = listState.layoutInfo.totalItemsCount - 1
        if (lastIndex >= 0) listState.animateScrollToItem(lastIndex)
    }

    /**
     * Brings [listState] back to its first item once the area is expanded (showLoader, on a scroll to
     * top). Guess: the list scrolls to its top while the area stays open.
     */
    suspend fun settle(listState: LazyListState) {
        listState.animateScrollToItem(0)
    }

    /**
     * How far the header has collapsed, under the name the group detail screen reads it by
     * ([collapseFraction]: 0 expanded, 1 at the toolbar's height).
     */
    val collapsedFraction: Float get() = collapseFraction

    /** Closes the area to its resting height ([anchorOffset]), as before the scroll to a highlighted post. */
    suspend fun collapse() = animateTo(anchorOffset)

    /** The height the header shows ([offset]), which the group screen's scroll to a highlighted post is keyed on. */
    val headerOffset: Float get() = offset
}
