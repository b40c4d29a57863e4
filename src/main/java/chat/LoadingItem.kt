package chat

/**
 * The coach chat's typing/loading entry, which a retry appends at the end of the list
 * (CoachViewModelAction): the chat's [app.chat.items.Loading] item.
 */
typealias LoadingItem = app.chat.items.Loading
