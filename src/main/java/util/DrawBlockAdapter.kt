package util

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draw block handed to CacheDrawScope.onDrawBehind: runs the wrapped draw callback on the scope.
 * Callers only pass kind 1 (guess: the compiled lambda's shape id, with no other behaviour).
 */
class DrawBlockAdapter(
    private val block: Function1<DrawScope, Unit>,
    private val kind: Int,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        block(scope)
    }
}
