package app.animation

import androidx.compose.animation.core.FloatSpringSpec

/** The per-dimension spring a vectorized spring spec hands out (damping, stiffness, threshold): androidx's [FloatSpringSpec]. */
typealias MenuCollector = FloatSpringSpec
