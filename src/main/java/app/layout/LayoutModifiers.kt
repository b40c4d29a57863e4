package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.layout

/** The layout modifier of Compose UI, taking the compiled-form measure block. */
object LayoutModifiers {

    /**
     * Hands on to [androidx.compose.ui.layout.layout]; [measure] is called with the measure scope, the
     * measurable and the constraints and returns the [MeasureResult].
     */
    fun layout(modifier: Modifier, measure: (Any?, Any?, Any?) -> Any?): Modifier =
        modifier.layout { measurable, constraints -> measure(this, measurable, constraints) as MeasureResult }
}
