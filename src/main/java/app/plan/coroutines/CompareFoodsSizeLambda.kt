/*
 * Hands the compare-foods database reference to ResponseFactory.execute with the operation name
 * "compareFoodsCalculateSize", suspending until it returns.
 */
package app.plan.coroutines

import app.core.ResponseFactory

class CompareFoodsSizeLambda(private val planViewModel: PlanViewModel) {

    suspend operator fun invoke() {
        ResponseFactory.execute(planViewModel.compareFoodsManager.database.getReference(), "compareFoodsCalculateSize")
    }
}
