/*
 * Animates the size of a ThumbSizeNode's animatable toward its highlighted or resting size. An
 * animated node takes the FastSpatial spec from the motion scheme that it reads from its
 * composition locals. A node that is not animated jumps straight to the target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SnapSpec
import kotlinx.coroutines.CoroutineScope as TaskScope
import node.NodeLocals
import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.ui.unit.Dp

class AnimateSheetSuspendLambda(@JvmField val node: ThumbSizeNode) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val node = this.node
        val animatable = node.sizeAnimatable
        // Being highlighted only counts when the node is also animated; a highlighted node without
        // animation gets restingSize.
        val size = if (node.highlighted && node.animated) node.highlightedSize else node.restingSize
        val target = Dp(size)
        // without animation the size snaps to the target
        val spec: AnimationSpec<Float> = if (node.animated) {
            MotionSchemes.specFor(
                NodeLocals.currentValueOf(node, MotionSchemeLocals.localMotionScheme) as MotionScheme,
                MotionSchemeKeyTokens.FastSpatial
            )
        } else {
            SnapSpec()
        }
        animatable.animateTo(target, spec)
    }
}
