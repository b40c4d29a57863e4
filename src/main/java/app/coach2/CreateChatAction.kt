package app.coach2

import androidx.lifecycle.viewModelScope
import app.chat.items.ChatRequestHolder
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import app.compose.helpers.ComposeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs a chat creation request on the view model's scope, so the work is cancelled when that view
 * model is cleared.
 */
class CreateChatAction(private val viewModel: CoachChatViewModel, private val request: ComposeUtils) {
    fun run() {
        // The cast throws ClassCastException unless the passed request is a ChatRequestHolder.
        val data: CreateChatAndReplyRequest = (request as ChatRequestHolder).payload
        // The running request is kept on the view model so it can be tracked there
        viewModel.chatJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.sendChatAndReply(data)
        }
    }
}
