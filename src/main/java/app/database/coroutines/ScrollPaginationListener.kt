/*
 * Scroll listener that hides the soft keyboard whenever the list's scroll state changes, but only
 * while the fragment is usable and resumed.
 */
package app.database.coroutines

import androidx.recyclerview.widget.RecyclerView
import app.notifications4.hideKeyboard
import app.notifications4.isFragmentResumed
import app.notifications4.isFragmentUsable
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

internal class ScrollPaginationListener(
    private val fragment: DatabaseFragment,
    private val hostType: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Both host types defer to the base listener, so hostType does not change how scrolling is
        // handled.
        when (hostType) {
            0 -> super.onScrollStateChanged(recyclerView, newState)
            else -> super.onScrollStateChanged(recyclerView, newState)
        }

        if (fragment.isFragmentUsable(fragment) && fragment.isFragmentResumed()) {
            fragment.hideKeyboard()
        }
    }
}
