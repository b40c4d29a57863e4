/*
 * After a two-second wait, calls setTyping with the conversation id read at that moment.
 */
package app.jalvazo

import kotlinx.coroutines.delay

internal suspend fun refreshTypingAfterDelay(
    viewModel: MelbeTroViewModel
){
    delay(2000)
    viewModel.setTyping(viewModel.uiState.value.conversationId)
}
