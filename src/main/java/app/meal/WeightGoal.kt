package app.meal

import android.content.Context
import com.dalrivo.technologies.Draleto.R

/**
 * The diet's goal. [value] (also [id]) is the code kept in the diet's goal field; the companion
 * holds the same codes as constants for callers that compare the stored string.
 */
enum class WeightGoal(val value: String) {
    LOSE_WEIGHT("Perder Peso"),
    GAIN_WEIGHT("Ganar Peso"),
    MAINTAIN_WEIGHT("Mantener Peso");

    val id: String
        get() = value

    companion object {
        const val perderPeso = "Perder Peso"
        const val ganarPeso = "Ganar Peso"
        const val mantenerPeso = "Mantener Peso"
        /** The keep-weight code under the onboarding screens' name. */
        const val maintainWeight = mantenerPeso

        /** The goal of a stored code; an unknown code keeps the weight. */
        fun fromValue(value: String): WeightGoal = entries.firstOrNull { it.value == value } ?: MAINTAIN_WEIGHT

        fun fromGoal(goal: String): WeightGoal = fromValue(goal)

        /**
         * The display name of a stored [goal] code (the goal screen's goal text), as the weight
         * progress card names the goals; an unknown code reads as keeping the weight.
         */
        fun fetchGoalText(context: Context, goal: String): String = context.getString(
            when (fromValue(goal)) {
                LOSE_WEIGHT -> R.string.lose_weight
                GAIN_WEIGHT -> R.string.gain_weight
                MAINTAIN_WEIGHT -> R.string.maintain_weight
            }
        )
    }
}
