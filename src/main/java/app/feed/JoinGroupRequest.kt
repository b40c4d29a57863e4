/*
 * A feed action naming a group, with an optional source tab and a refresh flag off by default.
 */
package app.feed

import analytics.GroupsTab
import group.model.Group2

internal data class JoinGroupRequest(
    val group: Group2,
    val source: GroupsTab? = null,
    val shouldRefreshFeed: Boolean = false,
) : FeedAction
