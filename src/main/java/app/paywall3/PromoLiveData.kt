/*
 * Resolves the promo code and emits the raw repository response, success or error, into a LiveData
 * scope.
 */
package app.paywall3

import androidx.lifecycle.LiveDataScope

internal class PromoLiveData(private val viewModel: PayWallViewModel,
                             private val code: String) {
    suspend fun emitTo(scope: LiveDataScope<Any?>) {
        val result = viewModel.userRepository.resolveCode(code)
        scope.emit(result)
    }
}
