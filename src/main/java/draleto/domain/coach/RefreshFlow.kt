/*
 * Invoking this flow triggers the view model's obvaBexRefresher with a null argument and emits
 * nothing.
 */
package draleto.domain.coach

import kotlinx.coroutines.CoroutineScope

class RefreshFlow(private val viewModel: ObvaBexViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.obvaBexRefresher.refresh(null)
    }
}
