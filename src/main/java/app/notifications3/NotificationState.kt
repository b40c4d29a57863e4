package app.notifications3

import androidx.lifecycle.MutableLiveData

/**
 * The process-wide notification state the push service reads: whether chat pushes may show
 * ([canNotifyChat]), whether a chat screen is open ([isInChat]) and the ids of the chat
 * notifications already shown ([shownIds]), so that a new one does not replace them.
 */
object NotificationState {
    val canNotifyChat: MutableLiveData<Boolean> = MutableLiveData(true)

    val isInChat: MutableLiveData<Boolean> = MutableLiveData(false)

    val shownIds: MutableSet<Int> = mutableSetOf()
}
