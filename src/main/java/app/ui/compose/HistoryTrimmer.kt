/*
 * Scrolls a lazy list forward endlessly in 800 ms steps of 64 units, and keeps it from running out
 * by rotating the backing history list. The loop has no exit and ends only when the calling
 * coroutine is cancelled.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.AnimationSpec
import app.animation.Easings
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.MutatePriority as MutationPriority
import kotlin.jvm.internal.Ref
import androidx.compose.animation.core.tween

class HistoryTrimmer(
    val source: LazyListState,
    val history: MutableState<List<IdentifiedValue?>>
) {
    suspend fun trim() {
        val animationSpec: AnimationSpec<Float> = tween(800, easing = Easings.standard)
        val animation: FloatAnimation = FloatAnimation(animationSpec, Ref.FloatRef())
        this.source.scroll(MutationPriority.Default) { animation.animate(this) }
        while (true) {
            val firstVisibleIndex = source.firstVisibleItemIndex
            // Once more than half of the list has scrolled past, move the passed items to the end.
            if (firstVisibleIndex > history.value.size / 2) {
                val fixedList: List<IdentifiedValue?> = history.value
                history.value = fixedList.subList(firstVisibleIndex, fixedList.size) +
                    fixedList.subList(0, firstVisibleIndex)
                // Index 0 now holds the former first visible item, and keeping the pixel offset
                // hides the jump.
                this.source.scrollToItem(
                    0,
                    source.firstVisibleItemScrollOffset
                )
            }
            val animationSpec: AnimationSpec<Float> = tween(800, easing = Easings.standard)
            val animation: FloatAnimation = FloatAnimation(animationSpec, Ref.FloatRef())
            this.source.scroll(MutationPriority.Default) { animation.animate(this) }
        }
    }
}
