package app.ui

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect

/**
 * The bounds transform of the shared image transitions (SharedImageContent kinds 1 and 2,
 * AnimatedVisibilityContent kinds 3 and 4): the shared bounds move on a tween of
 * [durationMillis], the same duration the screens give their shape-progress tween. [kind] names
 * the call site; every kind animates the same way.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class TweenBoundsTransform(private val durationMillis: Int, private val kind: Int) : BoundsTransform {
    override fun createAnimationSpec(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> =
        tween(durationMillis)
}
