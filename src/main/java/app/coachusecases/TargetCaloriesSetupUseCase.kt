package app.coachusecases

import app.chat.items.ChatActionButton
import app.diet.sync.UpdateGoalAndCaloriesUseCase
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The coach's "set target calories" button for a user with no target-calories configuration yet:
 * the calories that the reply proposes ("newCalories") become the user's base calories, saved as
 * the calorie settings save them.
 */
class TargetCaloriesSetupUseCase(
    private val userRepository: UserRepository2,
    private val updateGoalAndCaloriesUseCase: UpdateGoalAndCaloriesUseCase,
) {

    suspend fun execute(button: ChatActionButton): Response<DailyRecord?> {
        val newCalories = button.replyResponse?.data?.get("newCalories")?.toString()?.toDoubleOrNull()
            ?: return Response.Error(Failure.InconsistentData())
        val user = userRepository.getCurrentUser() ?: return Response.Error(Failure.InconsistentData())
        val caloriesAndMacros = user.preferences?.caloriesAndMacrosPreference
            ?: return Response.Error(Failure.InconsistentData())
        caloriesAndMacros.baseCalories = newCalories
        return updateGoalAndCaloriesUseCase.updateUserPreferences(user, false)
    }
}
