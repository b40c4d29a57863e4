/*
 * Fetches plans through the view model and emits them once into a LiveData scope.
 */
package app.paywall3

import androidx.lifecycle.LiveDataScope

internal class PlansLiveData(private val viewModel: PayWallViewModel) {
    suspend fun emitTo(scope: LiveDataScope<Any?>) {
        val plans = viewModel.fetchPlans.fetch()
        scope.emit(plans)
    }
}
