package app.database.coroutines

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import app.notifications4.showAnchoredBanner

/** Shows the region snackbar on the fragment's root, anchored to the divider. */
class DelayedSnackbarLambda(private val fragment: DatabaseFragment) {
    suspend operator fun invoke() {
        // The binding is force-unwrapped, so this throws if the fragment's view is gone when the
        // snackbar fires.
        fragment.showAnchoredBanner(
            fragment.binding!!.root,
            fragment.getString(R.string.need_adjust_reign_to_search_in_database),
            anchorView = fragment.binding!!.divider
        )
    }
}
