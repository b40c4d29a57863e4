package app.evroVan

import app.sync3.ObvaBexRepositoryImpl
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserObvaBexRefresher(
    private val photoCapture: PhotoCaptureController,
    private val user: User
) {
    /**
     * Llama a [ObvaBexRepositoryImpl.setObvaBexRealTime] con el identificador del ObvaBex de [user].
     */
    suspend operator fun invoke(){
        // The cast throws if queue is another type; the user's obvaBexID is passed even when
        // empty.
        val repo = photoCapture.queue as ObvaBexRepositoryImpl
        repo.setObvaBexRealTime(user.obvaBexID)
    }
}
