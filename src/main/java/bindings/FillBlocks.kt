package bindings

import androidx.constraintlayout.compose.ConstrainScope

/** Constrain blocks of the compiled anchored layouts that fill their parent. */
object FillBlocks {
    /** Links all four edges of the reference to the parent's, so it spans the whole parent (the backdrop). */
    @JvmField
    val PARENT: (ConstrainScope) -> Unit = { scope ->
        scope.linkTo(scope.parent.start, scope.parent.top, scope.parent.end, scope.parent.bottom)
    }
}
