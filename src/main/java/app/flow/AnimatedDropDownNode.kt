/*
 * Measures and places one square child whose size and horizontal offset follow the pressed and
 * checked flags, moving both through animatables. a1 starts collecting the interaction source once
 * the node is attached. g recomputes the target size and offset on every measure and measures the
 * child at the animatable's current size when one exists. It launches a coroutine for each
 * animatable only when the value read from it differs from the new target, so the shared fields
 * take effect on the next measure pass.
 */
package app.flow
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.launch

class AnimatedDropDownNode : n1.q_2(), N1.z_2 {
    @JvmField var interactionSource: MutableInteractionSource? = null
    @JvmField var checked: Boolean = false
    @JvmField var animationSpec: androidx.compose.animation.core.SpringSpec<Float>? = null
    @JvmField var pressed: Boolean = false
    @JvmField var offsetAnimatable: Animatable<*, *>? = null
    @JvmField var sizeAnimatable: Animatable<*, *>? = null
    @JvmField var initialOffset: Float = 0f
    @JvmField var initialSize: Float = 0f

    override fun X0(): Boolean {
        return false
    }

    /**
     * interactionSource must be set before this runs, because the launched lambda dereferences it
     * with !!.
     */
    override fun a1() {
        W0().launch(block = DropDownNodeAttachLambda(this, null))
    }

    override fun g(measureScope: L1.i0_2, measurable: L1.f0_2, constraints: Long): L1.h0_2 {
        // Content counts as present only when both calls, given the maximum width and height,
        // return nonzero.
        val hasContent = measurable.d(androidx.compose.ui.unit.Constraints(constraints).maxWidth) != 0 && measurable.C(androidx.compose.ui.unit.Constraints(constraints).maxHeight) != 0
        val size = measureScope.o0(
            if (pressed) W0.L_2.n else if (!hasContent && !checked) P3_2.b else P3_2.a
        )
        val sizeAnim = sizeAnimatable
        // Before an animatable exists the target size is used directly; either way the Float is
        // truncated to Int.
        val measuredSize = (if (sizeAnim != null) (sizeAnim.e() as Number).toFloat() else size).toInt()
        if (measuredSize < 0) {
            l2.i_2.a("width and height must be >= 0")
        }
        // Width and height are both fixed to measuredSize, so the child is always square.
        val placeable = measurable.G(l2.b.h(measuredSize, measuredSize, measuredSize, measuredSize))
        var offset = measureScope.o0((P3_2.d - measureScope.c0(size)) / 2.0f)
        val endOffset = measureScope.o0(P3_2.c - P3_2.a - P3_2.e)
        val isPressed = pressed
        // Pressed places the child u in from the end that matches checked, unpressed and checked
        // sits at endOffset, and unpressed and unchecked keeps the centred default.
        if (isPressed && checked) {
            offset = endOffset - measureScope.o0(W0.L_2.u)
        } else if (isPressed && !checked) {
            offset = measureScope.o0(W0.L_2.u)
        } else if (checked) {
            offset = endOffset
        }
        val currentSizeAnim = sizeAnimatable
        // Comparing first keeps a measure pass that leaves the target unchanged from starting
        // another coroutine.
        if ((if (currentSizeAnim != null) currentSizeAnim.e.getValue() as Float? else null) != size) {
            W0().launch(block = u4_2(this, size, null))
        }
        val offsetAnim = offsetAnimatable
        if ((if (offsetAnim != null) offsetAnim.e.getValue() as Float? else null) != offset) {
            W0().launch(block = v4_2(this, offset, null))
        }
        // Records the targets only while both fields are NaN, so a later measure does not
        // overwrite them.
        if (initialSize.isNaN() && initialOffset.isNaN()) {
            initialSize = size
            initialOffset = offset
        }
        val placement = B0.d_2(placeable, this, offset, 2)
        return measureScope.B(measuredSize, measuredSize, Yk.g_2.a, placement)
    }
}
