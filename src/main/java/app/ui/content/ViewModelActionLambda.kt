/*
 * Acts as a no-argument callback that sends one fixed action to the location-search view model,
 * chosen by `kind`. Every call sends exactly one action, and `kind` is read on each call rather
 * than fixed beforehand. Many kinds map to the same action, so a maintainer changing one kind's
 * action must add a branch rather than edit a shared one.
 */
package app.ui.content

import app.search.location.ClearAction
import app.search.location.ConnectAction
import app.search.location.DismissAction
import app.search.location.LocationSearchViewModel
import app.search.location.RefreshAction
import app.search.location.ResetAction
import app.search.location.ResetStateAction
import app.search.location.SyncAction

class ViewModelActionLambda(
    private val kind: Int,
    private val viewModel: LocationSearchViewModel
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.handleAction(ConnectAction)
            // Kinds 1, 2, 4, 5, 10 and any unlisted kind all send DismissAction.
            1 -> viewModel.handleAction(DismissAction)
            2 -> viewModel.handleAction(DismissAction)
            // Only this kind sends a reset, and it passes a null argument.
            3 -> viewModel.handleAction(ResetAction(null))
            4 -> viewModel.handleAction(DismissAction)
            5 -> viewModel.handleAction(DismissAction)
            6 -> viewModel.handleAction(ResetStateAction)
            7 -> viewModel.handleAction(SyncAction)
            8 -> viewModel.handleAction(RefreshAction)
            9 -> viewModel.handleAction(ClearAction)
            10 -> viewModel.handleAction(DismissAction)
            else -> viewModel.handleAction(DismissAction)
        }
    }
}
