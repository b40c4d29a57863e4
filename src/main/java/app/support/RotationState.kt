package app.support

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition

/** One Float animation of an InfiniteTransition (DispatchingCallback's rotation restarts it when its ends change). */
typealias RotationState = InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
