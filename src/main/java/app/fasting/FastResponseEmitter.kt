package app.fasting

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

/**
 * Saves a fast through the repository then triggers a full data reload and
 * emits the save result to the collector.
 */
class FastResponseEmitter(
    val repository: FastingViewModel,
    val fast: Fast,
) {
    suspend fun emit(emitterScope: LiveDataScope<Response<*>>) {
        // The save result is emitted even when it is an error, and the reload runs regardless.
        val response = repository.fastingRepo.fastingServices.saveFasting(fast)
        // Reload comes before emit, so the collector sees the result after fresh data has been
        // requested.
        repository.loadFastingData()
        emitterScope.emit(response)
    }
}
