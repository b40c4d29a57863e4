package app.evroVan

import app.sync3.ObvaBexRepositoryImpl
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

class ObvaBexIdLambda(
    private val holder: PhotoCaptureController,
    private val user: User
) {
    /**
     * The scope argument is not used; queue is cast to ObvaBexRepositoryImpl to listen for
     * members of the user's obvaBexID.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        (holder.queue as ObvaBexRepositoryImpl).listenToObvaBexMembers(user.obvaBexID)
    }
}
