/*
 * Function object whose mode selects the behaviour: mode 0 sends the String argument to the view
 * model as a SetMessage action, and any other mode returns a DisposableEffectHandler for the view
 * model.
 */
package app.compose.lambdas

import androidx.compose.runtime.DisposableEffectScope
import app.jalvazo.SetMessage
import app.jalvazo.MelbeTroViewModel

internal class EventDispatchLambda(private val mode: Int, private val viewModel: MelbeTroViewModel) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (mode) {

        0 -> {
            viewModel.onAction(SetMessage(p1 as String))

            // Returns Unit so that mode 0 still gives the function a value.
            Unit
        }

        else -> {
            val disposableEffectScope = p1 as DisposableEffectScope
            DisposableEffectHandler(viewModel, 1)
        }
    }
}
