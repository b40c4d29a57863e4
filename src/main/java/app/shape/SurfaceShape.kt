package app.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The shape of a titled card's surface (TitledSurface): corners rounded by [padding]. Guess: a null
 * padding gives square corners.
 */
fun SurfaceShape(padding: Dp?): Shape = RoundedCornerShape(padding ?: 0.dp)
