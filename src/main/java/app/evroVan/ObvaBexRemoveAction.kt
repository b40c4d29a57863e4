/*
 * Passes the given ObvaBex's id to the repository reached through the photo-capture controller's
 * queue.
 */
package app.evroVan

import app.sync3.ObvaBexRepositoryImpl
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex

class ObvaBexRemoveAction(
    private val photoCapture: PhotoCaptureController,
) {
    /**
     * Llama a [ObvaBexRepositoryImpl.listenToObvaBexMembers] con el identificador de [sync].
     */
    suspend operator fun invoke(sync: ObvaBex) {
        // The cast throws ClassCastException when queue is another type, and nothing here catches
        // it.
        val repo = photoCapture.queue as ObvaBexRepositoryImpl
        repo.listenToObvaBexMembers(sync.id)
    }
}
