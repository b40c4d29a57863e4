package app.foundation

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import sizing.BoxRules

/**
 * Box's measure policy, under the name a compiled Box body (app.social.screens.ScreenContent kind 3)
 * takes it by: the same as [BoxRules.rule] (foundation's cached Box measure policy).
 */
object BoxMeasurePolicies {
    @JvmStatic
    fun measurePolicyFor(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxRules.rule(alignment, propagateMinConstraints)
}
