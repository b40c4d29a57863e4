package app.usecase

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a coroutine block; the DAO call runs only when launched.
 */
internal fun syncLambda(owner: MealPlanBuilder): suspend CoroutineScope.() -> Unit = {
    owner.dailyRecordDao.reportPlannerFewRecipes()
}
