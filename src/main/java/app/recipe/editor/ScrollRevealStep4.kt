/*
 * Scrolls item 4 to the viewport centre, offset by half the space left once the item height is
 * taken from the viewport end, then sets hovered to true. With a stored height of 0, the item's
 * top lands at the middle of the viewport.
 */
package app.recipe.editor

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun ScrollRevealStep4(listState: LazyListState, itemHeight: MutableIntState, hovered: MutableState<Boolean>) {
    val layoutInfo = listState.layoutInfo
    val viewportEnd = layoutInfo.viewportEndOffset
    val totalviewPortHeight = -((viewportEnd - itemHeight.intValue) / 2)

    listState.animateScrollToItem(4, totalviewPortHeight)
    hovered.value = true
}
