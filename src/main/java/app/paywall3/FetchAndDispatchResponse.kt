/*
 * Gets the response from syncExtendedSevenDaysFlag on the caller's dispatcher, then invokes the
 * callback with it on the main dispatcher.
 */
package app.paywall3

import app.ui.callbacks2.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAndDispatchResponse(
    private val viewModel: PayWallViewModel,
    private val callback: ResponseCallback
) {
    suspend fun fetchAndDispatch() {
        val response = viewModel.eventChannel.syncExtendedSevenDaysFlag()
        withContext(Dispatchers.Main) {
            callback.invoke(response)
        }
    }
}
