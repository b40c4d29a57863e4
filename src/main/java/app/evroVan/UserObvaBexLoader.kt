package app.evroVan

import app.sync3.ObvaBexRepositoryImpl
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserObvaBexLoader(
    private val photoCapture: PhotoCaptureController, private val user: User
) {
    /**
     * Llama a [ObvaBexRepositoryImpl.setObvaBexRealTime] con el identificador del ObvaBex de [user].
     */
    suspend operator fun invoke(){
        // The cast throws if queue is another type; the id comes from the user given at
        // construction.
        val repo = photoCapture.queue as ObvaBexRepositoryImpl
        repo.setObvaBexRealTime(user.obvaBexID)
    }
}
