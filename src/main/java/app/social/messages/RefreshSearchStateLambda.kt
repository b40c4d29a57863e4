/*
 * Fetches the conversation list and the unread status at the same time in the given scope. It then
 * writes both into uiState in a single update, which clears every loading flag and recomputes the
 * search results against the current search text.
 */
package app.social.messages

import chatmodel.ContactItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

class RefreshSearchStateLambda(@JvmField val viewModel: MessagesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(it: CoroutineScope) {
        // Both requests start before either is awaited, so they run concurrently.
        val chatsDeferred = it.async {
            viewModel.conversationListMapper.getConversations2()
        }
        val unreadDeferred = it.async {
            viewModel.unreadStatusMapper.fetchUnreadStatus()
        }

        val chatsResponse = chatsDeferred.await()
        val unreadResponse = unreadDeferred.await()

        // If the conversation fetch fails, the contact list becomes empty.
        val contacts = (chatsResponse as? Response.Success<List<ContactItem>>)?.data ?: emptyList()
        // If the unread fetch fails, this falls back to whether any contact is marked unread.
        val hasUnreadChats = (unreadResponse as? Response.Success<Boolean>)?.data ?: contacts.any { it.isUnread }
        // The conversation error takes precedence over the unread error. When both succeed, the
        // failure is null and the error fields are cleared.
        val failure = listOf(chatsResponse, unreadResponse)
            .filterIsInstance<Response.Error>()
            .firstOrNull()

        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                isRefreshing = false,
                isLoadingMore = false,
                isAllMessagesLoaded = true,
                errorFailure = failure?.failure as? SocialFailure,
                errorMessage = failure?.errorMessage?.takeIf { it.isNotBlank() },
                contacts = contacts,
                searchResults = viewModel.filterContacts(
                    query = it.searchText.trim(),
                    contacts = contacts
                ),
                hasUnreadChats = hasUnreadChats
            )
        }
    }
}
