/*
 * Carries a join request for a group with its source tab; the short constructor sets requireUpdate
 * to false.
 */
package app.groups.coroutines

import analytics.GroupsTab
import group.model.Group2

data class JoinGroupRequest(
    val group: Group2,
    val requireUpdate: Boolean,
    val source: GroupsTab
) : BadgeType {
    constructor(group: Group2, source: GroupsTab) : this(group, false, source)
}
