package app.linking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable

/** Compose ConstraintLayout's defaulted HorizontalAnchorable.linkTo in its compiled form (mask bit 2: margin left out). */
object ConstraintLinks {
    fun linkTo(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, mask: Int) {
        anchorable.linkTo(anchor, if (mask and 2 != 0) 0.dp else margin.dp)
    }
}
