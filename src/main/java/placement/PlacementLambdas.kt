package placement

import androidx.compose.ui.layout.Placeable

/**
 * Placement blocks handed to layout(). Kind 1 (SubcomposeFlowMeasure) places each measured card at
 * its (index, x, y) position.
 */
class PlacementLambdas(
    private val positions: List<Triple<Int, Int, Int>>,
    private val placeables: List<Placeable>,
    private val kind: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            for ((index, x, y) in positions) {
                placeables[index].place(x, y)
            }
        }
    }
}
