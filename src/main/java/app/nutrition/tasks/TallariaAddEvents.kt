package app.nutrition.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ResponseTallariaAdd

/**
 * The foods and recipes added from Tallaria's results (TallariaLogViewModel.tallariaAddEvent):
 * FoodDetailDialog posts an inserted food (postEvent), RecipeActionCallback an inserted recipe
 * (post). Posted from any thread; the last one stays in [events] for an observer.
 */
class TallariaAddEvents {
    private val _events = MutableLiveData<ResponseTallariaAdd?>()
    val events: LiveData<ResponseTallariaAdd?> get() = _events

    fun postEvent(event: ResponseTallariaAdd) = _events.postValue(event)

    fun post(event: ResponseTallariaAdd) = postEvent(event)
}
