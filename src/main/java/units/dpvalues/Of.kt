package units.dpvalues

import androidx.compose.foundation.shape.RoundedCornerShape
import app.facades.RoundedCornerShapeKt

/** The percent form of RoundedCornerShape (RoundedCornerShape(percent: Int)), under the name ChipRowContent calls it: [percent] of the shorter side. */
fun RoundedCornerShapeKt.of(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
