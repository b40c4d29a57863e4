package app.progress.ui

import B0.I_2
import B0.K0_2
import X0.i0_2
import X0.p_2
import X0.q_2
import X0.v_2
import Y1.Z_2
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import d2.w_2
import kotlin.jvm.internal.Ref
import s0.u_2
import s1.d_2
import s1.z_2
import u1.T_2

class GoalInputContent(
    val focusRequester: Ref.ObjectRef<z_2>,
    val onValueChange: (w_2) -> Unit,
    val goalState: StepsGoalUIState,
    val valueState: i0_2<w_2?>,
) : Function2<q_2, Int, Unit> {

    override fun invoke(
        composer: q_2,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as v_2).J()) {
            composer.d0()
            return
        }

        // Focus goes to focusRequester.element as read now; a later swap of the ref takes effect
        // only on recomposition.
        val modifier = d_2.e(u_2.a.a(n1.o.a, n1.c_2.e), focusRequester.element)
        val value = valueState.value
        // A null value or null inner text shows as an empty field.
        val text = value?.a?.b ?: ""
        val visualTransformation = app.text2.NumericTextFormatter()
        val textStyle = Z_2.a(
            unnamed.TextStyles.tertiary22(), Zb.u_2.u(composer, 2131099993), 0L, null, null, 0L, null, 3, 0L, null, null,
            16744446
        )
        val keyboardOptions = K0_2(3, 0, 123)
        val cursorBrush = T_2(Zb.u_2.u(composer, 2131100010))

        // Reuse the remembered change callback unless one of its inputs changed
        val composerImpl = composer as v_2
        // Group key and remembered slot must stay paired with r(false) below, or the composer's
        // slot table goes out of step.
        composerImpl.j0(-667607183)
        val inputsChanged = composerImpl.g(onValueChange) or composerImpl.g(goalState) or composerImpl.g(valueState)
        var onTextChange = composerImpl.V()
        // A new lambda is stored only on first composition or when a captured input changes, so
        // recomposition keeps the same callback.
        if (inputsChanged || onTextChange === p_2.a) {
            onTextChange = { newValue: w_2 ->
                valueState.value = newValue
                onValueChange(newValue)
            }
            composerImpl.u0(onTextChange)
        }
        @Suppress("UNCHECKED_CAST")
        val textChangeCallback = onTextChange as (w_2) -> Unit
        composerImpl.r(false)

        I_2.d(
            text,
            textChangeCallback,
            modifier,
            false,
            textStyle,
            keyboardOptions,
            null,
            true,
            0, 0,
            visualTransformation,
            null,
            null,
            cursorBrush,
            null,
            composerImpl,
            102236160,
            0,
            46744
        )
    }
}
