/*
 * Scrolls the list to the visible item whose key matches targetKey. It first animates that item to
 * the top, then after two frames snaps it to a key-specific offset, and finally clears targetKey.
 * A key not among the visible items causes no scroll and leaves targetKey unchanged.
 */
package app.calorie.macros

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import app.notifications4.dpToPx
import kotlinx.coroutines.CoroutineScope

class TargetKeyScroller(private val lazyListState: LazyListState, private val targetKey: MutableState<String>) {
    suspend fun CoroutineScope.run() {
        val index = lazyListState.layoutInfo.visibleItemsInfo.find { it.key == targetKey.value }?.index
        Log.d("TargetKey", "scrollTo $index")
        index?.let {
            // The four named cards get an offset of -70 converted by dpToPx; every other key gets
            // 0.
            val padding = when (targetKey.value) {
                "cardMainNutrients" -> (-70f).dpToPx()
                "cardMicronutrients" -> (-70f).dpToPx()
                "ingredients_allergens" -> (-70f).dpToPx()
                "cookingSteps" -> (-70f).dpToPx()
                else -> 0
            }
            lazyListState.animateScrollToItem(index = it, scrollOffset = 0)
            // Wait two frames before applying the final offset
            withFrameNanos { }

            withFrameNanos { }
            lazyListState.scrollToItem(index = it, scrollOffset = padding)

            targetKey.value = ""
        }
    }
}
