package app.coachchat

import app.support.notify.DraletoCoachRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyResponse

/** Opens a coach chat with the user's first message and answers with the chat and the replies. */
class CreateChatAndReplyUseCase(private val repository: DraletoCoachRepositoryImpl) {

    suspend operator fun invoke(request: CreateChatAndReplyRequest): Response<CreateChatAndReplyResponse?> =
        repository.createChatAndReply(request)

    /** The coach backend the chat is opened on. */
    val coachRepository: DraletoCoachRepositoryImpl get() = repository
}
