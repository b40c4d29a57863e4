/*
 * A feed action carrying a follow flag and a profile, with an optional source tab and a refresh
 * flag defaulting to false.
 */
package app.feed

import analytics.FeedTab
import profilemodel.Profile

internal data class FollowPerson(
    val isFollow: Boolean,
    val profile: Profile,
    val source: FeedTab? = null,
    val shouldRefreshFeed: Boolean = false,
) : FeedAction
