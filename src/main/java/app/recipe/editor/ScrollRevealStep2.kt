/*
 * Animates the list so that item 2 is centred in the viewport, using the item height stored in
 * labelOffset, then sets hovered to true. Example: viewport end 1000 and height 200 give the
 * offset -400.
 */
package app.recipe.editor

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun ScrollRevealStep2(transitionState: LazyListState, labelOffset: MutableIntState, hovered: MutableState<Boolean>) {
    val layoutInfo = transitionState.layoutInfo
    val viewportEnd = layoutInfo.viewportEndOffset
    val outlineTabHeight = labelOffset.intValue
    val ot = viewportEnd - outlineTabHeight

    transitionState.animateScrollToItem(2, -(ot / 2))
    // animateScrollToItem suspends until the animation ends, so the flag is set only after the
    // scroll finishes.
    hovered.value = true
}
