package app.ui.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/** The shapes the compiled skeleton blocks pass (PlanItemLambda's profile placeholders). */
object Shapes {
    /** A circle (the avatar placeholder). */
    @JvmField val circle: Shape = CircleShape

    /** Corners rounded by [percent] of the shorter side (compose's RoundedCornerShape(Int)). */
    @JvmStatic fun rounded(percent: Int): Shape = RoundedCornerShape(percent)
}
