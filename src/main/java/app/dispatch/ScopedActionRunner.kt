/*
 * A function object that, on each invoke, runs the sequence chosen by mode and launches any
 * delayed work on the given scope. Every mode except 5 sets the boolean state to false, with modes
 * 2 and 3 doing so only while it is true.
 */
package app.dispatch

import androidx.compose.runtime.MutableState
import app.importdata2.DelayedEnableSetter
import app.importdata2.DelayedEnableSetterAlt
import app.recipe.editor.DelayedInvoke
import app.recipe.editor.TimedFlashJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// mode selects which action variant runs when invoked
class ScopedActionRunner(
    private val callback: () -> Unit,
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {
    /**
     * Takes scope and state first; it only reorders the arguments for the primary constructor.
     */
    constructor(scope: CoroutineScope, state: MutableState<Boolean>, callback: () -> Unit, mode: Int) :
        this(callback, scope, state, mode)

    /**
     * Omits mode and defaults it to 5, the only branch that launches work without writing the
     * state first.
     */
    constructor(scope: CoroutineScope, callback: () -> Unit, state: MutableState<Boolean>) :
        this(callback, scope, state, 5)

    override fun invoke() {
        when (mode) {
            // Modes 0 and 1 run the callback at once, and the launched helper sets the state true
            // two seconds later.
            0 -> {
                state.value = false
                callback()
                scope.launch {
                    EnableAfterDelayAlt(state)
                }
            }

            1 -> {
                state.value = false
                callback()
                scope.launch {
                    EnableAfterDelayB(state)
                }
            }

            // When the state is already false the call does nothing, so repeated invokes while it
            // is false run no callback.
            2 -> {
                if (state.value) {
                    state.value = false
                    callback()
                    scope.launch {
                        DelayedEnableSetter(state)
                    }
                }
            }

            3 -> {
                if (state.value) {
                    state.value = false
                    callback()
                    scope.launch {
                        DelayedEnableSetterAlt(state)
                    }
                }
            }

            // The callback is not run here; it is handed to DelayedInvoke inside the launched
            // coroutine.
            4 -> {
                state.value = false
                scope.launch {
                    DelayedInvoke(callback)
                }
            }

            5 -> {
                scope.launch {
                    TimedFlashJob(callback, state)
                }
            }

            6 -> {
                state.value = false
                scope.launch {
                    animation.DelayedCallbackCoroutine(callback)
                }
            }

            else -> {
                // Any mode outside 0 to 6, negatives included, ends up here.
                state.value = false
                scope.launch {
                    app.coach.chat.DelayedCallbackCoroutine(callback)
                }
            }
        }
    }
}
