package app.calories

import app.diet.sync.UpdateNumberOfMealsLocalUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** The named form of [UpdateNumberOfMealsLocalUseCase.invoke] that UserSyncFlow calls. */
suspend fun UpdateNumberOfMealsLocalUseCase.execute(user: User, cantMeals: Int, isIncrement: Boolean): Response<Boolean> =
    invoke(user, cantMeals, isIncrement)
