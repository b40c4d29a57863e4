package melbetro

import app.jalvazo.ConversationAction

/**
 * Sent when the chat screen leaves composition: the contact no longer sees this user typing.
 */
object ChatClosedAction : ConversationAction
