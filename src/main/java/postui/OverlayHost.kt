package postui

import androidx.compose.animation.SharedTransitionScope

/**
 * Compose's SharedTransitionScope under the name the post list lambdas (app.feed2.PostListLambda,
 * LazyPostListLambda) take it: the argument the profile's post list (PostsCollapsingLayout) passes
 * as its sharedTransitionScope in the same place.
 */
typealias OverlayHost = SharedTransitionScope
