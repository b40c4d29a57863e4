package app.chat.items.messageid

import app.chat.items.ChatMessageItem

/** The message's id, under the name PagerContent reads it (the list's events name an entry by its id as messageId). */
val ChatMessageItem.messageId: String
    get() = id
