package app.evroVan

import app.sync3.ObvaBexRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ObvaBexService

/**
 * Carries the plan master's planner settings to the shared plan (ObvaBex) after they changed: the
 * planner foods, the selected meal types and the suggestion type are the plan document's fields that
 * its members plan with. A user without a plan, or a member who is not the plan's master, changes
 * only their own settings.
 */
class ObvaBexMasterUpdater(
    private val obvaBexRepository: ObvaBexRepositoryImpl,
    private val obvaBexService: ObvaBexService,
) {
    suspend fun updateMasterObvaBex(user: User): Response<Boolean> {
        if (user.obvaBexID.isEmpty()) return Response.Success(false)
        val plan = obvaBexRepository.getLocalObvaBex()
            ?: obvaBexRepository.fetchObvaBex(user.obvaBexID).getDataOrNull()
        if (plan == null || plan.members.none { it.userID == user.userID && it.isMaster }) return Response.Success(false)
        plan?.apply {
            availablePlannerFoodIds = user.selectedPlannerFoods.toList()
            selectedMeals = user.diet.selectedMealTypes.toList()
            suggestionType = user.diet.plannerSuggestionType
        }
        return obvaBexService.updateObvaBexDocument(
            user.obvaBexID,
            mapOf(
                "availablePlannerFoodIds" to user.selectedPlannerFoods.toList(),
                "selectedMeals" to user.diet.selectedMealTypes.toList(),
                "suggestionType" to user.diet.plannerSuggestionType,
            ),
        )
    }

    /** The planner type changed (PlannerTypeUpdater). */
    suspend fun obvaBexMasterUpdate(user: User): Response<Boolean> = updateMasterObvaBex(user)

    /** The meal types changed (UpdateMealCardPreferencesUseCase). */
    suspend fun refreshPlan(user: User): Response<Boolean> = updateMasterObvaBex(user)
}
