package app.social.chat

/*
 * The chat list's item kinds under the names the list code uses for them (ListItemTypeProvider
 * keys them "OwnMessage", "OwnMessageWithReply" and "OwnPostShareMessage").
 */

/** A message the current user sent. */
typealias ListItemCard = OwnMessage

/** A message the current user sent in reply to another one. */
typealias ListItemDivider = OwnMessageWithReply

/** A post the current user shared into the chat. */
typealias ListItemAction = OwnPostShareMessage
