package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.layout
import layout.PaddingModifiers

/** The layout modifier of Compose UI, taking the compiled-form measure block. */
object LayoutModifiers {

    /**
     * Hands on to [androidx.compose.ui.layout.layout]; [measure] is called with the measure scope, the
     * measurable and the constraints and returns the [MeasureResult].
     */
    fun layout(modifier: Modifier, measure: (Any?, Any?, Any?) -> Any?): Modifier =
        modifier.layout { measurable, constraints -> measure(this, measurable, constraints) as MeasureResult }

    /**
     * padding(start, top, end, bottom) in dp in the compiled default form (a set bit 1, 2, 4, 8 of [mask] leaves
     * that side at 0), as the card's trailing arrow (app.ui5 CardContent) calls it: [PaddingModifiers.paddingDefault].
     */
    fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        PaddingModifiers.paddingDefault(modifier, start, top, end, bottom, mask)
}
