/*
 * Carries a follow or unfollow choice for a profile; the two-argument constructor sets source to
 * SUGGESTED_PEOPLE_COMPONENT.
 */
package app.groups.coroutines

import analytics.FeedTab
import profilemodel.Profile

data class FollowPerson(
    val isFollow: Boolean,
    val profile: Profile,
    val source: FeedTab
) : BadgeType {
    constructor(profile: Profile, isFollow: Boolean) : this(
        isFollow,
        profile,
        FeedTab.SUGGESTED_PEOPLE_COMPONENT
    )
}
