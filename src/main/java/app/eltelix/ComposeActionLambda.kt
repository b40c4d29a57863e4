/*
 * Replays one of several composables that each take a single callback, for when Compose restarts a
 * recompose scope. The object is registered through updateScope, and invoke uses the fixed branch
 * number to pick the target and pass the stored callback back in. Both values are set at
 * construction, so a restart always reaches the same composable with the same callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.eltelix

import I7.u_2
import app.importdata2.ImportIntroScreenKt
import androidx.compose.runtime.Composer
import Xf.N1_2
import Yh.t_2
import com.google.common.reflect.v_2
import app.calendar.selection.q0_2
import app.plan2.M0_2
import app.lambdas.a0
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart block shared by several composables that take a single callback;
 * [branch] selects which composable is recomposed.
 */
class ComposeActionLambda(
    val onAction: Function0<Unit>,
    // The caller's changed flags are not used; every branch restarts with flags 1.
    changed: Int,
    val branch: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored, and each branch builds its own flags. Bit 0 keeps the
     * callee from skipping. In PermissionRequestScreen, flags 1 with an unchanged callback give
     * dirty 1 or 2 = 3, and 3 and 0xb is 3, not 2, so its body runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any branch value outside 0 to 17, negatives included, reaches the final else call.
        when (branch) {
            0 -> PermissionRequestScreen(onAction, composer, updateChangedFlags(1))
            // Only this branch passes 7 rather than 1.
            1 -> V.e_2.i(onAction, composer, updateChangedFlags(7))
            2 -> H2.d_2.k(onAction, composer, updateChangedFlags(1))
            3 -> ImportIntroScreenKt.IntroContent(onAction, composer, updateChangedFlags(1))
            4 -> u_2.h(onAction, composer, updateChangedFlags(1))
            5 -> v_2.f(onAction, composer, updateChangedFlags(1))
            6 -> N1_2.d(onAction, composer, updateChangedFlags(1))
            7 -> t_2.a(onAction, composer, updateChangedFlags(1))
            8 -> com.bumptech.glide.d_2.K(onAction, composer, updateChangedFlags(1))
            9 -> W7.a_2.n(onAction, composer, updateChangedFlags(1))
            10 -> Zb.u_2.o(onAction, composer, updateChangedFlags(1))
            11 -> Zb.u_2.n(onAction, composer, updateChangedFlags(1))
            12 -> com.bumptech.glide.c_2.l(onAction, composer, updateChangedFlags(1))
            13 -> V.e_2.A(onAction, composer, updateChangedFlags(1))
            14 -> V.e_2.B(onAction, composer, updateChangedFlags(1))
            15 -> q0_2.l(onAction, composer, updateChangedFlags(1))
            16 -> M0_2.f(onAction, composer, updateChangedFlags(1))
            17 -> a0.a(onAction, composer, updateChangedFlags(1))
            else -> com.bumptech.glide.c_2.i(onAction, composer, updateChangedFlags(1))
        }
    }
}
