package app.sizing

import androidx.constraintlayout.compose.Dimension

/** The size a ConstrainScope width or height is set to. Guess: the compiled wrapper adds nothing to [dimension]. */
fun DimensionSpec(dimension: Dimension): Dimension = dimension
