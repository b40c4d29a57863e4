package app.support

/** The infinite transition whose animations ComposeCallback's frame loop runs. */
typealias L_2 = androidx.compose.animation.core.InfiniteTransition
