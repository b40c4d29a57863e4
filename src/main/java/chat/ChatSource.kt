package chat

/** Where the coach chat was opened from, under the package the push notification code imports it from. */
typealias ChatSource = app.chat.items.ChatSource
