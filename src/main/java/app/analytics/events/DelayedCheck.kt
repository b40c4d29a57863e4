/*
 * Debounces a search: after 200 ms it runs the search for targetId only if the trimmed query still
 * matches it, otherwise it does nothing.
 */
package app.analytics.events

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.delay

class DelayedCheck(
    private val viewModel: ExerciseSearchViewModel,
    private val targetId: String,
    private val checkedState: User
) {

    suspend operator fun invoke() {
        delay(200L)
        val currentQuery = viewModel.searchState.value.query.trim().toString()
        if (currentQuery != targetId) return
        viewModel.runSearch(targetId, checkedState)
    }
}
