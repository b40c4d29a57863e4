/*
 * Pushes search results captured at construction into the view model's search results holder when
 * invoked within a coroutine.
 */
package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaSearchResults
import kotlinx.coroutines.CoroutineScope

class PublishSearchResults(
    private val viewModel: DailyRecordsSyncSource,
    private val results: TallariaSearchResults
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel._searchResults.value = results
    }
}
