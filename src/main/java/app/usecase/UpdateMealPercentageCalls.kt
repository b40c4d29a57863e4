package app.usecase

import app.diet.sync.UpdateMealPercentageUseCase
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The name UpdateMealCardPreferencesUseCase calls the meal-percentage use case by: it runs the use
 * case for [user] (meal targets of the stored records rewritten from the user's proportions, then
 * the user saved and records resynced), after the user's meal types were updated.
 */
suspend fun UpdateMealPercentageUseCase.updateMealPercentages(user: User) = invoke(user)
