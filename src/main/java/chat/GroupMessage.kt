package chat

/** `chat.GroupMessage` of the coach chat's item checks (RecipeSortComparator): the group of Gemini messages, [app.chat.items.GeminiGroupMessage]. */
typealias GroupMessage = app.chat.items.GeminiGroupMessage
