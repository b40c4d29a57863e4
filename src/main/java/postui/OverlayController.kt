package postui

import androidx.compose.animation.AnimatedContentScope

/**
 * Compose's AnimatedContentScope under the name the post list lambdas (app.feed2.PostListLambda,
 * LazyPostListLambda) take it: the argument the profile's post list (PostsCollapsingLayout) passes
 * as its animatedContentScope in the same place.
 */
typealias OverlayController = AnimatedContentScope
