/*
 * Draws SocialSearchComponents.SearchResultsList from the stored results, a searching flag, a
 * click callback and an optional offset whenever Compose invokes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SearchResultsLambda(
    val searchResults: List<Any?>,
    val isSearching: Boolean,
    val onResultClick: (Any?) -> Unit,
    val offset: Float?,
    flags: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Both branches make the same call, so variant does not change the output; flags from the
     * constructor is not stored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> SocialSearchComponents.SearchResultsList(
                searchResults, isSearching, onResultClick, offset, composer, updateChangedFlags(9)
            )
            else -> SocialSearchComponents.SearchResultsList(
                searchResults, isSearching, onResultClick, offset, composer, updateChangedFlags(9)
            )
        }
    }
}
