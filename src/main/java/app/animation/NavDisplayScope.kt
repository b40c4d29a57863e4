package app.animation

/** The scope of NavDisplay's (predictive) pop transition spec: AnimatedContent over navigation3 scenes. */
typealias NavDisplayScope = androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation3.scene.Scene<*>>
