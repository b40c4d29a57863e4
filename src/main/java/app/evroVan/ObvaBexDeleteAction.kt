package app.evroVan

import app.sync3.ObvaBexRepositoryImpl
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex

class ObvaBexDeleteAction(
    private val photoCapture: PhotoCaptureController) {
    /**
     * Llama a [ObvaBexRepositoryImpl.setObvaBexRealTime] con el identificador de [sync].
     */
    suspend operator fun invoke(sync: ObvaBex) {
        // The cast throws ClassCastException if queue is not a ObvaBexRepositoryImpl; nothing
        // here catches it.
        val repo = photoCapture.queue as ObvaBexRepositoryImpl
        repo.setObvaBexRealTime(sync.id)
    }
}
