package app.coach.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The coach settings' one-off events (CoachChatViewModel.uiEvents), such as [MemoryNoteDeletedEvent].
 * Posted from any thread; the last one stays in [events] for an observer.
 */
class CoachSettingsEvents {
    private val _events = MutableLiveData<Any?>()
    val events: LiveData<Any?> get() = _events

    fun post(event: Any) = _events.postValue(event)
}
