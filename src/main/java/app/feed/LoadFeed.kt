/*
 * A feed action with a nullable profile; forceRefresh defaults to true.
 */
package app.feed

import profilemodel.Profile

internal data class LoadFeed(
    val profile: Profile?,
    val forceRefresh: Boolean = true,
) : FeedAction
