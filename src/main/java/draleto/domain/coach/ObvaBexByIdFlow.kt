/*
 * Fetches the ObvaBex for the held key through the view model's repository and emits the response
 * unchanged.
 */
package draleto.domain.coach

import androidx.lifecycle.LiveDataScope

class ObvaBexByIdFlow(
    private val viewModel: ObvaBexViewModel,
    private val key: String
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val response = viewModel.obvaBexByIdRepository.fetchObvaBex(key)
        scope.emit(response)
    }
}
