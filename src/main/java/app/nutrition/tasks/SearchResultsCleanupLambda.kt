package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaSearchResults
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the published search results to [results] once the results screen has added them
 * (ResultsCollector kind 4 passes null: "null once added", as the view model's search results say);
 * the trailing continuation is unused.
 */
class SearchResultsCleanupLambda(
    private val viewModel: DailyRecordsSyncSource,
    private val results: TallariaSearchResults?,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel._searchResults.value = results
    }
}
