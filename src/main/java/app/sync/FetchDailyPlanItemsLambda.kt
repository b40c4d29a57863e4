package app.sync

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Any error yields an empty list, so callers cannot tell failure from no items.
 */
private suspend fun LoginWithTokenUseCase.FetchDailyPlanItemsLambda(userId: String): List<DailyPlanServer> {
    return when(val result = dailyPlanServices.fetchAllDailyPlanItems(userId)){
        is Response.Error -> emptyList<DailyPlanServer>()
        is Response.Success -> result.data
    }
}
