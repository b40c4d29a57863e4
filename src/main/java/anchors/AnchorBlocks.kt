package anchors

import androidx.constraintlayout.compose.ConstrainScope

/** Constrain blocks of the banner's image and close button (ComposeLambdaSwitch kind 3). */
object AnchorBlocks {
    /** Guess: the image sits at the parent's start, centred vertically. */
    @JvmField
    val IMAGE: (ConstrainScope) -> Unit = { scope ->
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }

    /** Guess: the close button sits in the parent's top end corner. */
    @JvmField
    val CLOSE: (ConstrainScope) -> Unit = { scope ->
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
