package app.rechange

import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity

/**
 * The sign-in screen that MealSuggestionsBottomSheet opens after a request was refused for the
 * signed-in account (Failure.AuthenticationFailure). Guess: the onboarding activity, where the app
 * signs in and where it sends a signed-out user (PlanResultCallback's logout result).
 */
typealias AuthenticationActivity = OnBoardingActivity
