/*
 * Passes the limit and the query, in that order, to the feedback repository's sendFakeNpsFeedback.
 */
package app.plan.coroutines

class FoodQueryTask(
    private val viewModel: PlanViewModel,
    private val query: String,
    private val limit: Int
) {
    suspend operator fun invoke() {
        viewModel.feedbackHolder.feedbackRepository.sendFakeNpsFeedback(limit, query)
    }
}
