package text.watchers.compiled

import android.view.View
import com.google.android.material.search.SearchView

/**
 * SearchView's clear button under its compiled field name `G` (package-private `clearButton`
 * there): the text watcher shows it only while the search text is non-empty, as SearchView does.
 */
val SearchView.G: View
    get() = requireViewById<View>(com.google.android.material.R.id.open_search_view_clear_button)
