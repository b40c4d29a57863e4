/*
 * Suspends while collecting the view model's action flow, handing every emitted action to an
 * EmitDispatcher built from 0, the back stack and the callback.
 */
package app.search.location

import app.lambdas.SwitchLambdaDispatcher
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class CollectStateLambda(
    private val viewModel: LocationSearchViewModel,
    private val groupId: NavBackStack<NavKey>,
    private val callback: SwitchLambdaDispatcher
) {
    suspend operator fun invoke() {
        viewModel.actionFlow.collect(EmitDispatcher(0, groupId, callback))
    }
}
