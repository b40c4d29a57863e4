/*
 * Animates a lazy list to the position requested in the food UI state, then pushes a copy of that
 * state back to the view model.
 */
package app.calendar.selection

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import app.food.FoodViewModel
import androidx.compose.foundation.lazy.LazyListState as ListScroller
import text.logNumber

class ScrollToPositionEffect(
    private val uiState: MutableState<FoodUiState>,
    private val scroller: ListScroller,
    private val offset: Int,
    private val targetOwner: FoodViewModel
) {
    suspend operator fun invoke() {
        // A null scrollToPosition means no request is pending, so nothing scrolls and the view
        // model is not updated.
        val pos = uiState.value.scrollToPosition ?: return
        if (pos < 0) return
        // Suspends until the animation finishes; the offset is applied relative to the target
        // item.
        scroller.animateScrollToItem(pos, offset)
        pos.logNumber("scrollToPosition -> ", "FoodScroll")
        // Reached only after the scroll completes; copy() gives a new state object with the same
        // field values.
        targetOwner.updateUiState(uiState.value.copy())
    }
}
