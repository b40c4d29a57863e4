/*
 * Loads bookmarks for a daily record on the IO dispatcher through LoadMealLambda. On success it
 * replaces the view model's selected foods with the result, and on failure it only logs.
 */
package app.rechange

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.toMutableStateList

class FetchBookmarksLambda(val viewModel: RechangeViewModel, val record: DailyRecord) : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? {
        val defaultIo = Dispatchers.IO
        val response = withContext(
            Dispatchers.IO,
            LoadMealLambda(viewModel, record)
        ) as Response<*>
        when (response) {
            is Response.Success -> {
                Log.d("BOOKMARK_RECHANGES", "Fetch SUCCESS")
                val selectedFoodsList = viewModel.selectedFoodsList
                // The payload must be a Collection, and it is copied into a new snapshot state
                // list before being passed to updateState.
                val list = (response.data as Collection<*>).toMutableStateList()
                selectedFoodsList.updateState(null, list)
            }
            is Response.Error -> {
                // On error the selected foods list is left as it was.
                Log.e("BOOKMARK_RECHANGES", "Fetch ERROR", response.failure)
            }
        }
        return Unit
    }
}
