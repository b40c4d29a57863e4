package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun debouncedSearch(fragment: DatabaseFragment) {
    // The state flow never emits an equal query twice, so repeating the same query restarts no search; a
    // search fires only after 350 ms without a new distinct query.
    fragment.databaseViewModel.searchQueryState
        .debounce(350)
        .collect {
            fragment.performSearch(it)
        }
}
