package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun DatabaseFragment.updateSearchText() {
    // The delay lets pending input settle before the field is overwritten.
    delay(300)
    val et = binding!!.searchField
    val newText = databaseViewModel.searchQuery.value
    // The watcher is detached while setting text so this programmatic change does not trigger a
    // new search.
    searchTextWatcher?.let { et.removeTextChangedListener(it) }
    et.setText(newText)
    searchTextWatcher?.let { et.addTextChangedListener(it) }
}

/**
 * [updateSearchText] as a coroutine block, the form DatabaseFragment keeps as searchTextUpdater (it
 * launches the same update when it restores the recipes tab).
 */
class SearchTextUpdater2(val fragment: DatabaseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.updateSearchText()
}
