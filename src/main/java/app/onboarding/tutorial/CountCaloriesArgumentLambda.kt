/*
 * Produces one of three tutorial flags as a no-argument function, with kind choosing the source: a
 * saved meal mode from the fragment's arguments, or booleans from the hosting activity's intent.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment

class CountCaloriesArgumentLambda(
    val fragment: CountCaloriesTutorialFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val args = fragment.arguments
            val savedMode = args?.getString(
                "ARGS_COUNT_CALORIES_TUTORIAL",
                "ARGS_NOT_EATEN_YET",
            ) ?: "ARGS_NOT_EATEN_YET"
            // If the arguments or the key are missing, the mode falls back to the not-eaten
            // default, so only an explicit already-eaten value gives true.
            savedMode == "ARGS_ALREADY_EAT"
        }
        1 -> fragment.activity
            ?.intent
            ?.extras
            ?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false)
            ?: false
        else -> fragment.activity?.intent?.getBooleanExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", false)
    }
}
