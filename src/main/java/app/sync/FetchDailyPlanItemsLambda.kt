package app.sync

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Any error yields an empty list, so callers cannot tell failure from no items.
 */
internal suspend fun LoginWithTokenUseCase.fetchDailyPlanItems(userId: String): List<DailyPlanServer> {
    return when(val result = dailyPlanServices.fetchAllDailyPlanItems(userId)){
        is Response.Error -> emptyList<DailyPlanServer>()
        is Response.Success -> result.data
    }
}

/** A daily plan item as the server keeps it: its Firestore document (DailyPlanItemServices.fetchAllDailyPlanItems). */
typealias DailyPlanServer = com.google.firebase.firestore.DocumentSnapshot
