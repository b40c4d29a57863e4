/*
 * Fetches bookmarks for a daily record from the session repository and returns the repository's
 * result unchanged. FetchBookmarksLambda runs it on the IO dispatcher and expects a Response.
 */
package app.rechange

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope as TaskScope

class LoadMealLambda(val viewModel: RechangeViewModel, val record: DailyRecord) : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? {
        val repository = viewModel.sessionRepository
        val meal = viewModel.selectedMeal.value
        return repository.fetchBookmarks(record)
    }
}
