package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.os.Bundle
import app.ui.callbacks3.LifeStyle
import java.io.Serializable

/**
 * Data collected during the onboarding flow.
 */
data class OnBoardingCompleteData(
    var savedActivityData: OnBoardingUserDataActivity? = null,
    var onboardingLastData: OnBoardingUserLastData? = null,
    var typeOfDiet: String? = null,
    var mealData: OnBoardingMealData? = null,
    var suggestionType: String? = null,
    var mealVariety: String? = null,
    var typeOfBuilMeal: String? = null,
    var lifeStyle: LifeStyle?= null
) : Serializable {
    // The setter forms the suggestion and resume screens call.
    @JvmName("setSuggestionTypeValue") fun setSuggestionType(value: String?) {
        suggestionType = value
    }

    @JvmName("setOnboardingLastDataValue") fun setOnboardingLastData(value: OnBoardingUserLastData?) {
        onboardingLastData = value
    }

    companion object {
        /**
         * The answers a screen's arguments carry: the onboarding directions to it (e.g. the foods step's
         * OnboardingUserLastDataAction) hold only the last step's data, under "userdata". Guess: the
         * other answers stay empty.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnBoardingCompleteData =
            OnBoardingCompleteData(onboardingLastData = bundle.getSerializable("userdata") as? OnBoardingUserLastData)
    }
}

/** These answers, or empty answers when there are none yet. */
fun OnBoardingCompleteData?.orEmpty(): OnBoardingCompleteData = this ?: OnBoardingCompleteData()
