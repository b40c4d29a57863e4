package app.paywall3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData

/**
 * The onboarding answers shared by the screens of one activity (onboarding, or the paywall's
 * meal plan setup): each step reads [completeData] and posts it back with its own answer.
 */
class OnboardingCompleteViewModel : ViewModel() {
    val completeData = MutableLiveData<OnBoardingCompleteData?>()

    /** [completeData] under the names the food-choice and meal-planning screens read it by. */
    val live: MutableLiveData<OnBoardingCompleteData?> get() = completeData
    val completeLiveData: MutableLiveData<OnBoardingCompleteData?> get() = completeData

    fun getCurrentData(): OnBoardingCompleteData? = completeData.value
}
