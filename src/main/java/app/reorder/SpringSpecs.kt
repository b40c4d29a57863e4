package app.reorder

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring

/**
 * The springs that [ReorderState] settles a dropped row with, named after Compose's damping
 * ratios: LowBouncy is Spring.DampingRatioLowBouncy (0.75) at the default medium-bouncy stiffness.
 */
object SpringSpecs {
    val LowBouncy: SpringSpec<Float> = spring(dampingRatio = Spring.DampingRatioLowBouncy)
}
