/*
 * Emits the result of the view model's user refresh once into a LiveData scope.
 */
package app.paywall3

import androidx.lifecycle.LiveDataScope

internal class ProductsLiveData(private val viewModel: PayWallViewModel) {
    suspend fun emitTo(scope: LiveDataScope<Any?>) {
        val user = viewModel.refreshUser.fetch()
        scope.emit(user)
    }
}
