package config

import app.meal.WeightGoal
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure

/**
 * Reads the values of the coach's confirmed changes (UpdateGoalAndCaloriesUseCase reads the
 * "newGoal" of a GeminiConfirmChange through it).
 */
object ConfigSource {
    /**
     * The goal of [goal]: its stored code ("Perder Peso", as [WeightGoal.value]) or its entry name
     * ("LOSE_WEIGHT"). Guess: the coach sends one of the two; any other text is InconsistentData.
     */
    fun parseGoal(goal: String): WeightGoal =
        WeightGoal.entries.firstOrNull { it.value == goal || it.name == goal }
            ?: throw Failure.InconsistentData()
}
