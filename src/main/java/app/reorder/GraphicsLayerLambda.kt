package app.reorder

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.reorder.compiled.e

class GraphicsLayerLambda(
    private val owner: GroupViewModel,
    private val kind: Int
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            // Even kinds set translationY and odd kinds translationX; kinds 2 and 3 read
            // previousOffset instead of the current item offset.
            0 -> scope.translationY = Offset(owner.itemOffset()).y
            1 -> scope.translationX = Offset(owner.itemOffset()).x
            2 -> scope.translationY = owner.previousOffset.e().y
            else -> scope.translationX = owner.previousOffset.e().x
        }
    }
}
