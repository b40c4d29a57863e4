package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment

/**
 * Hands the calorie-count tutorial to PlanItemTouchCallback, which reaches the tutorial's plan
 * list, day and view models through [fragment] while items are dragged and swiped.
 */
class TutorialFragmentHolder(val fragment: CountCaloriesTutorialFragment)

/** CountCaloriesTutorialFragment's name for [TutorialFragmentHolder]. */
typealias FragmentHolder = TutorialFragmentHolder
