/*
 * Snapshot of chat items and an optional chat id; only source must be given.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import app.chat.items.ChatItem

data class ChatMessageBackup(
    val message: List<ChatItem> = emptyList(),
    val chatId: Long? = null,
    val source: String


)
