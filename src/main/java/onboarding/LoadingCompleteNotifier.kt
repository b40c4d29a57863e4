/*
 * Signals completion by posting true to the view model's weightState.
 */
package onboarding

import kotlinx.coroutines.CoroutineScope

class LoadingCompleteNotifier(private val viewModel: OnBoardingViewModel) {

    suspend fun CoroutineScope.notifyComplete() {
        viewModel.weightState.postValue(true)
    }
}
