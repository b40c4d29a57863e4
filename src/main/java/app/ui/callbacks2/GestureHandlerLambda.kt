/*
 * Dispatches pointer input by branch. Branches 0, 2 and the default detect taps through
 * ValueCallback2 or BoundsCallback. Branch 1 is a range-slider path run inside coroutineScope.
 * Branch 3 is an endless loop feeding pointer events to StreakStatusCollector. The three untyped
 * fields mean different things per branch and are cast only when invoked, so the branch and
 * arguments must match. The secondary constructors fix branch 3 with three MutableStates and
 * branch 2 with params, a fragment and a state.
 */
package app.ui.callbacks2

import androidx.compose.material3.RangeSliderState as D2_2
import S0.u3_2
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.meal.ui.StreakStatusCollector
import app.ui.lambdas.ValueCallback2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import createfood.BoundsCallback
import kotlinx.coroutines.coroutineScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.foundation.interaction.MutableInteractionSource

class GestureHandlerLambda(
    private val owner: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val branch: Int
) : PointerInputEventHandler {

    // versión para la branch 3
    constructor(
        state: MutableState<*>,
        owner: MutableState<*>,
        callback: MutableState<*>
    ) : this(
        branch = 3,
        owner = owner,
        state = state,
        callback = callback
    )

    // versión para la branch 2
    constructor(
        params: ComposeParams,
        fragment: Fragment,
        state: MutableState<*>
    ) : this(
        branch = 2,
        owner = params,
        state = state,
        callback = fragment
    )

    override suspend fun PointerInputScope.invoke() {
        when (branch) {
            0 -> {
                // The ValueCallback2 result is wrapped in a lambda returning Unit so it fits the
                // (Offset) -> Unit shape that onTap expects.
                detectTapGestures(onTap = ValueCallback2(owner as AnnotatedString, state as MutableState<*>, callback as Function1<Offset, Unit>, 14).let { onTap -> { offset: Offset -> onTap(offset); Unit } })
            }

            1 -> {
                val logic = Oc.x_2(owner as D2_2, state as MutableInteractionSource, callback as MutableInteractionSource)
                coroutineScope(u3_2(this, owner, logic, null))
            }

            2 -> {
                // In branch 2, owner holds the params and callback holds the fragment, matching
                // how the secondary constructor stores them.
                detectTapGestures(onTap = BoundsCallback(owner as ComposeParams, callback as Fragment, state as MutableState<*>, 15))

            }

            3 -> {
                // Atiende los eventos de puntero indefinidamente
                while (true) {
                    awaitPointerEventScope { with(StreakStatusCollector(state as MutableState<Boolean>, owner as MutableState<Boolean>, callback as MutableState<Boolean>)) { invoke() } }
                }
            }

            else -> {
                detectTapGestures(onTap = BoundsCallback(owner as Rect, state as Rect, callback as Function0<Unit>, 23))
            }
        }
    }

}
