package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment

/**
 * Whether the tutorial was opened for food already eaten: [CountCaloriesArgumentLambda] kind 0
 * (ARGS_COUNT_CALORIES_TUTORIAL == "ARGS_ALREADY_EAT"), under the name [TutorialCallback] passes
 * on to the next screen. Read from the arguments on each access; they do not change.
 */
internal val CountCaloriesTutorialFragment.isCountCaloriesTutorial: Boolean
    get() = CountCaloriesArgumentLambda(this, 0).invoke() as Boolean
