@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Java-callable form of foundation's columnMeasurePolicy(verticalArrangement, horizontalAlignment), the
// @Composable (remembered) policy a Column node is given, in the (arrangement, alignment, composer,
// changed) shape the compiled column blocks call it.
package app.compose3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object ColumnMeasurePolicies {
    @JvmStatic fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy =
        (@Composable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) } as (Composer, Int) -> MeasurePolicy)(composer, changed)
}
