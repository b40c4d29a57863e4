package app.anchors

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.VerticalAnchorable

/** Links a child's vertical anchor to another ConstraintLayout child, with no margin. */
object AnchorLinks {
    /** Guess: [anchorable] (a start anchor) is linked to the end of [reference], so the child sits right after it. */
    fun link(anchorable: VerticalAnchorable, reference: ConstrainedLayoutReference) {
        anchorable.linkTo(reference.end)
    }
}
