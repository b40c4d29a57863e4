package database

import app.database.coroutines.CollectFavoriteSearch
import app.database.coroutines.DatabaseFragmentCollector
import app.database.coroutines.collectActions
import app.database.coroutines.debouncedSearch
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The coroutines that DatabaseFragment.setupObservers launches on its lifecycle scope. Each takes
// the fragment; the trailing continuation is unused.

/** Runs a search once the typed query has settled. */
class QueryCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = debouncedSearch(fragment)
}

/** Shows the favorites search's results as they arrive. */
class RevealedFavoritesCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CollectFavoriteSearch(fragment)
}

/** In the sheet form, opens the product picked in the multiple-products sheet. */
class SingleItemResultCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectActions(fragment)
}

/** In the screen form, opens the product picked in the multiple-products screen. */
class SearchResultsCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.databaseViewModel.multipleProductsFromFragment.collect(DatabaseFragmentCollector(fragment, 2))
}

/** Outside log-items mode, opens the food sheet for a food made on the create-food screen (its scans included). */
class FreeScansCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.databaseViewModel.createFoodState.collect(DatabaseFragmentCollector(fragment, 5))
}

/** Puts a search-by-name request's text in the search field and runs it. */
class SearchClearedCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.databaseViewModel.searchByNameState.collect(DatabaseFragmentCollector(fragment, 4))
}

/** Shows the view model's state message as a banner, then clears it. */
class SyncStatusCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.databaseViewModel.stateMessage.collect(DatabaseFragmentCollector(fragment, 3))
}

/** Once the recipe creation (or link import) has loaded a recipe, opens its sheet. */
class LoadingStateCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.databaseViewModel.recipeCreationState.collect(DatabaseFragmentCollector(fragment, 6))
}

/**
 * While the fragment's view is at least started, adds the ingredients that a food sheet opened
 * from this fragment sends (events tagged for another fragment are ignored by the collector).
 */
class ViewLifecycleCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.ingredientSelectionViewModel.eventsFlow
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(DatabaseFragmentCollector(fragment, 0))
}

/**
 * Once the view model raises its search flag (a log-items pick was made, or the picked items were
 * converted to foods), the results are reset and the search cleared (DatabaseFragmentCollector case 8).
 * Guess: the flag is [app.database.coroutines.DatabaseViewModel.searchFlow], the one Boolean flow
 * setSearchFlag raises and this fragment otherwise never reads.
 */
class ClearPopupCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.databaseViewModel.searchFlow.collect(DatabaseFragmentCollector(fragment, 8))
}

/**
 * When a food sheet closes after a log (FoodDetailDialog posts refreshFavorites), the search prompt
 * is dismissed, a running search stopped and the planner asked to reload (DatabaseFragmentCollector
 * case 9). Guess: the flow is [app.database.coroutines.DatabaseViewModel.refreshFavorites], the
 * favourites' Boolean signal that nothing else collects.
 */
class PlanFavoriteCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.databaseViewModel.refreshFavorites.collect(DatabaseFragmentCollector(fragment, 9))
}

/**
 * When a food sheet added a scanned food to the list (FoodDetailDialog posts barcodeFoodAdded), the
 * recent items are reloaded and the "food added to list" banner shows (DatabaseFragmentCollector case 11).
 */
class MealCollector(val fragment: DatabaseFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.databaseViewModel.barcodeFoodAdded.collect(DatabaseFragmentCollector(fragment, 11))
}
