/*
 * A click handler that sends ClickAction.DEFAULT to the NewMessageViewModel; both mode branches
 * send the same action.
 */
package app.ui.singletons

import app.newmessage.ClickAction
import app.newmessage.NewMessageViewModel

class ViewModelClickLambda(private val viewModel: NewMessageViewModel, private val mode: Int) :
    Function0<Unit> {

    override fun invoke() {

        when (mode) {

            0 -> {

                viewModel.onAction(ClickAction.DEFAULT)
            }

            else -> {

                viewModel.onAction(ClickAction.DEFAULT)
            }
        }
    }
}
