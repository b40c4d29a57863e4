package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Handles data setup after a successful response in the coroutine.
 *
 * It sets the [viewModel]'s [PayWallViewModel.expiryLiveData]
 * to the data of the given success.
 *
 * @param viewModel The paywall ViewModel with current state.
 * @param success The successful response whose data is stored.
 */
class PostSuccessDataCoroutine(
    private val viewModel: PayWallViewModel,
    private val success: Response.Success<String?>
) {

    /**
     * Sets the paywall's [PayWallViewModel.expiryLiveData]
     * to the data from [success].
     */
    suspend fun run() {
        // A direct .value write must happen on the main thread, so callers have to run this on the
        // main dispatcher.
        viewModel.expiryLiveData.value = success.data
    }

}
