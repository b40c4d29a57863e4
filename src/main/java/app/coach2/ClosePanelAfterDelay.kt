/*
 * Sets the chat panel state to CLOSED, then suspends 800 ms before returning true.
 */
package app.coach2

import app.compose.ChatPanelState
import kotlinx.coroutines.delay

class ClosePanelAfterDelay(private val viewModel: CoachChatViewModel) {

    suspend fun run(): Boolean {
        viewModel.sheetState.value = ChatPanelState.CLOSED
        delay(800)
        return true
    }
}
