package app.chat.items

import app.retry.RetryAction
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageRequest

/** A message to an open chat failed: retrying sends [request] again. */
data class RetrySendMessage(val request: CreateMessageRequest) : RetryAction
