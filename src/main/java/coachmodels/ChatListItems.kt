package coachmodels

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.Chat
import java.util.Date

/*
 * The rows of the coach's chat list (UiHelpersKt's ChatList groups the chats by the day they were created: each
 * day is headed by a date item, its chats follow, and a divider goes between day groups).
 */

/** The header of one day's group of chats. */
data class DateHeaderItem(val date: Date)

/** One chat of a day's group. */
data class ChatRowItem(val chat: Chat)

/** The divider between two day groups. */
class DividerItem
