package app.animation

/** Compose's ContentTransform: the enter and exit transitions that a screen change runs together. */
typealias ContentTransition = androidx.compose.animation.ContentTransform
