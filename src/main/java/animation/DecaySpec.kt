package animation

import androidx.compose.animation.core.DecayAnimationSpec

typealias DecaySpec = DecayAnimationSpec<Float>
