/*
 * Reads a string from the view model's productDetailsCache and emits it once into the given
 * LiveData builder scope.
 */
package app.paywall3

import androidx.lifecycle.LiveDataScope

class StringLiveDataEmitter(
    private val viewModel: PayWallViewModel
) {

    suspend fun emit(
        liveDataScope: LiveDataScope<String>
    ) {

        val value =
            viewModel.productDetailsCache.fetchString()

        liveDataScope.emit(value)
    }
}
