package selection

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset

/**
 * What SwitchFunction3 animates a selection handle's position with: the [Offset] converter and the
 * packed offset below which the animation settles. Guess: the spring's default displacement
 * threshold on both axes.
 */
object SelectionAnimation {
    val vectorConverter: TwoWayConverter<Offset, AnimationVector2D> = Offset.VectorConverter
    val visibilityThreshold: Long =
        Offset(Spring.DefaultDisplacementThreshold, Spring.DefaultDisplacementThreshold).packedValue
}
