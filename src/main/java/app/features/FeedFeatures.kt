package app.features

/**
 * The one-argument lambda bodies of [app.meal.ui.FallbackState], under the name the connections list
 * (app.follow.ui.FollowListBuilder) builds its row key with (kind 8: the tab's name, "_", the profile id).
 */
typealias FeedFeatures = app.meal.ui.FallbackState
