package com.dalrivo.technologies.Draleto.refactor.core.bases

import app.chat.items.ChatItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * State that the coach screens share while the app runs: the day the coach is asked about, the
 * id of the last main chat, and a backup of each chat's messages per entry point (source), used
 * to restore a chat the server no longer finds.
 */
class DraletoCoachSharedDataRepository {

    /** The daily record the coach talks about; null until a day is picked. */
    val dailyrecordSelected = MutableStateFlow<DailyRecord?>(null)

    /** One backup per source; a new backup for a source replaces the old one. */
    val chatMessagesBackup = MutableStateFlow<List<ChatMessageBackup>?>(null)

    /** The food or recipe the coach is asked about (a recipe's insights); null until one is opened. */
    val regularItemOpened = MutableStateFlow<RegularItem?>(null)

    private var lastDraletoCoachIdMain: Long? = null

    fun setDailyRecordSelected(dailyRecord: DailyRecord?) {
        dailyrecordSelected.value = dailyRecord
    }

    fun setRegularItemOpened(regularItem: RegularItem?) {
        regularItemOpened.value = regularItem
    }

    fun setLastDraletoCoachIdMain(chatId: Long?) {
        lastDraletoCoachIdMain = chatId
    }

    fun updatesChatMessages(messages: List<ChatItem>, chatId: Long?, source: String) {
        chatMessagesBackup.update { backups ->
            backups.orEmpty().filter { it.source != source } +
                ChatMessageBackup(message = messages, chatId = chatId, source = source)
        }
    }

    fun clearChatMessages(source: String) {
        chatMessagesBackup.update { backups -> backups?.filter { it.source != source } }
    }

    /**
     * The chat the coach screen is asked to load again (its id); the screen loads it and clears the
     * request, null while none is pending.
     */
    val requireLoadChatAgain = MutableStateFlow<Long?>(null)
}
