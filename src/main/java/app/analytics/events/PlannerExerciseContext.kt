/*
 * Holds what a planner exercise screen needs about the user, date, record and premium status.
 */
package app.analytics.events

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

data class PlannerExerciseContext(
    val user: User?,
    val currentDate: Date,
    val activeDailyRecordId: String?,
    val hasDefaultExercises: Boolean,
    val isUserPremium: Boolean
)
