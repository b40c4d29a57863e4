package database

import app.database.coroutines.CollectFavoriteSearch
import app.database.coroutines.DatabaseFragmentCollector
import app.database.coroutines.collectActions
import app.database.coroutines.debouncedSearch
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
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
