package coachchat

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.Chat

/**
 * Orders the coach's chat list (UiHelpersKt groups it by day afterwards) by [Chat.createdAtLocal];
 * guess: newest first, chats without a date last.
 */
class ChatDateComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareByDescending<Chat, java.util.Date?>(nullsFirst()) { it.createdAtLocal }.compare(a as Chat, b as Chat)
}
