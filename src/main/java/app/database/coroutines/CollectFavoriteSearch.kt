/*
 * Collects the favorite-search flow until it ends or is cancelled, rendering each newest result
 * through ShowFavoriteSearchResults.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectFavoriteSearch(fragment: DatabaseFragment) {
    fragment.databaseViewModel.favoriteSearchFlow.collectLatest { it -> ShowFavoriteSearchResults(it,fragment) }
}
