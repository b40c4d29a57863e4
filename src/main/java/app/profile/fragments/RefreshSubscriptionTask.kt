package app.profile.fragments

import kotlinx.coroutines.CoroutineScope

/**
 * The subscription refresh block that DisposeViewModelCoroutine launches on the IO dispatcher in
 * the settings view model's scope: runs [refreshSubscription] on [viewModel].
 */
class RefreshSubscription(
    private val viewModel: ProfileSettingsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshSubscription()
    }
}
