package app.reorder

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerLambda(
    private val owner: GroupViewModel,
    private val kind: Int
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            // Even kinds set translation through F and odd kinds through C; kinds 2 and 3 read
            // previousOffset instead of the current item offset.
            0 -> scope.F(Offset(owner.itemOffset()).x)
            1 -> scope.C(Offset(owner.itemOffset()).y)
            2 -> scope.F(Offset((owner.previousOffset.e() as Offset).packedValue).x)
            else -> scope.C(Offset((owner.previousOffset.e() as Offset).packedValue).y)
        }
    }
}
