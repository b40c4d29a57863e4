package app.support

/** One animation of an InfiniteTransition (ComposeCallback's frame loop advances each of them). */
typealias I_2 = androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState<*, *>
