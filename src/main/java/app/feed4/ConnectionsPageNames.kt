package app.feed4

import app.social.network.ActionCallback
import profilemodel.Profile

/** The page's [ActionCallback.profiles] under the name the connections page load (LoadConnectionsPageLambda) reads. */
val ActionCallback.items: List<Profile> get() = profiles

/** Whether a further page follows the connections page: a nextCursor of 0 means none (ActionCallback). */
val ActionCallback.hasMore: Boolean get() = nextCursor != 0

/**
 * How many connections the page counts (LoadConnectionsPageLambda). The connections endpoints give no total, so it is
 * the page's own size, as SocialFeedViewModel.fetchFeed counts it.
 */
val ActionCallback.totalCount: Int? get() = profiles.size
