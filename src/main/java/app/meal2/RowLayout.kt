@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Java-callable form of foundation's rowMeasurePolicy(horizontalArrangement, verticalAlignment), the
// @Composable (remembered) policy a Row node is given, in the (arrangement, alignment, composer,
// changed) shape the compiled row blocks of TextFieldSlot call it.
package app.meal2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object RowLayout {
    @JvmStatic fun policy(
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy =
        (@Composable { androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment) } as (Composer, Int) -> MeasurePolicy)(composer, changed)
}
