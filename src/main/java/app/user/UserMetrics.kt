package app.user

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** Figures read off the user for the settings screens (the plan's calorie settings). */
object UserMetrics {

    /**
     * The user's current weight, as the calorie calculations take it ([User.getLastWeightForCalculation]).
     * Guess: the calorie settings start from the same weight the calorie calculations use.
     */
    fun currentWeight(user: User): Double = user.lastWeightForCalculation
}
