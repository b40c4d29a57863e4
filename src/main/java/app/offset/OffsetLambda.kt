package app.offset

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import animation.LayerOrOffsetLambda

/**
 * The offset block of a swipe row's foreground (SwipeRevealContent): [LayerOrOffsetLambda], which
 * for any [kind] but 0 gives the horizontal offset of [animatable]'s value. A Float animatable always
 * animates through AnimationVector1D.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun OffsetLambda(animatable: Animatable<Float, *>, kind: Int): LayerOrOffsetLambda =
    LayerOrOffsetLambda(animatable as Animatable<Float, AnimationVector1D>, kind)
