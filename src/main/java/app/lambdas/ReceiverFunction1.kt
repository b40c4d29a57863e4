/*
 * Acts as a bound function reference: FunctionReferenceImpl stores the receiver, owner, name and
 * signature, and invoke uses id to cast the stored receiver and pass the single argument to the
 * matching handler. UI events go to EventViewModel or ScreenViewModel, and actions and selections
 * go to ActionHandler. Options events update OptionsViewModel's state flow directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import events.EventViewModel
import events.UiEvent
import handlerinput.Action
import androidx.compose.foundation.text.selection.Selection
import handlers.ActionHandler
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import options.OptionsViewModel
import optionsstate.EnabledChanged
import optionsstate.FirstOptionToggled
import optionsstate.OptionsEvent
import optionsstate.SecondOptionToggled
import screenevents.ScreenEvent
import screenvm.ScreenViewModel

/**
 * id picks the branch in invoke. The other arguments go unchanged to FunctionReferenceImpl, and
 * receiver is the object each branch casts and calls.
 */
class ReceiverFunction1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (id) {
            0 -> {
                val event = o as UiEvent
                (this.receiver as EventViewModel).onEvent(event)
            }
            1 -> {
                val action = o as Action
                (this.receiver as ActionHandler).onAction(action)
            }
            2 -> {
                val selection = o as Selection
                (this.receiver as ActionHandler).onSelection(selection)
            }
            3 -> {
                val event = o as UiEvent
                (this.receiver as EventViewModel).onEvent(event)
            }
            4 -> {
                val selection = o as Selection
                (this.receiver as ActionHandler).onSelection(selection)
            }
            5 -> {
                val event = o as OptionsEvent
                val viewModel = this.receiver as OptionsViewModel
                val state = viewModel.state
                // Each update copies the current state with one field changed. The two toggles
                // read the current flag first and store its negation, so true becomes false and
                // back again.
                if (event is EnabledChanged) {
                    state.update { it.copy(isEnabled = event.enabled) }
                } else if (event is FirstOptionToggled) {
                    val current = state.value.isFirstOptionOn
                    state.update { it.copy(isFirstOptionOn = !current) }
                } else {
                    if (event !is SecondOptionToggled) {
                        // An OptionsEvent of any other type throws NoWhenBranchMatchedException
                        // instead of being ignored.
                        throw NoWhenBranchMatchedException()
                    }
                    val current = state.value.isSecondOptionOn
                    state.update { it.copy(isSecondOptionOn = !current) }
                }
            }
            else -> {
                // Any id other than 0 to 5 routes here, so the receiver must then be a
                // ScreenViewModel.
                val event = o as ScreenEvent
                (this.receiver as ScreenViewModel).onEvent(event)
            }
        }
        // Unit is returned for every id, whatever the handler itself returns.
        return Unit
    }
}
