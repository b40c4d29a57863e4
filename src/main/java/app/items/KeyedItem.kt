package app.items

/** A lazy list entry that gives its own key ([app.chat.items.ChatListItem.key]), as ListItemTypeProvider's kind 14 reads it. */
typealias KeyedItem = app.chat.items.ChatListItem
