package app.transitions

import androidx.compose.animation.ContentTransform

/** A screen change's enter and exit animations with their size transform: Compose's [ContentTransform]. */
typealias NavTransition = ContentTransform
