/*
 * Draws the two layers of a slider track inside a constraints box. The first is a full-size
 * rounded bar in activeColor at activeAlpha. On top of it is a rounded bar in inactiveColor whose
 * width follows the slider's current value. The layout node holding both bars is emitted by hand
 * through the composer. Its measure policy, composition locals, key hash and modifier are set
 * before the children are composed and the node is closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5

import androidx.compose.material3.SliderState
import androidx.compose.ui.graphics.Color
import kotlin.Unit
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxWithConstraintsScope

class SliderTrackContent(
    private val sliderPositions: SliderState,
    private val thumbRadius: Float,
    private val horizontalInset: Float,
    private val activeColor: Long,
    private val activeAlpha: Float,
    private val inactiveColor: Long,
    ) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope, composer2: Composer, v: Int): Unit {
        var changed = v
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer2.changed(boxWithConstraintsScope)) 4 else 2
        }
        if (((changed and 91) != 18 || !composer2.skipping)) {
            val floatStateValue = sliderPositions.valueRange.endInclusive
            val sliderphase = sliderPositions.valueRange.start
            // A range of zero or negative width gives fraction 0, which avoids dividing by zero.
            // Otherwise the fraction is clamped to 0..1, even when the value lies outside the
            // range.
            var floatStateValue2 = floatStateValue - sliderphase
            // Fraction of the range covered by the current value
            floatStateValue2 =
                if (floatStateValue2 <= 0.0f) {
                    0.0f
                } else {
                    ((sliderPositions.value - sliderphase) / floatStateValue2).coerceIn(
                        0.0f,
                        1.0f
                    )
                }
            // Example: range 0..100, value 25, maxWidth 200dp and thumbRadius 10 give fraction
            // 0.25 and width 60dp. Because the node is shifted 10dp left, the top bar spans from
            // -10dp to 50dp and ends a quarter of the way across.
            var f = boxWithConstraintsScope.maxWidth.value * floatStateValue2 + thumbRadius

            val offsetModifier = Modifier.offset(x = (-thumbRadius).dp)
            // horizontalInset sets the height of the track node.
            val mmAffine = offsetModifier.height(horizontalInset.dp)
            val Modifier3 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val groupHash = composer2.compositeKeyHashCode.hashCode()

            val compositionContext5 = composer2.currentCompositionLocalMap
            val composedModifier = composer2.materialize(mmAffine)

            composer2.startReusableNode()
            // A new node is created on first composition. On recomposition the existing node is
            // reused, and the updaters below apply only the properties whose values changed.
            if (composer2.inserting) {
                composer2.createNode(ComposeUiNode.Constructor)
            } else {
                composer2.useNode()
            }
            Updater<ComposeUiNode>(composer2).set(Modifier3, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(compositionContext5, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer2).set(groupHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer2).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer2).set(composedModifier, ComposeUiNode.SetModifier)

            (@Composable { Box(Modifier.fillMaxSize().background(Color(activeColor.toULong()).copy(alpha = activeAlpha), CircleShape)) } as (Composer, Int) -> Unit)(composer2, 0)
            (@Composable { Box(Modifier.requiredWidth(f.dp).fillMaxHeight(1.0f).background(Color(inactiveColor.toULong()), CircleShape)) } as (Composer, Int) -> Unit)(composer2, 0)

            // The children are composed in order, so the value-width bar is drawn over the full
            // bar. endNode must follow them to close the node opened above.
            composer2.endNode()
        } else {
            composer2.skipToGroupEnd()
        }
    }
}
