package snapping

import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D

typealias ApproachResult = AnimationResult<Float, AnimationVector1D>
