/*
 * Reruns setupSearchValidationState on every searchResults emission; the results themselves are
 * not passed on.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

internal suspend fun observeSearchResults(fragment: DatabaseFragment) {
    fragment.databaseViewModel.searchResults.collect {
        fragment.setupSearchValidationState()
    }
}
