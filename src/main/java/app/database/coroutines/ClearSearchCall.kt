package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * The call form DatabaseFragmentCollector uses after the search results are reset (on the main
 * dispatcher): back to the first tab with an empty, focused search field, as
 * [ClearSearchAfterDelay] does.
 */
suspend fun clearSearchAfterDelay(fragment: DatabaseFragment) {
    ClearSearchAfterDelay(fragment)
}
