package app.melbetro

import app.sync3.MelbeTroRepository

/**
 * The conversation flags (read, unread) over the chat repository, which the conversations list's
 * view model (MessagesViewModel) receives; it calls none of its members.
 */
class ConversationFlagUseCase(val repository: MelbeTroRepository)
