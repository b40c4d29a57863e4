package app.assistant.constrainsetters

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** ConstrainScope.width under its compiled setter name. */
fun ConstrainScope.setWidth(value: Dimension) {
    width = value
}

/** ConstrainScope.height under its compiled setter name. */
fun ConstrainScope.setHeight(value: Dimension) {
    height = value
}

/** ConstraintLayout's match-constraints size (0dp in XML layouts): [Dimension.fillToConstraints]. */
val Dimension.Companion.matchConstraints: Dimension
    get() = Dimension.fillToConstraints
