package app.database.coroutines

import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.Job

/**
 * The remote results of a database search for [query] (DatabaseFragment.searchFoods observes the
 * view model's getMealItems with it): the slow-search snackbar job is cancelled, the items are kept
 * as the view model's remoteResults (a second search for the same text shows them again) and are
 * shown with the [localMatches] found before the call, as searchFoods' cached branch shows them.
 * Guess: an emission that is not a list of meal items shows nothing.
 */
class SearchResultObserver(
    private val snackbarJob: Job,
    private val fragment: DatabaseFragment,
    private val query: String,
    private val searchHistory: Boolean,
    private val localMatches: List<MealItem>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        snackbarJob.cancel()
        val items = (value as? List<*>)?.filterIsInstance<MealItem>() ?: return
        fragment.databaseViewModel.remoteResults.clear()
        fragment.databaseViewModel.remoteResults.addAll(items)
        DatabaseFragment.showSearchResults(fragment, items, searchHistory, query, localMatches)
    }
}
