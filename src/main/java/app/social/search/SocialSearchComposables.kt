package app.social.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The search screen's results list in the compiled form that SearchResultsLambda and the comments
 * slot content call it by (the arguments, then the composer and its changed flags): both names
 * compose [SearchResults].
 */
object SocialSearchComponents {

    @JvmStatic
    fun SearchResults(
        searchResults: List<Any?>,
        isLoading: Boolean,
        onResultClick: (Any?) -> Unit,
        progress: Float?,
        composer: Composer,
        changed: Int,
    ) {
        (@Composable {
            app.social.search.SearchResults(searchResults.filterNotNull(), isLoading, onResultClick, progress)
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun SearchResultsList(
        searchResults: List<Any?>,
        isLoading: Boolean,
        onResultClick: (Any?) -> Unit,
        progress: Float?,
        composer: Composer,
        changed: Int,
    ) = SearchResults(searchResults, isLoading, onResultClick, progress, composer, changed)
}
