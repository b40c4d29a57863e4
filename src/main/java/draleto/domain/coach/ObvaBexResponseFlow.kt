package draleto.domain.coach

import androidx.lifecycle.LiveDataScope

class ObvaBexResponseFlow(private val viewModel: ObvaBexViewModel) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // Passes true to the sync call, unlike ObvaBexIdFlow, which passes false after joining;
        // the result is emitted unchanged, failure included.
        val response = viewModel.obvaBexRepository.syncObvaBex(true)
        scope.emit(response)
    }
}
