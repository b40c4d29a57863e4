/*
 * Scrolls item 3 to the vertical centre the same way: half of the viewport end minus the stored
 * height becomes a negative offset. After the animation, hovered is set to true.
 */
package app.recipe.editor

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun ScrollRevealStep3(scrolling: LazyListState, lbl: MutableIntState, hovered: MutableState<Boolean>) {
    val layoutInfo = scrolling.layoutInfo
    val viewportEnd = layoutInfo.viewportEndOffset
    val dt = viewportEnd - lbl.intValue

    scrolling.animateScrollToItem(3, -(dt / 2))
    hovered.value = true
}
