package app.chat.items

import app.coach2.MessageInputActionType
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageRequest

/** A message that the user typed for the open chat: [payload] carries its text and attachments. */
data class MessageInput(val payload: CreateMessageRequest) : MessageInputActionType
