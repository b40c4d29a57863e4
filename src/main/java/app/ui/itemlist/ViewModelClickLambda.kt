/*
 * A click handler that sends BackAction to the view model for kind 0 and ActionCallbackAction for
 * every other kind.
 */
package app.ui.itemlist

import kotlin.jvm.functions.Function0

class ViewModelClickLambda(
    val viewModel: ItemListViewModel,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.onAction(BackAction)
            else -> viewModel.onAction(ActionCallbackAction)
        }
    }
}
