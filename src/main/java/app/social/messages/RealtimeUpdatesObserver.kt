/*
 * Collects the repository's realtime update stream for as long as the calling coroutine runs. It
 * reloads messages when a "chat.message.created" event arrives, and ignores other event types and
 * non-event updates.
 */
package app.social.messages

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroRealtimeUpdate
import kotlinx.coroutines.CoroutineScope
import app.sync3.realtimeUpdates

class RealtimeUpdatesObserver(@JvmField val viewModel: MessagesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(it: CoroutineScope) {
        viewModel.socialInfo.repository.realtimeUpdates.collect {
                update ->
            when (update) {
                is MelbeTroRealtimeUpdate.Event ->
                    if (update.payload.type == "chat.message.created") {
                        // Reloads only while a conversation is open and realtime updates are
                        // enabled.
                        if (viewModel.currentConversation != null && viewModel.isRealtimeEnabled) {
                            viewModel.reloadMessages()
                        }
                    }
                else -> Unit
            }
        }
    }
}
