/*
 * Suspends to fetch the daily records repository entry stored under key and returns whatever
 * fetchById returns.
 */
package app.plan.coroutines

class FetchDataLambda(private val planViewModel: PlanViewModel, private val key: String) {

    suspend operator fun invoke() = planViewModel.dailyRecordsUseCase.repository.fetchById(key)
}
