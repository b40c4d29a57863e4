package app.screen

import app.chat.items.ErrorMessage
import app.chat.items.GeminiGroupMessage
import app.chat.items.Loading

/**
 * The chat-item tests of the coach retry (app.ui.composables.CoachViewModelAction), which clears
 * the failed send's placeholders before it appends fresh ones: [kind] 26 matches a loading item,
 * 29 the error group (a message group holding an [ErrorMessage]). Guess: the same two tests
 * CoachChatViewModel.insertPlaceholder removes with.
 */
class ChatItemFilter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        26 -> item is Loading
        29 -> item is GeminiGroupMessage && item.items.any { it is ErrorMessage }
        else -> throw IllegalArgumentException("No chat item filter of kind $kind")
    }
}
