package app.ui.lambdas

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * The commit callback DatabaseFragment hands its favourites/created list after a sort, filter or
 * search (kind 2, applySortAndFilter): once the new rows are committed, the list goes back to its
 * first row when [scrollToTop] is set (the callers pass the search's haveToScrollToTopPosition).
 */
class ProgressState(
    private val scrollToTop: Boolean,
    private val fragment: DatabaseFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (scrollToTop) fragment.view?.let { fragment.binding.rvFavoritesAndCreated.scrollToPosition(0) }
    }
}
