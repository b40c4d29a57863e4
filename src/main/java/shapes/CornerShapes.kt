package shapes

import androidx.compose.foundation.shape.RoundedCornerShape

/** Rounded-corner shapes under the names the compiled composables build them by. */
object CornerShapes {
    /** Every corner rounded by [percent] percent of the shorter side (50 gives the pill of the recipe unlock badge). */
    @JvmStatic fun percent(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
