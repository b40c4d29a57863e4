package app.ui5

import androidx.compose.material3.SliderPositions
import kotlin.Unit
import s0.N0_2
import androidx.compose.runtime.Composer

/**
 * Draws a slider track: an active bar over the full box and an inactive bar whose length follows
 * the current value.
 */
class SliderTrackContent(
    private val sliderPositions: SliderPositions,
    private val thumbRadius: Float,
    private val horizontalInset: Float,
    private val activeColor: Long,
    private val activeAlpha: Float,
    private val inactiveColor: Long,
    ) : Function3<s0.v_2, Composer, Int, Unit> {

    override fun invoke(boxWithConstraintsScope: s0.v_2, composer2: Composer, v: Int): Unit {
        val composerImpl = composer2 as Composer
        var changed = v
        if ((changed and 0xe) == 0) {
            // Records whether the scope changed (4) or not (2) when the caller left that bit
            // unset.
            changed = changed or if (composerImpl.changed(boxWithConstraintsScope)) 4 else 2
        }
        if (((changed and 91) != 18 || !composerImpl.skipping)) {
            val floatStateValue = sliderPositions.c.b
            val sliderphase = sliderPositions.c.a
            var floatStateValue2 = floatStateValue - sliderphase
            // Fraction of the range covered by the current value
            floatStateValue2 =
                if (floatStateValue2 <= 0.0f) {
                    // An empty or inverted range counts as no progress, avoiding a divide by zero.
                    0.0f
                } else {
                    ((sliderPositions.d.g() - sliderphase) / floatStateValue2).coerceIn(
                        0.0f,
                        1.0f
                    )
                }
            // Width covered by the value, shifted by the thumb radius; for width 200, fraction 0.5
            // and radius 10 this gives 110.
            var f = (boxWithConstraintsScope as s0.w_2).b() * floatStateValue2 + thumbRadius

            // Shifts the track left by the thumb radius to line up with the thumb centre.
            val offsetModifier = s0.f_2.w(
                n1.o.a,
                -thumbRadius,
                0.0f,
                2
            )
            val mmAffine = N0_2.h(horizontalInset, offsetModifier)
            val Modifier3 = s0.q_2.d(n1.c_2.a, false)
            val groupHash = composerImpl.compositeKeyHashCode.hashCode()

            val compositionContext5 = composerImpl.currentCompositionLocalMap
            val composedModifier = n1.a_2.c(composer2, mmAffine)

            // Node group start; the steps up to r(true) must stay in this order to emit one layout
            // node.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                // Creates the node on first composition, otherwise reuses the existing one.
                composerImpl.createNode(N1.h_2.b)
            } else {
                composerImpl.useNode()
            }
            X0.j_2.t(composer2, Modifier3, N1.h_2.f)
            X0.j_2.t(composer2, compositionContext5, N1.h_2.e)
            X0.j_2.l(composer2, groupHash, N1.h_2.g)
            X0.j_2.q(composer2, N1.h_2.h)
            X0.j_2.t(composer2, composedModifier, N1.h_2.d)

            s0.q_2.a(
                k0.y_2.g(N0_2.c, u1.s_2.c(activeColor, activeAlpha), A0.g_2.a),
                composer2,
                0
            )
            s0.q_2.a(
                k0.y_2.g(
                    N0_2.c(1.0f, N0_2.p(f, n1.o.a)),
                    inactiveColor,
                    A0.g_2.a
                ),
                composer2,
                0
            )

            // Closes the node opened by n0.
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
