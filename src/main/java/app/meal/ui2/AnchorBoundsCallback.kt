package app.meal.ui2

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.IntRect
import kotlin.math.roundToInt

// Stores the rounded bounds of the three-dots anchor in the first slot of the ref array.
internal fun anchorBoundsCallback(threeDotsAnchorBoundsRef: Array<IntRect?>): (LayoutCoordinates) -> Unit =
    { coordinates ->
        val bounds = coordinates.boundsInRoot()
        threeDotsAnchorBoundsRef[0] =
            IntRect(
                left = bounds.left.roundToInt(),
                top = bounds.top.roundToInt(),
                right = bounds.right.roundToInt(),
                bottom = bounds.bottom.roundToInt(),
            )
    }
