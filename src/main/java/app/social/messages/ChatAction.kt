package app.social.messages

/** What the messages screen asks [MessagesViewModel] to do. */
interface ChatAction
