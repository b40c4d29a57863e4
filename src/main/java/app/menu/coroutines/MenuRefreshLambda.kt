/*
 * Asks the view model's subscription manager to refresh, ignoring any result.
 */
package app.menu.coroutines

class MenuRefreshLambda(private val viewModel: UserDataViewModel) {
    suspend operator fun invoke() {
        viewModel.subscriptionManager.refresh()
    }
}
