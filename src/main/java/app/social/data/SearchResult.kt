/*
 * Holds one page of search items and the cursor for the next page.
 */
package app.social.data

import app.groups.coroutines.GroupSearchItem

data class SearchResult(
    val items: ArrayList<GroupSearchItem>,
    val nextCursor: String?,
)
