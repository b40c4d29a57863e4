package flow

import androidx.compose.ui.layout.Placeable

/**
 * The placement block of the progress chart's point labels ([app.progress.PointLabelLayoutLambda]):
 * places the measured label at ([x], [y]). Kinds 1 to 3 are the label's three variants (above the
 * first point, above the last point, above the last point with extra offsets); all place alike.
 */
class FetchMetadataState(
    private val placeable: Placeable,
    private val x: Int,
    private val y: Int,
    private val kind: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(x, y) }
    }
}
