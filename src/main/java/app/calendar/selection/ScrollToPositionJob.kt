/*
 * Scrolls the list to the index held in positionState after 260 ms, passing position as the scroll
 * offset. It then launches SetIntegerValueAction on the view model's scope with the IO dispatcher.
 */
package app.calendar.selection

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.food.FoodViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScrollToPositionJob(
    private val positionState: MutableState<Int?>,
    private val listState: LazyListState,
    private val position: Int,
    private val viewModel: FoodViewModel
) {
    suspend fun run() {
        // A null index returns at once, with no delay, scroll or launch.
        val index = positionState.value ?: return
        delay(260)
        listState.scrollToItem(index, position)
        Log.d("FoodScroll", "scrollToPosition -> $index")
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SetIntegerValueAction(viewModel)
        }
    }
}
