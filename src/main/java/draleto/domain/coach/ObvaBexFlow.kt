package draleto.domain.coach

import androidx.lifecycle.LiveDataScope

import app.sync3.ObvaBexRepositoryImpl

class ObvaBexFlow(private val viewModel: ObvaBexViewModel) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // The cast throws ClassCastException if the holder's payload is not a
        // ObvaBexRepositoryImpl.
        val sync = (viewModel.obvaBexLocalHolder.payload as ObvaBexRepositoryImpl).getLocalObvaBex()
        scope.emit(sync)
    }
}
