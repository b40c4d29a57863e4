/*
 * Wraps a Group2 as a GroupSearchItem so groups can appear in search result lists.
 */
package app.groups.coroutines

import group.model.Group2

data class GroupResult(
    val group: Group2
) : GroupSearchItem()
