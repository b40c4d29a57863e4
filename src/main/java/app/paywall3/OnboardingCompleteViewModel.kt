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
}
