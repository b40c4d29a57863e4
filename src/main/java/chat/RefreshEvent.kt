package chat

import app.social.messages.ChatAction
import app.social.messages.PullToRefresh

/** The refresh that the messages list dispatches to MessagesViewModel; guess: its pull-to-refresh action. */
object RefreshEvent {
    val INSTANCE: ChatAction = PullToRefresh
}
