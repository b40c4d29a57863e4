package app.support

/** The tween a pager page change runs with (NavigateForwardJob's animationSpec, SwitchedAction kind 9): Compose's TweenSpec. */
typealias J0_2 = androidx.compose.animation.core.TweenSpec<Float>
