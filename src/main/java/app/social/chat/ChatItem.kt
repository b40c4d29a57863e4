package app.social.chat

/** An entry of a direct-message conversation: a message or a date separator. */
abstract class ChatItem
