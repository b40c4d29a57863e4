@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas.letters

import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridState

// The compiled drag handling in LambdaDispatcher (kind 9 for a lazy list, kind 12 for a lazy grid)
// is the library's own onScroll of LazyListState / LazyGridState, and reads the states' internal
// members under the names the compiled form gave them; each name here hands on to the library
// member it stands for. The library keeps the setters of the pending scroll and the approach
// layout private, so those names are read-only here. They live in their own package and are
// imported by name, so that other files do not see them.

/** The scroll delta still waiting to be applied (the library's scrollToBeConsumed; its setter is private). */
internal val LazyListState.pendingScroll: Float get() = scrollToBeConsumed

/** Whether a lookahead pass has run (the library's hasLookaheadOccurred). */
internal val LazyListState.hasLookahead: Boolean get() = hasLookaheadOccurred

/** The placement scope's invalidator (return type inferred: the library's type is internal). */
internal val LazyListState.placementInvalidator get() = placementScopeInvalidator

/** Applies a measure result to the state (the library's applyMeasureResult). */
internal fun LazyListState.applyLayoutInfo(
    result: LazyListMeasureResult,
    isLookingAhead: Boolean,
    visibleItemsStayedTheSame: Boolean,
) = applyMeasureResult(result, isLookingAhead, visibleItemsStayedTheSame)

/** The measure result shifted by [delta] pixels without a remeasure, or null when it cannot be (return type inferred: declared, the library's internal type would not reach the callers). */
internal fun LazyListMeasureResult.copyWithScrollDelta(delta: Int, updateAnimations: Boolean) =
    copyWithScrollDeltaWithoutRemeasure(delta, updateAnimations)

/** The scroll delta still waiting to be applied (the library's scrollToBeConsumed; its setter is private). */
internal val LazyGridState.pendingScroll: Float get() = scrollToBeConsumed

/** Whether a lookahead pass has run (the library's hasLookaheadOccurred). */
internal val LazyGridState.hasLookahead: Boolean get() = hasLookaheadOccurred

/** The placement scope's invalidator (return type inferred: the library's type is internal). */
internal val LazyGridState.placementInvalidator get() = placementScopeInvalidator

/** Whether the grid can scroll forward, under its compiled getter's name. */
internal fun LazyGridState.canScrollForward(): Boolean = canScrollForward

/** Whether the grid can scroll backward, under its compiled getter's name. */
internal fun LazyGridState.canScrollBackward(): Boolean = canScrollBackward

/** The grid's layout info, under its compiled getter's name. */
internal fun LazyGridState.layoutInfo(): LazyGridLayoutInfo = layoutInfo

/** Applies a measure result to the state (the library's applyMeasureResult). */
internal fun LazyGridState.applyLayoutInfo(
    result: LazyGridMeasureResult,
    isLookingAhead: Boolean,
    visibleItemsStayedTheSame: Boolean,
) = applyMeasureResult(result, isLookingAhead, visibleItemsStayedTheSame)

/** The measure result shifted by [delta] pixels without a remeasure, or null when it cannot be (return type inferred: declared, the library's internal type would not reach the callers). */
internal fun LazyGridMeasureResult.copyWithScrollDelta(delta: Int, updateAnimations: Boolean) =
    copyWithScrollDeltaWithoutRemeasure(delta, updateAnimations)
