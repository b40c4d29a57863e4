package l2

import androidx.compose.ui.unit.Density

/**
 * `l2.d_2(density, fontScale)`, Compose's private DensityImpl (l2.c_2 is Density): a [Density] of
 * the given density and font scale, handed on to the public `Density(density, fontScale)`.
 */
class d_2(density: Float, fontScale: Float) : Density by Density(density, fontScale)
