package measure

import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection

/**
 * The measure scope an intrinsic query (app.ui.layout.IntrinsicMeasurable) measures its child in: the query's
 * density, with the given layout direction.
 */
class MeasureScopeAdapter(
    scope: IntrinsicMeasureScope,
    override val layoutDirection: LayoutDirection
) : MeasureScope, IntrinsicMeasureScope by scope
