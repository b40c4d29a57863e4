package app.social.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The social onboarding's intro page, the step [OnboardingRoute] opens at (app.functions.BackStackAction 13, 14, 22). */
@Serializable
data object OnboardingIntro : SocialRoute, NavKey

/** The social onboarding's quiz page (app.functions.BackStackAction 21, 27). */
@Serializable
data object OnboardingQuiz : SocialRoute, NavKey

/** The social onboarding's group suggestions page (app.functions.BackStackAction 19). */
@Serializable
data object OnboardingGroups : SocialRoute, NavKey

/** The social onboarding's start page (app.functions.BackStackAction 20). */
@Serializable
data object OnboardingStart : SocialRoute, NavKey
