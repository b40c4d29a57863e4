@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.reorderletters

import sh.calvin.reorderable.ReorderableLazyGridState

// The compiled short name of the reorderable grid state's drag offset, as app/coroutines/UiHelpers'
// SwipeableTab calls it, handing on to the library's own members.

/** The compiled `r`: how far the dragged item is moved along the grid's vertical axis. */
fun ReorderableLazyGridState.r(): Float = draggingItemOffset.y
