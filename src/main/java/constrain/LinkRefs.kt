package constrain

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * A remembered constrain block linking a reference between two others. [kind] tells which call site
 * built it; the banner's (1) puts its text between the image ([first]) and the close button ([second]).
 */
class LinkRefs(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
    val kind: Int,
) : (ConstrainScope) -> Unit {
    /** Guess: after [first]'s end, before [second]'s start, centred vertically in the parent. */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(first.end)
        scope.end.linkTo(second.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
