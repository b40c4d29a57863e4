package app.transitions

import androidx.compose.animation.AnimatedContentTransitionScope

/** Guess: the scope RechangeActionLambda's tab transition spec receives, Compose's [AnimatedContentTransitionScope] over the tab states. */
typealias NavDisplayScope = AnimatedContentTransitionScope<*>
