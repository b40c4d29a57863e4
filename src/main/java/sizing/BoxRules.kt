@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sizing

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** Box's measure policy as compiled Box bodies take it (foundation's internal maybeCachedBoxMeasurePolicy). */
object BoxRules {
    @JvmStatic
    fun rule(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
